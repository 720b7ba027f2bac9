package com.evdanor.ixdelin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.SearchActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;

import com.ixdelin.util.ConfigPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the home's top bar, typed on the on-screen keyboards, against the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HarnessTest {

    @Before
    public void setUp() throws Exception {
        // the keyboard last chosen is kept in ConfigPrefs, whose instance outlives a test: the full one (the default)
        ConfigPrefs.getInstance().putInt("keyBoardValue", 0);
    }

    /** From home: UP from the nav bar to the search icon, OK; then the keys, each followed by the app's work. */
    private void search(String... keys) {
        h.launch();
        // The first start can be slow: up to two minutes, polled a minute apart.
        assertTrue(h.runUntil(() -> h.foreground() instanceof MainActivity, 60_000, 120_000));
        // 新闻 in the nav bar and some focus mean the home is ready for UP.
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("新闻") && h.focused() != null, 5_000, 30_000));
        h.key("up");
        assertEquals(R.id.im_search, h.focused().getId());
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SearchActivity && h.texts().contains("热门影片"), 1000, 10_000));
        h.keys(keys);
    }

    /** The full keyboard (the default) from A: down x3, right x5 is X. */
    private static final String[] TYPE_X = {"down", "down", "down", "right", "right", "right", "right", "right", "ok"};

    @Test
    public void typedInitialsListTheMatchingTitlesOfTheTabAndOkOpensTheFocusedOne() {
        search(TYPE_X);
        // 影视 tab: the films and series whose initials begin with X; 向往的生活 (variety) only among the hot words
        assertTrue(h.screen(), h.texts().containsAll(Arrays.asList("X全部搜索结果", "熊出没", "全52集", "小猪佩奇", "全26集")));
        // Only the two titles: 向往的生活 matches X but is not in this tab.
        assertEquals(2, ((RecyclerView) h.foreground().findViewById(R.id.rcv_content)).getAdapter().getItemCount());
        h.keys("right", "right", "ok");   // to the hot words, to the first result, OK
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity, 1000, 10_000));
        // The first result opens by its id, the one the offline test marks.
        assertEquals("K400301", h.foreground().getIntent().getStringExtra("ContenID"));
    }

    @Test
    public void initialsThatMatchNothingOnTheT9KeyboardShowTheEmptyResult() {
        // up to 全键盘, right to 九宫格, OK; from 5: down to 8, left to 7 (PQRS), OK offers its letters with Q focused, OK
        search("up", "right", "ok", "down", "left", "ok", "ok");
        View empty = h.foreground().findViewById(R.id.tv_empty);
        assertTrue(h.screen(), h.texts().contains("Q全部搜索结果") && empty.isShown());
    }

    @Test
    public void aResultTheCatalogueNoLongerHasOnlineShowsTheNoticeInstead() {
        // Marked before the search: it is still listed, and only opening it brings the notice.
        h.server.setOffline("K400301");
        search(TYPE_X);
        h.keys("right", "right", "ok");
        assertEquals("片源已下线，无法播放", ShadowToast.getTextOfLatestToast());
        // The notice keeps the search page in front.
        assertTrue(h.foreground() instanceof SearchActivity);
    }
}
