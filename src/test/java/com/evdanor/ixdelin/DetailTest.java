package com.evdanor.ixdelin;

import android.os.Looper;
import android.view.View;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.pay.activity.OrderActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the detail pages and VOD play against the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    static final String USER = "ixd0571000123";   // the box's account in backend-data.json
    private AppHarness h;

    @Before
    public void setUp() throws Exception {
        h = new AppHarness();
    }

    @After
    public void tearDown() {
        h.stop();
    }

    /** From the launcher to the home, then OK on the home's tile that shows the title (as HomeTest reaches tiles). */
    static void open(AppHarness h, String title) {
        assertTrue(h.runUntil(() -> h.foreground() instanceof MainActivity, 60_000, 120_000));
        View root = h.foreground().getWindow().getDecorView();
        assertTrue(h.screen(), h.runUntil(() -> HomeTest.find(root, title) != null, 1000, 30_000));
        View tile = HomeTest.find(root, title);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    @Test
    public void aMovieShowsItsDetailsAndTheFavouriteButtonAddsAndRemovesIt() {
        h.launch();
        open(h, "长津湖");
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("吴京，易烊千玺"), 1000, 20_000));
        assertTrue(h.foreground() instanceof MovieInfoActivity);
        for (String t : new String[]{"长津湖", "2021/中国", "战争", "购买", "收藏", "猜你喜欢", "主演", "易烊千玺"}) {
            assertTrue(h.screen(), h.texts().contains(t));
        }
        assertEquals(R.id.rl_buy, h.focused().getId());   // unpaid: the buy button has the focus
        assertFalse(h.server.isFavourite(USER, "M100232"));
        h.key("right");
        assertEquals(h.screen(), R.id.rl_collect, h.focused().getId());
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("已收藏"), 1000, 10_000));
        assertTrue(h.server.isFavourite(USER, "M100232"));
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> !h.texts().contains("已收藏"), 1000, 10_000));
        assertFalse(h.server.isFavourite(USER, "M100232"));
    }

    /** Lets the player run for ms on the looper's clock, a second at a time, until the app starts an activity. */
    private void play(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; t += 1000) {
            looper.idleFor(Duration.ofSeconds(1));
        }
        h.runUntilIdle(1000, 5_000);
    }

    /** OK on the tile, then OK on the preview: full-screen play of the item. */
    private void playFullScreen(String title, int focusedButton) {
        open(h, title);
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MovieInfoActivity && h.texts().contains("猜你喜欢"), 1000, 20_000));
        assertEquals(h.screen(), focusedButton, h.focused().getId());
        h.key("up");   // the preview
        h.key("ok");
        assertEquals(h.screen(), R.id.sv_movie_preview, h.focused().getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unpaidThePreviewStopsAtTheFreeTimeAndTheOrderScreenOpensOncePaidItPlaysOnIntoTheHistory() {
        h.launch();
        playFullScreen("长津湖", R.id.rl_buy);   // unpaid: the buy button has the focus
        play(400_000);
        assertTrue(h.screen(), h.foreground() instanceof OrderActivity);
        List<ProductGroupBean> groups = (List<ProductGroupBean>) h.foreground().getIntent().getSerializableExtra("ex_product");
        assertEquals("PKG-MOVIE", groups.get(0).getPackageJson().get(0).getCode());

        h.server.markPaid("M100232");   // the test pays
        h.key("back");
        h.runUntilIdle(1000, 10_000);
        h.key("back");   // to the home
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity, 1000, 10_000));
        playFullScreen("长津湖", R.id.rl_full_screen);   // paid: no buy button
        play(600_000);
        assertTrue(h.screen(), h.foreground() instanceof MovieInfoActivity);
        h.key("back");   // small window
        h.key("back");   // leaves: the play record goes up
        assertTrue(h.runUntil(() -> h.foreground() instanceof MainActivity, 1000, 10_000));
        JsonObject record = h.server.playRecords(USER).get(0).getAsJsonObject();
        assertEquals("M100232", record.get("MediaId").getAsString());
        assertTrue(record.toString(), record.get("PlayTime").getAsInt() > 500_000);
    }
}
