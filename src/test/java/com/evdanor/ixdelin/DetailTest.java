package com.evdanor.ixdelin;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.DescriptionActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.StarsInfoActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodListActivity;
import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.pay.activity.OrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail pages and VOD play against the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends HarnessTest {
    static final String USER = "ixd0571000123";   // the box's account in backend-data.json

    /** On the home, the keys to the 影视 column's tile that shows the title (as HomeTest reaches tiles), then OK. */
    static void open(AppHarness h, String title) {
        assertTrue(h.runUntil(() -> h.foreground() instanceof MainActivity, 60_000, 120_000));
        HomeTest.toTile(h, title);
        h.key("ok");
    }

    @Test
    public void aMovieShowsItsDetailsTheFavouriteButtonAddsAndRemovesItAndAnActorOpensWithHisWorks() {
        h.launch();
        open(h, "长津湖");
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("易烊千玺"), 1000, 20_000));   // the actors' row, which comes last
        assertTrue(h.foreground() instanceof MovieInfoActivity);
        for (String t : new String[]{"长津湖", "2021/中国", "战争", "吴京，易烊千玺", "购买", "收藏", "猜你喜欢", "主演"}) {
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

        h.keys("down", "down", "right");   // from the favourite button down to 猜你喜欢, down to the actors, the second one
        assertTrue(h.screen(), HomeTest.find(h.focused(), "易烊千玺") != null);
        h.key("ok");   // his page with his works
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof StarsInfoActivity && h.texts().contains("长津湖"), 1000, 10_000));
        for (String t : new String[]{"易烊千玺", "演员、歌手。", "电影"}) {
            assertTrue(h.screen(), h.texts().contains(t));
        }
    }

    /**
     * Lets the player run for ms on the looper's clock, 20 s at a time, until the condition holds or the app starts an
     * activity; after each step
     * a second of real time passes, so that the player's progress timer (a java.util.Timer, 1 s) looks at the position.
     */
    private void play(long ms, BooleanSupplier until) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms && !until.getAsBoolean() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; t += 20_000) {
            looper.idleFor(Duration.ofSeconds(20));
            Thread.sleep(1100);
            looper.idle();
        }
        h.runUntilIdle(1000, 5_000);
    }

    /** BACK until the home shows (the order screen closes, full screen turns small, the detail page closes). */
    private void backHome() {
        for (int i = 0; i < 4 && !(h.foreground() instanceof MainActivity); i++) {
            h.key("back");
            h.runUntilIdle(1000, 5_000);
        }
        assertTrue(h.screen(), h.foreground() instanceof MainActivity);
    }

    /** OK on the tile, then OK on the preview (right of the synopsis, which is above the buttons): full-screen play of the item. */
    private void playFullScreen(String title, int focusedButton) {
        open(h, title);
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MovieInfoActivity && h.texts().contains("猜你喜欢"), 1000, 20_000));
        assertEquals(h.screen(), focusedButton, h.focused().getId());
        h.keys("up", "right", "ok");   // the synopsis, the preview, full screen
        assertEquals(h.screen(), R.id.sv_movie_preview, h.focused().getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unpaidThePreviewStopsAtTheFreeTimeAndTheOrderScreenOpensOncePaidItPlaysOnIntoTheHistory() throws Exception {
        h.launch();
        playFullScreen("长津湖", R.id.rl_buy);   // unpaid: the buy button has the focus
        play(400_000, () -> false);
        assertTrue(h.screen(), h.foreground() instanceof OrderActivity);
        List<ProductGroupBean> groups = (List<ProductGroupBean>) h.foreground().getIntent().getSerializableExtra("ex_product");
        assertEquals("PKG-MOVIE", groups.get(0).getPackageJson().get(0).getCode());

        h.server.markPaid("M100232");   // the test pays
        backHome();
        playFullScreen("长津湖", R.id.rl_full_screen);   // paid: no buy button
        play(500_000, () -> false);
        assertTrue(h.screen(), h.foreground() instanceof MovieInfoActivity);
        backHome();   // full screen to the small window, then out: the play record goes up
        JsonObject record = h.server.playRecords(USER).get(0).getAsJsonObject();
        assertEquals("M100232", record.get("MediaId").getAsString());
        assertTrue(record.toString(), record.get("PlayTime").getAsInt() > 450_000);   // on past where the preview stopped
    }

    @Test
    public void aSeriesShowsItsEpisodesAndItsSynopsisOpensInFull() {
        h.launch();
        open(h, "人世间");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && h.texts().contains("全40集"), 1000, 20_000));
        for (String t : new String[]{"人世间", "雷佳音，辛柏青", "2022/中国", "1", "2", "3"}) {
            assertTrue(h.screen(), h.texts().contains(t));
        }
        h.key("up");
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof DescriptionActivity, 1000, 10_000));
        assertTrue(h.screen(), h.texts().contains("周家三兄妹的人生轨迹，半个世纪的中国百姓生活史。"));
    }

    @Test
    public void theRightKeyTurnsTheEpisodesPageAndOkPlaysTheFocusedOneAtOnce() {
        h.server.markPaid("S200101");   // the test pays
        h.launch();
        open(h, "人世间");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && h.texts().contains("全40集"), 1000, 20_000));
        h.runUntilIdle(1000, 5_000);
        h.keys("left", "down");   // 收藏, the episodes
        for (int i = 0; i < 10 && !Integer.valueOf(10).equals(h.focused().getTag()); i++) {
            h.keys("right");
        }
        h.keys("right");   // from episode 10 to the next page, its first
        assertEquals(h.screen(), 11, h.focused().getTag());
        h.keys("ok");   // the page's items were bound anew: OK plays at its first press
        assertTrue(h.screen(), h.runUntil(() -> playing("http://203.0.113.10:8092/vod/S200101/11.mp4"), 1000, 10_000));
    }

    private MediaPlayer player() {
        return ReflectionHelpers.getField(h.foreground(), "mediaPlayer");
    }

    private boolean playing(String url) {
        return player() != null && DataSource.toDataSource(url).equals(shadowOf(player()).getDataSource());
    }

    /** The keys, each followed by half a second (the menu closes after 5 s without a key). */
    private void keys(String... keys) {
        for (String k : keys) {
            h.key(k);
            h.runUntilIdle(100, 500);
        }
    }

    /** DOWN in full screen opens the player's menu; on its skip intro/outro tab, OK on 开启 or 关闭, then BACK. */
    private void skipIntro(String choice) {
        h.key("down");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VodSettingsActivity && h.texts().contains("跳过片头片尾"), 100, 2_000));
        keys("right", "right", "right");
        assertEquals(h.screen(), R.id.tiaochupiantoupianwei, h.focused().getId());
        keys("down");
        if (choice.equals("关闭")) {
            keys("right");
        }
        assertEquals(h.screen(), choice, ((TextView) h.focused()).getText().toString());
        keys("ok", "back");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && player() != null && player().isPlaying(), 1000, 10_000));
    }

    /** From the home, 人世间, its recommendation 山海情 (12 min episodes, 60 s intro, 120 s outro), full screen. */
    private void playShanhaiqing() {
        open(h, "人世间");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && h.texts().contains("全40集"), 1000, 20_000));
        h.keys("left", "down", "down", "down", "ok");   // 收藏, the episodes, their ranges, the first recommendation: 山海情
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && h.texts().contains("全36集"), 1000, 20_000));
        h.runUntilIdle(1000, 5_000);
        assertEquals(h.screen(), R.id.rl_full_screen, h.focused().getId());
        h.key("ok");
    }

    @Test
    public void fullScreenOkPausesRightSeeksTheMenusSkipSwitchDecidesWhereTheNextEpisodeStarts() throws Exception {
        h.server.markPaid("S200102");   // the test pays: no preview limit
        h.launch();
        playShanhaiqing();
        String vod = "http://203.0.113.10:8092/vod/S200102/";
        assertTrue(h.runUntil(() -> playing(vod + "1.mp4") && player().isPlaying(), 1000, 10_000));
        int at = player().getCurrentPosition();
        assertTrue("" + at, at >= 60_000 && at < 90_000);   // skip on by default
        h.key("ok");   // OK pauses and resumes, RIGHT seeks on, LEFT back
        assertFalse(player().isPlaying());
        h.key("ok");
        assertTrue(player().isPlaying());
        h.key("right");
        h.runUntilIdle(1000, 3_000);
        int on = player().getCurrentPosition();
        assertTrue(at + " " + on, on > at + 10_000);
        h.key("left");
        h.runUntilIdle(1000, 3_000);
        assertTrue(on + " " + player().getCurrentPosition(), player().getCurrentPosition() < on - 10_000);
        skipIntro("关闭");
        play(720_000, () -> playing(vod + "2.mp4"));   // episode 1 started with skip on: it ends where its outro starts
        assertTrue(h.runUntil(() -> playing(vod + "2.mp4") && player().isPlaying(), 1000, 10_000));
        assertTrue(h.screen(), h.texts().contains("第2集"));
        assertTrue("" + player().getCurrentPosition(), player().getCurrentPosition() < 30_000);   // skip off: from the start
        keys("back", "ok");   // focus is back on the player (at the next episode the page keeps it only on screens over 1200 px)
        skipIntro("开启");
        backHome();   // the next play, from the home: episode 2 again, now after its intro
        playShanhaiqing();
        assertTrue(h.runUntil(() -> playing(vod + "2.mp4") && player().isPlaying(), 1000, 10_000));
        assertTrue("" + player().getCurrentPosition(), player().getCurrentPosition() >= 60_000 && player().getCurrentPosition() < 90_000);
    }

    @Test
    public void aVarietyShowListsItsIssuesAndOkPlaysOne() {
        h.home();
        h.key("ok");   // 影视's list; its category 综艺, the show's poster
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VodListActivity, 1000, 10_000));
        h.runUntilIdle(1000, 10_000);
        keys("down", "down", "right", "ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VarietyInfoActivity && h.texts().contains("1~6期"), 1000, 10_000));
        for (int n = 1; n <= 6; n++) {
            assertTrue(h.screen(), h.texts().contains("向往的生活 第" + n + "集"));
        }
        keys("left", "down", "ok");   // from the buttons down to the first issue (free), OK: full screen
        assertTrue(h.screen(), h.runUntil(() -> playing("http://203.0.113.10:8092/vod/V300201/1.mp4") && player().isPlaying(), 1000, 10_000));
        assertEquals(h.screen(), R.id.sv_movie_preview, h.focused().getId());
    }

    @Test
    public void aPaidVarietyShowWithNothingWatchedYetOpensPaid() {
        h.server.markPaid("V300201-1");   // the test pays for the first issue, the one a show with no history asks about
        h.home();
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VodListActivity, 1000, 10_000));
        h.runUntilIdle(1000, 10_000);
        keys("down", "down", "right", "ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VarietyInfoActivity && h.texts().contains("1~6期"), 1000, 10_000));
        assertEquals(h.screen(), R.id.rl_full_screen, h.focused().getId());   // paid: no buy button
    }
}
