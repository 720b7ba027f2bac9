package com.evdanor.ixdelin;

import android.view.View;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        h.launch();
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
}
