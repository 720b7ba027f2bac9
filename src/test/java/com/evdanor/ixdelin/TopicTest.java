package com.evdanor.ixdelin;

import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.OrderCenterActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.activity.SearchActivity;
import com.evdanor.ixdelin.activity.SubBigVideoListActivity;
import com.evdanor.ixdelin.activity.SubListActivity;
import com.evdanor.ixdelin.activity.SubTabsActivity;
import com.evdanor.ixdelin.activity.SubVideoListActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.TotalSubjectActivity;
import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.evdanor.ixdelin.view.HeadRecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Topics from the home: a topic's page and its inline player, all topics by class, topic favourites. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest extends HarnessTest {

    /**
     * From the home's 新闻 column: DOWN into its header (the big tile), to the header's bottom row, then row by row to
     * the template row (1 专题推荐, 2 专题分类, 3 更多栏目, 4 大视频专题, 5 分类专题); LEFT to the row's first tile, which
     * holds the row's one item; OK on it.
     */
    private void openTile(int row, String title) {
        h.home();
        h.keys("right", "right", "right", "right");   // 新闻
        h.runUntil(() -> h.texts().contains("专题推荐"), 1000, 20_000);
        h.keys("down", "down");
        for (int i = 0; i < row; i++) {
            h.keys("down");
        }
        h.keys("left");
        ok(title);
    }

    /** OK on the focused tile, a row's first, which shows the title. */
    private void ok(String title) {
        assertEquals(h.screen(), R.id.anv_1, h.focused().getId());
        assertNotNull(h.screen(), HomeTest.find(h.focused(), title));
        h.keys("ok");
    }

    /** Presses the key until the view with the id has the focus. */
    private void keysTo(String key, int id) {
        for (int i = 0; i < 5 && (h.focused() == null || h.focused().getId() != id); i++) {
            h.keys(key);
        }
        assertEquals(h.screen(), id, h.focused().getId());
    }

    private void openVideoTopic() {
        openTile(1, "科幻电影专题");   // a video topic (803): SubVideoListActivity
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubVideoListActivity && h.texts().contains("我和我的祖国"), 1000, 20_000));
    }

    private void openTabbedTopic() {
        openTile(5, "少儿动画专题");   // tabs of videos (901): SubTabsActivity, its players started
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubTabsActivity && h.texts().contains("熊出没"), 1000, 20_000));
        h.runUntilIdle(1000, 10_000);
    }

    @Test
    public void aTopicTileOpensItsVideosTheFirstPlaysInlineAndOkPlaysAnother() {
        openVideoTopic();
        assertEquals("8030021", h.foreground().getIntent().getStringExtra("ConentID"));
        assertTrue(h.screen(), h.texts().contains("流浪地球"));
        String vod = "http://203.0.113.10:8092/vod/";
        assertTrue(h.runUntil(() -> h.played().contains(DataSource.toDataSource(vod + "M100231/1.mp4")), 1000, 10_000));
        h.keys("down", "ok");   // the second video of the list
        List<DataSource> played = h.played();
        assertEquals(DataSource.toDataSource(vod + "M100233/1.mp4"), played.get(played.size() - 1));
        assertTrue(h.screen(), h.foreground() instanceof SubVideoListActivity);   // inline: the page stays
        assertTrue(h.runUntil(() -> h.server.requests().contains("POST /user/PlayRecReq"), 1000, 10_000));   // the first one's play went up
        h.runUntilIdle(1000, 5_000);
        HistoryBean saved = DbManager.getInstance().getHistoryRepository().queryAll().get(0);
        assertEquals("M100231 流浪地球", saved.getProgramCode() + " " + saved.getName());   // kept as the one played, not the one chosen since
    }

    @Test
    public void bigVideoAndTabbedTopicTilesOpenTheirPagesAndTheVideosPlayInline() {
        String vod = "http://203.0.113.10:8092/vod/";
        h.home();
        h.keys("right", "down", "right", "right", "right");   // 直播, its header's 全部频道, along the top row to the topic tile (801, poster lists)
        assertNotNull(h.screen(), HomeTest.find(h.focused(), "冬季运动专题"));
        h.keys("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubListActivity && h.texts().contains("冬日影院"), 1000, 20_000));
        assertEquals("8010017", h.foreground().getIntent().getStringExtra("ContentID"));
        h.keys("back");
        openTile(4, "战争电影专题");   // 804
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubBigVideoListActivity && h.texts().contains("长津湖"), 1000, 20_000));
        assertTrue(h.screen(), h.runUntil(() -> h.played().contains(DataSource.toDataSource(vod + "M100232/1.mp4")), 1000, 10_000));
        h.keys("back");
        h.keys("down");   // the next row
        ok("少儿动画专题");   // 901: tabs of videos
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubTabsActivity && h.texts().contains("熊出没"), 1000, 20_000));
        assertTrue(h.screen(), h.texts().contains("国产动画") && h.texts().contains("英国动画"));
        assertTrue(h.screen(), h.runUntil(() -> h.played().contains(DataSource.toDataSource(vod + "K400301/1.mp4")), 1000, 10_000));
    }

    @Test
    public void theTabbedTopicsVideoPageShownAgainTakesItsMenusFavourite() {
        openTabbedTopic();
        h.keys("up", "right", "left", "down", "ok");   // the tabs: the next page and back; the player, full screen
        h.key("down");   // its menu, which closes after 5 s without a key
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VodSettingsActivity && h.texts().contains("收藏"), 100, 2_000));
        h.key("down");
        h.runUntilIdle(100, 500);
        assertEquals(h.screen(), R.id.bottomRe_collect, h.focused().getId());
        h.key("ok");
        h.runUntilIdle(1000, 5_000);
        assertTrue(h.server.isFavourite(DetailTest.USER, "K400301"));
    }

    @Test
    public void theChildrensTabCountsItsWatchTimeFromWhenItIsShownAgain() {
        openTabbedTopic();
        long from = System.currentTimeMillis();
        h.keys("up", "right", "left", "right", "down", "back");   // the tabs: the children's page (英国动画), away and back; its player; BACK out
        long watched = AppHarness.app().getSharedPreferences("childrenWatchTime", 0).getLong("WatchTime", 0);
        long shown = System.currentTimeMillis() - from;
        assertTrue(watched + " " + shown, watched > 0 && watched <= shown);
    }

    @Test
    public void allTopicsListEachClassesTopicsAndOkOpensOne() {
        openTile(2, "全部专题");   // jumpType 3
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("影视专题（2个）"), 1000, 20_000));
        assertTrue(h.foreground() instanceof TotalSubjectActivity);
        h.keys("down");   // the next class
        assertTrue(h.screen(), h.texts().contains("少儿专题（1个）"));
        h.keys("right", "ok");   // its topic
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubListActivity && h.texts().contains("小猪佩奇"), 1000, 20_000));
        assertEquals("8010018", h.foreground().getIntent().getStringExtra("ContentID"));
        assertTrue(h.screen(), h.texts().contains("动画") && h.texts().contains("熊出没"));
    }

    @Test
    public void aCollectedTopicShowsInTheTopicFavouritesAndOpensFromThere() {
        openVideoTopic();
        assertFalse(h.server.isTopicFavourite(DetailTest.USER, "8030021"));
        h.keys("left", "up");   // the small player, then the collect button
        assertEquals(R.id.img_collect, h.focused().getId());
        h.keys("ok");
        assertTrue(h.server.isTopicFavourite(DetailTest.USER, "8030021"));
        h.keys("back", "up", "up", "up", "up");   // home, its tile; the header's bottom row, its big tile, the bar, the top bar's search
        h.keys("right", "ok");   // the top bar's user icon: the personal centre
        assertTrue(h.screen(), h.foreground() instanceof PersonalActivity);
        h.keys("right", "right", "down", "right", "right", "down");   // 收藏, its tabs, 专题, the newest favourite
        h.keys("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubVideoListActivity, 1000, 10_000));
        assertEquals("8030021", h.foreground().getIntent().getStringExtra("ConentID"));
    }

    /** The pictures under a header (its ListSet): 少儿's opens its item itself, 影视's hands it to the page. */
    @Test
    public void aHeadersPictureTileOpensWhatItNames() {
        h.home();
        h.keys("right", "right");   // 少儿
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("动画片"), 1000, 20_000));
        h.keys("down", "down", "down");   // the header's history tile, the tile under it, the first picture (tabs of videos, 901)
        assertEquals(h.screen(), R.id.iv_switch, h.focused().getId());
        h.keys("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubTabsActivity, 1000, 20_000));
        assertEquals("9010023", h.foreground().getIntent().getStringExtra("ContentID"));
        h.keys("back");
        HomeTest.toBar(h);
        h.keys("down", "down");   // 影视: the header's banner, the first picture under it (a video topic, 803)
        assertEquals(h.screen(), R.id.anv_bottom_1, h.focused().getId());
        h.keys("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubVideoListActivity, 1000, 20_000));
        assertEquals("8030021", h.foreground().getIntent().getStringExtra("ConentID"));
    }

    @Test
    public void aColumnTileOpensTheSecondLevelColumnWithItsTemplatesWhoseTilesOpen() {
        openTile(3, "纪录片");   // jumpType 6
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TotalDetailActivity && h.texts().contains("纪录精选"), 1000, 20_000));
        assertTrue(h.screen(), h.texts().contains("纪录片"));
        // the top bar: the focus starts on its search icon, RIGHT to the user icon (no order tip: a column a tile opens has no Tip)
        android.app.Activity page = h.foreground();
        for (Object[] b : new Object[][]{{R.id.im_search, SearchActivity.class}, {R.id.im_user, PersonalActivity.class}}) {
            keysTo("right", (int) b[0]);
            h.keys("ok");
            assertTrue(h.screen(), h.runUntil(() -> ((Class<?>) b[1]).isInstance(h.foreground()), 1000, 20_000));
            h.keys("back");
            assertTrue(h.screen(), h.foreground() == page);
        }
        assertTrue(h.server.requests().contains("POST /EPG/interEpg/user/default/authorize"));   // the small window's channel
        h.keys("down", "down");   // the header's live tile, the header's bottom row
        assertEquals(h.screen(), R.id.template7, h.focused().getId());
        h.keys("left", "ok");   // its first picture (the header's ListSet): a big video topic (804)
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubBigVideoListActivity, 1000, 20_000));
        assertEquals("8040022", h.foreground().getIntent().getStringExtra("ContentID"));
        h.keys("back", "down");   // the 纪录精选 row's tile
        ok("我和我的祖国");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MovieInfoActivity, 1000, 20_000));
        assertEquals("M100233", h.foreground().getIntent().getStringExtra("ContenID"));
        h.keys("back");
        h.keys("down");   // the 专题 row's tile: a topic (jumpType 2) of poster lists (801)
        ok("合家欢专题");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof SubListActivity && h.texts().contains("小猪佩奇"), 1000, 20_000));
        h.keys("back");
        h.keys("up", "up", "up");   // 纪录精选, the header's bottom row, the header's live tile (110, jumpType 4) above it
        assertEquals(h.screen(), R.id.anv_1, h.focused().getId());
        assertTrue(h.screen(), h.focused().getParent().getParent() instanceof HeadRecordView);
        h.keys("ok");   // full-screen live
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof NewLiveVideoPlayActivity && h.played().contains(
                DataSource.toDataSource("http://203.0.113.10:1935/live/cctv1/index.m3u8")), 1000, 20_000));
    }

    @Test
    public void theCinemaListsSubColumnHasTheOrderTipWhichOpensTheOrderCentre() {
        h.home();
        h.keys("left", "down", "down", "right", "right", "right", "right", "ok");   // 全部 (7 a row): the bar's 11 columns, then 纪录片, which is not on the bar
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TotalDetailActivity && h.texts().contains("纪录精选"), 1000, 20_000));
        keysTo("right", R.id.tip_layout);   // past search and the user icon
        h.keys("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof OrderCenterActivity, 1000, 20_000));
    }
}
