package com.evdanor.ixdelin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.view.HeadChildView;
import com.evdanor.ixdelin.view.HeadFilmNewView;
import com.evdanor.ixdelin.view.HeadLiveView;
import com.evdanor.ixdelin.view.TemplateFreeMovie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home screen against the stand-in's catalogue (backend-data.json, section catalogue). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HarnessTest {

    private MainActivity home() {
        return (MainActivity) h.home();
    }

    private static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.viewPager);
    }

    /**
     * Depth-first search for a shown TextView whose trimmed text equals the title. It returns the
     * first match in child order, or null. Hidden views are skipped, so a copy of a title that is
     * not on screen is not matched.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void theBarHoldsTheMenusColumnsAndTheFocusedPageShowsItsRows() {
        MainActivity main = home();
        for (String name : new String[]{"全部", "影视", "直播", "少儿", "音乐", "新闻"}) {
            assertTrue(h.screen(), h.texts().contains(name));
        }
        assertEquals(1, pager(main).getCurrentItem());   // the first column's page (0 is TotalFragment)
        // the 影视 column's templates: their titles and the catalogue's titles
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("热播剧集"), 1000, 20_000));
        for (String t : new String[]{"院线大片", "热播剧集", "人世间"}) {
            assertTrue(h.screen(), h.texts().contains(t));
        }
    }

    @Test
    public void rightOnTheBarChangesThePageDownEntersItOkOpensTheFocusedTile() {
        MainActivity main = home();
        h.key("right");
        // The page turn and its content run on the looper, so it must go idle before the pager is
        // read.
        h.runUntilIdle(1000, 10_000);
        assertEquals(2, pager(main).getCurrentItem());   // 直播
        assertTrue(h.screen(), h.texts().contains("正在直播"));
        h.key("down");
        h.runUntilIdle(1000, 10_000);
        assertEquals(R.id.totalChannel, h.focused().getId());   // the live header's "last channel" tile
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof NewLiveVideoPlayActivity, 1000, 10_000));
    }

    /** A page turn from a tile: RIGHT from 直播's rightmost header tile to 少儿's header, LEFT from its leftmost back to 直播's. */
    @Test
    public void rightFromAHeadersLastTileTurnsToTheNextPagesHeaderAndLeftBack() {
        MainActivity main = home();
        h.keys("right", "down", "right", "right", "right");   // 直播, its header's 全部频道, along the top row to template3
        assertEquals(h.screen(), R.id.template3, h.focused().getId());
        h.keys("right");
        assertEquals(3, pager(main).getCurrentItem());   // 少儿
        assertNotNull(h.screen(), ancestor(h.focused(), HeadChildView.class));
        h.keys("left");
        assertEquals(2, pager(main).getCurrentItem());
        assertNotNull(h.screen(), ancestor(h.focused(), HeadLiveView.class));
    }

    /** From anywhere on the home, the keys to the bar's 影视 column: UP out of its rows (DOWN from the top bar's icons). */
    static void toBar(AppHarness h) {
        View bar = h.foreground().findViewById(R.id.id_recyclerview_horizontal);
        ViewPager pages = pager(h.foreground());
        // Up to six moves: UP while focus is in the pages, DOWN while it is above them, until the
        // bar takes focus.
        for (int i = 0; i < 6 && !bar.hasFocus(); i++) {
            h.keys(pages.hasFocus() ? "up" : "down");
        }
        // Then LEFT back to page 1, the 影视 column. The loop stops at 1, so page 0 is never
        // reached.
        for (int i = 0; i < 5 && bar.hasFocus() && pages.getCurrentItem() > 1; i++) {
            h.keys("left");
        }
        assertTrue(h.screen(), bar.hasFocus() && pages.getCurrentItem() == 1);
    }

    /**
     * A row's tile ids from left to right. toTile's RIGHT/LEFT counts are index differences in
     * this array.
     */
    private static final int[] ROW = {R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5, R.id.anv_6};

    static <T extends View> T ancestor(View v, Class<T> type) {
        // Walks up the parents until one is no longer a View. When no ancestor matches, v ends as
        // null and the cast returns null.
        while (v != null && !type.isInstance(v)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return type.cast(v);
    }

    /**
     * The keys to the 影视 column's tile that shows the title. DOWN from the bar focuses the header's banner: a 院线大片
     * entry is turned to with RIGHT/LEFT (keys without a pause, before the banner's 5 s timer turns it on); any other
     * title is a tile of the 热播剧集 row: DOWN to the header's bottom row, DOWN to the row, then along it.
     */
    static void toTile(AppHarness h, String title) {
        toBar(h);
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("热播剧集"), 1000, 30_000));   // the column's rows are in
        h.keys("down");
        assertEquals(h.screen(), R.id.anv_1, h.focused().getId());   // the header's banner
        HeadFilmNewView head = ancestor(h.focused(), HeadFilmNewView.class);
        assertNotNull(h.screen(), head);
        // The banner's entries and its shown index are read by reflection, so renaming those
        // fields breaks this helper.
        List<BaseTemplateBean> entries = ReflectionHelpers.getField(head, "beans");
        int to = -1;
        for (int i = 0; i < entries.size(); i++) {
            // Keeps the first matching index; a later entry with the same title does not move it.
            to = to < 0 && title.equals(entries.get(i).name) ? i : to;
        }
        if (to >= 0) {
            // One key per step from the shown entry, e.g. shown 0 and target 2 gives RIGHT, RIGHT.
            for (int at = ReflectionHelpers.<Integer>getField(head, "currentIndex"); at != to; at += to > at ? 1 : -1) {
                h.key(to > at ? "right" : "left");
            }
            // The keys are sent with no pause, so the banner's own timer has not moved the entry
            // before focus and title are checked.
            assertEquals(h.screen(), R.id.anv_1, h.focused().getId());
            assertNotNull(h.screen(), find(h.focused(), title));
            return;
        }
        h.keys("down", "down");   // the header's bottom row, the 热播剧集 row under it
        View row = ancestor(h.focused(), TemplateFreeMovie.class);
        assertNotNull(h.screen(), row);
        int at = -1;
        for (int i = 0; i < ROW.length; i++) {
            at = ROW[i] == h.focused().getId() ? i : at;
            // at is the focused tile's slot; to is the first slot showing the title.
            to = to < 0 && find(row.findViewById(ROW[i]), title) != null ? i : to;
        }
        // Both must be found: focus inside the row and the title on one of its six tiles.
        assertTrue(h.screen(), at >= 0 && to >= 0);
        for (int i = at; i != to; i += to > at ? 1 : -1) {
            h.keys(to > at ? "right" : "left");
        }
        assertEquals(h.screen(), ROW[to], h.focused().getId());
        assertNotNull(h.screen(), find(h.focused(), title));
    }

    /** OK on the focused tile: the detail screen it starts, once the home is left. */
    private Intent okOnFocused() {
        h.key("ok");
        // The Intent is read only once the home has left the foreground, so it belongs to the
        // started screen.
        assertTrue(h.screen(), h.runUntil(() -> !(h.foreground() instanceof MainActivity), 1000, 10_000));
        return h.foreground().getIntent();
    }

    @Test
    public void okOnAVodTileStartsTheDetailScreenItsMediaTypeNames() {
        MainActivity main = home();
        toTile(h, "人世间");
        Intent series = okOnFocused();   // MediaType 3: TvPlayInfoActivity
        assertEquals("com.evdanor.ixdelin.activity.TvPlayInfoActivity", series.getComponent().getClassName());
        assertEquals("S200101", series.getStringExtra("ContenID"));
        assertEquals("12", series.getStringExtra("columId"));
        // Up to four BACKs, stopping as soon as the home is in front again.
        for (int i = 0; i < 4 && h.foreground() != main; i++) {
            h.keys("back");
        }
        assertTrue(h.screen(), h.foreground() == main);

        toTile(h, "长津湖");
        Intent movie = okOnFocused();   // a 院线大片 banner entry; MediaType 2, no episodes: MovieInfoActivity
        assertEquals("com.evdanor.ixdelin.activity.MovieInfoActivity", movie.getComponent().getClassName());
        assertEquals("M100232", movie.getStringExtra("ContenID"));
        assertEquals("12", movie.getStringExtra("columId"));
        for (int i = 0; i < 4 && h.foreground() != main; i++) {
            h.keys("back");
        }

        toBar(h);
        h.keys("right", "down", "right");   // 直播, its header's 全部频道, the tile beside it: CCTV-1 综合 playing in place
        assertEquals(h.screen(), R.id.template1, h.focused().getId());
        Intent channel = okOnFocused();   // JumpType 4: the live player on that channel
        assertEquals(NewLiveVideoPlayActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("cctv1", channel.getStringExtra("channelCode"));
        assertEquals("11", channel.getStringExtra("columId"));
    }
}
