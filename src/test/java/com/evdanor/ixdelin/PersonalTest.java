package com.evdanor.ixdelin;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.ChildrenHistoryActivity;
import com.evdanor.ixdelin.activity.MsgPopDialogActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.ixdelin.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre's tabs: history, favourites, messages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends HarnessTest {

    @Test
    public void aPushedSystemMessagePopsUpAndIsListedUnreadThenRead() {
        h.home();
        h.publish(DeviceInfo.getGroupId() + "@@system/" + DeviceInfo.getBroadbandAccount(), "[{\"ClassName\": \"系统通知\"}]");   // a class without its list first
        h.runUntilIdle(1000, 5_000);
        h.publish(DeviceInfo.getGroupId() + "@@system/" + DeviceInfo.getBroadbandAccount(), "[{\"ClassName\": \"系统通知\", \"MsgList\": "
                + "[{\"Name\": \"停机维护通知\", \"Content\": \"今晚零点起系统维护两小时\", \"PushTime\": \"" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 3_600_000)) + "\", \"JumpType\": \"0\"}]}]");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MsgPopDialogActivity, 1000, 10_000));
        assertTrue(h.screen(), h.texts().contains("停机维护通知") && h.texts().contains("今晚零点起系统维护两小时"));
        h.keys("ok", "up", "right", "ok");   // closes the pop-up; the top bar's user icon opens the personal centre
        assertTrue(h.screen(), h.foreground() instanceof PersonalActivity);
        h.keys("right", "right", "right", "down");   // the messages tab, then its class tabs
        assertTrue(h.screen(), h.texts().contains("系统通知") && h.texts().contains("停机维护通知"));
        h.keys("down");   // past the class tabs to the message
        View item = h.focused();
        assertEquals(View.VISIBLE, item.findViewById(R.id.rl_unread_icon).getVisibility());
        h.keys("ok");
        assertEquals(View.VISIBLE, item.findViewById(R.id.rl_read_icon).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.rl_unread_icon).getVisibility());
    }

    /** The titles the list shows. */
    private static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_video_name)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theHistoryListsWhatWasPlayedWithItsProgressDeletesOneAlsoAtTheServerAndOkResumesAnother() {
        h.server.markPaid("S200101");   // the test pays: the series plays on past the free minutes
        h.home();
        h.keys("up", "right", "ok", "right", "down");   // the user icon, the history tab, its first item
        ViewGroup list = (ViewGroup) h.focused().getParent();
        assertEquals(Arrays.asList("流浪地球", "人世间"), titles(list));
        assertEquals(33, (int) ReflectionHelpers.getField(h.focused().findViewById(R.id.tv_progress), "progress"));   // 42 of 125 minutes
        h.keys("menu", "ok", "ok");   // the menu's delete-one, then OK deletes the focused item
        assertEquals(Arrays.asList("人世间"), titles(list));
        assertFalse(h.server.playRecords(DetailTest.USER).toString().contains("M100231"));
        h.keys("back", "ok");   // out of the delete mode; OK on the series: after the online check, episode 7 where it stopped
        assertTrue(h.server.requests().contains("GET /dms/IsExistVideo"));
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && player() != null && player().isPlaying(), 1000, 20_000));
        assertEquals(DataSource.toDataSource("http://203.0.113.10:8092/vod/S200101/7.mp4"), shadowOf(player()).getDataSource());
        assertTrue("" + player().getCurrentPosition(), player().getCurrentPosition() >= 600_000 && player().getCurrentPosition() < 660_000);
    }

    private MediaPlayer player() {
        return ReflectionHelpers.getField(h.foreground(), "mediaPlayer");
    }

    @Test
    public void theFavouritesShowTheCollectedMovieAndChannelsAndDeleteAllEmptiesEachTabAndTheServersList() {
        h.home();
        h.keys("up", "right", "ok", "right", "right", "down", "down");   // the favourites tab, its VOD tab, the first item
        ViewGroup vod = (ViewGroup) h.focused().getParent();
        assertEquals(Arrays.asList("流浪地球"), titles(vod));
        h.keys("menu", "right", "ok");   // the menu's delete-all
        assertEquals(0, vod.getChildCount());
        assertFalse(h.server.isFavourite(DetailTest.USER, "M100231"));
        h.keys("right", "down");   // the channel tab, its first item
        ViewGroup channels = (ViewGroup) h.focused().getParent();
        assertEquals(Arrays.asList("CCTV-5 体育", "杭州综合"), titles(channels));
        h.keys("menu", "right", "ok");
        assertEquals(0, channels.getChildCount());
        assertTrue(h.server.favouriteChannels(DetailTest.USER).isEmpty());
    }

    @Test
    public void theChildrensHeaderOpensTheHistoryList() {
        h.home();
        h.keys("right", "right", "down");   // the 少儿 column's header: its last-watched tile
        assertEquals(h.screen(), R.id.anv_1, h.focused().getId());
        h.keys("down");   // the history button under it
        assertEquals(h.screen(), R.id.anv_6, h.focused().getId());
        h.keys("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof ChildrenHistoryActivity, 1000, 10_000));
        assertEquals(Arrays.asList("流浪地球", "人世间"), titles(h.foreground().findViewById(R.id.id_childrenHistoryRv)));
    }
}
