package com.evdanor.ixdelin;

import android.content.Intent;
import android.widget.ImageView;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.ScreenProtectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;

/**
 * Issue 18 (J21): the screen saver. Nothing starts it (BaseActivity's idle timer does nothing when it runs out),
 * so it is started by its Intent over the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest {
    private AppHarness h;

    @Before
    public void setUp() throws Exception {
        h = new AppHarness();
    }

    @After
    public void tearDown() {
        h.stop();
    }

    /** The address the picture view was last asked to show (Glide's request on the view). */
    private static String shown(ImageView v) {
        Object request = v.getTag();
        return request == null ? "" : String.valueOf((Object) ReflectionHelpers.getField(request, "model"));
    }

    @Test
    public void theScreenSaverShowsTheBootPicturesAndAKeyEndsIt() {
        h.home();
        AppHarness.app().startActivity(new Intent(AppHarness.app(), ScreenProtectActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof ScreenProtectActivity
                && shown((ImageView) h.foreground().findViewById(R.id.iv_content)).matches("(.*/)?screensaver/(lake|hills)\\.jpg"), 1000, 10_000));
        h.key("down");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity, 1000, 5000));
    }
}
