/*
 * Starts three activities directly by explicit Intents with FLAG_ACTIVITY_NEW_TASK once the home
 * screen is up, then checks what each shows and where a key or a click leads. The screen-saver
 * test reads the picture view's image request to learn which file was asked for. The exit-page
 * test inspects the Intent its first recommendation starts. The advert test checks its tip text.
 * The screen-saver and advert tests both expect MainActivity in the foreground again after a down
 * key.
 */
package com.evdanor.ixdelin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evdanor.ixdelin.activity.AdvertActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MainExitActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.ScreenProtectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens nothing in the code starts, started by their Intents over the home: the screen saver (BaseActivity's idle timer does nothing when it runs out), the exit page, the advert page.
 */
@RunWith(RobolectricTestRunner.class)
public class UnjoinedScreensTest extends HarnessTest {

    /** The address the picture view was last asked to show (Glide's request on the view). */
    private static String shown(ImageView v) {
        // Treats the view's tag as the image request and reads its "model" field by reflection.
        // With no tag it returns an empty string, so the regex check in the test fails instead of
        // throwing.
        Object request = v.getTag();
        return request == null ? "" : String.valueOf((Object) ReflectionHelpers.getField(request, "model"));
    }

    @Test
    public void theScreenSaverShowsTheBootPicturesAndAKeyEndsIt() {
        h.home();
        AppHarness.app().startActivity(new Intent(AppHarness.app(), ScreenProtectActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The pattern needs "screensaver/lake.jpg" or "screensaver/hills.jpg" at the end,
        // optionally after anything ending in a slash. So both "screensaver/hills.jpg" and
        // "a/b/screensaver/lake.jpg" match.
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof ScreenProtectActivity
                && shown((ImageView) h.foreground().findViewById(R.id.iv_content)).matches("(.*/)?screensaver/(lake|hills)\\.jpg"), 1000, 10_000));
        h.key("down");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity, 1000, 5000));
    }

    /**
     * Starts the given activity class in a new task and returns the foreground activity once it is
     * an instance of that class. The assertion fails if that does not happen within the wait.
     */
    private Activity open(Class<? extends Activity> screen) {
        AppHarness.app().startActivity(new Intent(AppHarness.app(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(h.screen(), h.runUntil(() -> screen.isInstance(h.foreground()), 1000, 10_000));
        return h.foreground();
    }

    @Test
    public void theExitPageRecommendsAndOpensTheDetailOfARecommendation() {
        h.home();
        Activity exit = open(MainExitActivity.class);
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("长津湖") && h.texts().contains("人世间"), 1000, 10_000));
        View tile = exit.findViewById(R.id.recycler);
        ((android.view.ViewGroup) tile).getChildAt(0).performClick();   // dms/speData HomeExitRecommend: a movie
        // getNextStartedActivity hands back the Intent the click tried to start, so the test can
        // check the target class and the "ContenID" extra, spelled as used here, without running
        // MovieInfoActivity.
        Intent detail = shadowOf(exit).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M100232", detail.getStringExtra("ContenID"));
        // isFinishing is true only if the exit screen called finish as part of handling the click.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void theAdvertPageShowsItsTipAndDownEndsIt() {
        h.home();
        open(AdvertActivity.class);
        assertTrue(h.screen(), h.texts().contains(AppHarness.app().getString(R.string.guanggaotip)));
        h.key("down");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity, 1000, 5000));
    }
}
