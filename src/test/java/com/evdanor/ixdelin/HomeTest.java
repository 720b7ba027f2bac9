package com.evdanor.ixdelin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the home screen against the stand-in's catalogue (backend-data.json, section catalogue). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HarnessTest {

    private MainActivity home() {
        return (MainActivity) h.home();
    }

    private static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.viewPager);
    }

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
        h.runUntilIdle(1000, 10_000);
        assertEquals(2, pager(main).getCurrentItem());   // 直播
        assertTrue(h.screen(), h.texts().contains("正在直播"));
        h.key("down");
        h.runUntilIdle(1000, 10_000);
        assertEquals(R.id.totalChannel, h.focused().getId());   // the live header's "last channel" tile
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof NewLiveVideoPlayActivity, 1000, 10_000));
    }

    /** OK on a tile: the click its focused view takes, found by the tile's title. */
    private Intent ok(MainActivity main, String title) {
        assertTrue(h.screen(), h.runUntil(() -> find(main.getWindow().getDecorView(), title) != null, 1000, 20_000));
        View tile = find(main.getWindow().getDecorView(), title);
        while (tile != null && !tile.hasOnClickListeners()) {
            tile = tile.getParent() instanceof View ? (View) tile.getParent() : null;
        }
        assertNotNull(title, tile);
        tile.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(h.screen(), started);
        return started;
    }

    @Test
    public void okOnAVodTileStartsTheDetailScreenItsMediaTypeNames() {
        MainActivity main = home();
        Intent series = ok(main, "人世间");   // MediaType 3: TvPlayInfoActivity
        assertEquals("com.evdanor.ixdelin.activity.TvPlayInfoActivity", series.getComponent().getClassName());
        assertEquals("S200101", series.getStringExtra("ContenID"));
        assertEquals("12", series.getStringExtra("columId"));

        Intent movie = ok(main, "长津湖");   // MediaType 2, no episodes: MovieInfoActivity
        assertEquals("com.evdanor.ixdelin.activity.MovieInfoActivity", movie.getComponent().getClassName());
        assertEquals("M100232", movie.getStringExtra("ContenID"));
        assertEquals("12", movie.getStringExtra("columId"));

        Intent channel = ok(main, "CCTV-1 综合");   // JumpType 4: the live player on that channel
        assertEquals(NewLiveVideoPlayActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("cctv1", channel.getStringExtra("channelCode"));
        assertEquals("11", channel.getStringExtra("columId"));
    }
}
