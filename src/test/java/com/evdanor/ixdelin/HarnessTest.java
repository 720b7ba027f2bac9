package com.evdanor.ixdelin;

import org.junit.After;
import org.junit.Before;

/** A job test: a fresh harness (stand-in, broker, the app's process) before each test, stopped after it. */
public abstract class HarnessTest {
    protected AppHarness h;

    @Before
    public void startHarness() throws Exception {
        h = new AppHarness();
    }

    /**
     * Runs even when the test fails, so no harness outlives its test.
     */
    @After
    public void stopHarness() {
        h.stop();
    }
}
