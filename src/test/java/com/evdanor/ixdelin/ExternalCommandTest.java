package com.evdanor.ixdelin;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The broadcast com.evdanor.ixdelin with cmd_ex, as another app on the box sends it. */
@RunWith(RobolectricTestRunner.class)
public class ExternalCommandTest extends HarnessTest {

    @Before
    public void setUp() throws Exception {
        App.setEnteredMain(false);   // a fresh process: the app has not reached its home yet
    }

    private static void command(String cmd) {
        // An implicit broadcast whose action is the package name; cmd_ex carries the command.
        AppHarness.app().sendBroadcast(new Intent("com.evdanor.ixdelin").putExtra("cmd_ex", cmd));
    }

    @Test
    public void showLivePageStartsTheAppFirstThenOpensTheLivePlayerOnceItIsReady() {
        command("show_live_page");   // not ready: the start screen
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof StartActivity, 1000, 5000));
        command("show_live_page");   // ignored while the start screen is on top
        // Reaching the home can take up to 120 000 ms on a fresh start.
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity, 60_000, 120_000));
        command("show_live_page");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof NewLiveVideoPlayActivity, 1000, 10_000));
        command("show_main_page");   // the home (singleTask) comes back over the player
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity, 1000, 10_000));
        // the home's VOD page: the bar's 电影 column, else the fifth
        command("show_vod_page");
        // getCurrentItem is zero-based: 4 is the fifth column.
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity
                && ((ViewPager) h.foreground().findViewById(R.id.viewPager)).getCurrentItem() == 4, 1000, 10_000));
    }
}
