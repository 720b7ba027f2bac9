package com.evdanor.ixdelin;

import android.database.DatabaseUtils;

import com.ixdelin.util.AppConfig;
import com.zalronix.LogCollector.db.RHSQLOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 18: RHLogger's data logs (on when AppConfig.testMode) and UpdateService's queue of unsent ones. */
@RunWith(RobolectricTestRunner.class)
public class LogCollectionTest {
    private AppHarness h;

    @Before
    public void setUp() throws Exception {
        h = new AppHarness();
        AppConfig.testMode = true;
    }

    @After
    public void tearDown() {
        AppConfig.testMode = false;
        h.stop();
    }

    private static long queued() {
        return DatabaseUtils.queryNumEntries(new RHSQLOpenHelper(AppHarness.app()).getReadableDatabase(), RHSQLOpenHelper.TABLE_NAME);
    }

    @Test
    public void aLogTheServerRefusedIsQueuedAndSentOnTheQueuesNextRun() {
        h.server.setLogServerDown(true);
        h.home();   // the start's login log fails: UpdateService keeps it
        assertTrue(h.runUntil(() -> queued() > 0, 1000, 5000));
        assertTrue(h.server.collectedLogs().isEmpty());

        h.server.setLogServerDown(false);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));   // the queue's next run
        assertTrue(h.screen(), h.runUntil(() -> queued() == 0, 1000, 10_000));
        assertEquals(h.server.collectedLogs().toString(), 1,
                h.server.collectedLogs().stream().filter(l -> l.startsWith("logon|") && l.contains("|ixd0571000123|")).count());
    }
}
