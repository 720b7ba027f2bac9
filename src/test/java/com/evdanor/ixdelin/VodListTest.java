package com.evdanor.ixdelin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanor.ixdelin.activity.FilterChildActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.VodListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A VOD column's categories, posters, paging and filter, against the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class VodListTest extends HarnessTest {

    /** From home, OK on the bar's first column (影视, focused after the start) opens its list. */
    private VodListActivity open() {
        h.home();
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VodListActivity, 1000, 10_000));
        // Lets the column's loading end before its texts and grid are read.
        h.runUntilIdle(1000, 10_000);
        return (VodListActivity) h.foreground();
    }

    private static RecyclerView grid(VodListActivity list) {
        return (RecyclerView) list.findViewById(R.id.vod_rececle_movie);
    }

    @Test
    public void aColumnOpensWithItsCategoriesDownLoadsTheNextOnesPostersPagingLoadsMore() {
        VodListActivity list = open();
        for (String t : new String[]{"电影", "电视剧", "综艺", "经典影库", "流浪地球", "长津湖", "(3部)"}) {
            assertTrue(h.screen(), h.texts().contains(t));
        }
        h.keys("down");   // the menu's next category
        assertTrue(h.screen(), h.texts().contains("人世间") && h.texts().contains("(2部)") && !h.texts().contains("流浪地球"));
        // 45 posters with a page of 40 leave 5 for the second page.
        h.keys("down", "down", "right");   // 经典影库: 45 posters, the first page of 40, then into the grid
        assertEquals(40, grid(list).getAdapter().getItemCount());
        // 40 posters fill 8 rows of 5. DOWN goes on until the count changes, at most 10 presses,
        // and then it must be all 45.
        for (int i = 0; i < 10 && grid(list).getAdapter().getItemCount() == 40; i++) {   // down the rows of 5
            h.keys("down");
        }
        assertEquals(45, grid(list).getAdapter().getItemCount());
        h.keys("ok");   // a poster opens its detail screen
        assertTrue(h.screen(), h.foreground() instanceof MovieInfoActivity);
    }

    @Test
    public void aFilterNarrowsTheGridAndOneThatMatchesNothingShowsTheEmptyState() {
        VodListActivity list = open();
        h.keys("up", "right", "right", "ok");   // UP from the menu to the top bar's mini-player (its disc and play button), on to the filter button; FilterChildActivity
        assertTrue(h.screen(), h.foreground() instanceof FilterChildActivity);
        h.keys("right", "ok", "back");   // 类型: 剧情, over the whole column
        // 48 is the count over the whole column, not over the category that was open.
        assertTrue(h.screen(), h.texts().contains("(48部)") && h.texts().contains("人世间") && !h.texts().contains("流浪地球"));
        h.keys("ok", "down", "right", "right", "right", "ok", "back");   // and 地区: 美国
        assertTrue(h.screen(), h.texts().contains("剧情/美国"));
        // A filter with no match shows the empty layout and hides the results; both are checked.
        assertEquals(View.VISIBLE, list.findViewById(R.id.vod_no_result_layout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.right_result_layout).getVisibility());
    }
}
