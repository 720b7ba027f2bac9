package com.evdanor.ixdelin;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.ChannelSettingActivity;
import com.evdanor.ixdelin.activity.LiveBackPopActivity;
import com.evdanor.ixdelin.activity.LiveChannelCollectActivity;
import com.evdanor.ixdelin.activity.LivePopActivity;
import com.evdanor.ixdelin.activity.LiveRecommedActivity;
import com.evdanor.ixdelin.activity.LiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.ReservationDialogActivity;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live TV from the home's live header, against the stand-in's channels (backend-data.json). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends HarnessTest {

    private void home() {
        h.home();
    }

    /** From the launcher to the live player: the 直播 column, its header's last-channel tile, OK. */
    private void livePlayer() {
        home();
        h.key("right");
        h.runUntilIdle(1000, 10_000);
        h.key("down");
        h.runUntilIdle(1000, 10_000);
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof NewLiveVideoPlayActivity, 1000, 10_000));
    }

    /** Whether the last thing played is this stand-in address (after http://203.0.113.10:1935/). */
    private boolean playing(String path) {
        List<DataSource> played = h.played();
        // Only the newest played source counts, so a stream played earlier cannot satisfy a later
        // wait.
        return !played.isEmpty() && played.get(played.size() - 1).equals(DataSource.toDataSource("http://203.0.113.10:1935/" + path));
    }

    /** Waits until the channel's live stream plays. */
    private void awaitPlaying(String channel) {
        // The channel leads the failure message, ahead of the screen dump.
        assertTrue(channel + "\n" + h.screen(), h.runUntil(() -> playing("live/" + channel + "/index.m3u8"), 1000, 10_000));
    }

    @Test
    public void theLastChannelTilePlaysAChannelAndTheKeysChangeItInNumberOrder() {
        livePlayer();
        awaitPlaying("cctv1");   // no channel played before: the first channel
        assertTrue(h.screen(), h.texts().contains("CCTV-1 综合"));   // the banner
        h.key("down");
        // DOWN steps to the next channel number and UP to the previous one.
        awaitPlaying("cctv5");
        h.key("down");
        awaitPlaying("zjtv");
        h.key("up");
        awaitPlaying("cctv5");
        // The digits are pressed back to back with no idle between them, and together they select
        // a single channel, 湖南卫视.
        for (String k : new String[]{"0", "1", "2"}) {
            h.key(k);
        }
        awaitPlaying("hntv");
        assertTrue(h.screen(), h.texts().contains("湖南卫视"));
    }

    @Test
    public void aQuickSlotSetInTheChannelSettingsPlaysItsChannel() {
        home();
        // the 直播 column, its header, down past 回看 to the first quick slot: empty, OK opens the channel settings
        for (String k : new String[]{"right", "down", "down", "down", "ok"}) {
            // Idles after each key, so each step's content is in place before the next key lands
            // on it.
            h.key(k);
            h.runUntilIdle(1000, 10_000);
        }
        assertTrue(h.screen(), h.foreground() instanceof ChannelSettingActivity);
        for (String k : new String[]{"right", "down", "ok"}) {   // 全部频道's channels, down to the fourth
            h.key(k);
            h.runUntilIdle(1000, 3000);
        }
        assertTrue(h.screen(), h.foreground() instanceof MainActivity && h.focused().getId() == R.id.channel1
                && h.texts().contains("湖南卫视"));
        h.key("ok");
        awaitPlaying("hntv");
    }

    @Test
    public void yesterdaysGuideListsItsProgrammesAndOnePlaysAsCatchUpOnARefreshedToken() {
        livePlayer();
        awaitPlaying("cctv1");
        // OK: the channel list; down to 全部频道, right to its channels, right for today's guide, right into it,
        // right to the days, up to yesterday, left into yesterday's guide
        for (String k : new String[]{"ok", "down", "right", "right", "right", "right", "up", "left"}) {
            h.key(k);
            h.runUntilIdle(1000, 3000);
        }
        assertTrue(h.screen(), h.foreground() instanceof LivePopActivity);
        List<String> texts = h.texts();
        assertTrue(h.screen(), texts.contains("午夜剧场") && texts.contains("00:00-06:00")
                && texts.indexOf("回看") > 0 && !texts.contains("直播中"));   // every programme is past
        // The token is made to look expired by moving the recorded start back one full life; the
        // device clock cannot be moved for this. authIntervalSec is in seconds, so e.g. 3600 s
        // moves startTime back 3,600,000 ms.
        App.startTime -= App.authIntervalSec * 1000;   // the EPG token was got a token's life ago (the app's clock is the real one)
        h.key("ok");   // the first, 午夜剧场 00:00-06:00
        LocalDate yesterday = LocalDate.now().minusDays(1);
        String day = yesterday.format(DateTimeFormatter.BASIC_ISO_DATE);
        // starttime and endtime are yesterday in yyyyMMdd followed by HHmmss: 000000 to 060000 for
        // the 00:00-06:00 programme.
        assertTrue(h.screen(), h.runUntil(() -> playing("tvod/cctv1/index.m3u8?starttime=" + day + "000000&endtime=" + day + "060000"), 1000, 10_000));
        List<String> calls = h.server.requests();
        int guide = calls.indexOf("GET /dms/GetChnnelDay");
        int refresh = calls.lastIndexOf("GET /EPG/oauth/v2/token");
        // Order matters: the guide was fetched first, the token was refreshed after it, and
        // authorize ran after the refresh.
        assertTrue(calls.toString(), guide > 0 && refresh > guide && calls.lastIndexOf("POST /EPG/interEpg/user/default/authorize") > refresh);
    }

    @Test
    public void aReservedProgrammeFiresAtItsStartAndTheDialogsOkPlaysItsChannel() throws Exception {
        livePlayer();
        awaitPlaying("cctv1");
        // the channel list: 全部频道, down to CCTV-5, its guide for today, into it, down to the first programme still to come
        List<String> row = new java.util.ArrayList<>();
        // The DOWNs only cap the search. The loop stops at the first focused row whose third text
        // is 预约.
        for (String k : new String[]{"ok", "down", "right", "down", "right", "right", "down", "down", "down", "down", "down", "down", "down", "down", "down"}) {
            // Checked before each key, so no key is pressed past the found row.
            if (row.size() > 2 && row.get(2).equals("预约")) {
                break;
            }
            h.key(k);
            h.runUntilIdle(1000, 3000);
            row.clear();
            // Non-text children add a blank entry, which keeps the indices aligned: 0 the title, 1
            // the time range, 2 the action.
            for (int i = 0; h.focused() instanceof ViewGroup && i < ((ViewGroup) h.focused()).getChildCount(); i++) {
                View v = ((ViewGroup) h.focused()).getChildAt(i);
                row.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
            }
        }
        assertEquals(h.screen(), "预约", row.get(2));
        h.key("ok");
        h.runUntilIdle(1000, 3000);
        assertTrue(h.screen(), h.texts().contains("已预约"));

        AlarmManager alarms = (AlarmManager) AppHarness.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Picks the alarm whose PendingIntent starts ReservationDialogActivity. Other alarms are
        // skipped, and if several match, the last one is kept.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            if (ReservationDialogActivity.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = a;
            }
        }
        assertNotNull(alarm);
        LocalTime start = LocalTime.parse(row.get(1).substring(0, 5));   // "HH:mm-HH:mm"
        // The trigger is today's start time in the device's zone, exact to the millisecond.
        assertEquals(LocalDate.now().atTime(start).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.getTriggerAtMs());
        shadowOf(alarms).fireAlarm(alarm);   // its start time has come
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof ReservationDialogActivity, 1000, 10_000));
        assertTrue(h.screen(), h.texts().contains("您预约的节目《" + row.get(0) + "》即将开始，是否立即观看？"));
        h.key("ok");
        awaitPlaying("cctv5");
        assertTrue(h.screen(), h.foreground() instanceof NewLiveVideoPlayActivity);
        Activity player = h.foreground();
        // send() fires the same PendingIntent again without the alarm manager, so the dialog's
        // second button can be tested.
        alarm.operation.send();   // once more: RIGHT to the second button, whose OK closes the reminder
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof ReservationDialogActivity, 1000, 10_000));
        h.keys("right");
        assertEquals(h.screen(), R.id.mainSeeAgain, h.focused().getId());
        h.keys("ok");
        // Closing the reminder returns to the same player instance, not a new one.
        assertTrue(h.screen(), h.foreground() == player);
    }

    @Test
    public void aChannelAddedInTheChannelManagerIsListedInMyChannels() {
        livePlayer();
        awaitPlaying("cctv1");
        h.key("ok");   // the channel list opens on 我的频道: the stand-in's favourites
        h.runUntilIdle(1000, 3000);
        // Before the change only CCTV-5 is a favourite, so CCTV-1's later appearance comes from
        // the manager.
        assertTrue(h.screen(), h.texts().contains("5 CCTV-5 体育") && !h.texts().contains("1 CCTV-1 综合"));
        for (String k : new String[]{"right", "ok"}) {   // its first item, 频道管理
            h.key(k);
            h.runUntilIdle(1000, 3000);
        }
        assertTrue(h.screen(), h.foreground() instanceof LiveChannelCollectActivity);
        h.key("ok");   // the focused channel, the first of 全部频道, becomes a favourite
        // Waits for the server call before BACK, so the list reloads with the new favourite.
        assertTrue(h.runUntil(() -> h.server.requests().contains("POST /user/ReCoollectorSetViewIsNot"), 1000, 5000));
        h.runUntilIdle(1000, 3000);
        h.key("back");   // back to the channel list on 我的频道
        h.runUntilIdle(1000, 3000);
        assertTrue(h.screen(), h.foreground() instanceof LivePopActivity && h.texts().contains("1 CCTV-1 综合"));
    }

    @Test
    public void backShowsTheExitRecommendationsAndAChannelOfThemPlays() {
        livePlayer();
        awaitPlaying("cctv1");
        h.key("back");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof LiveRecommedActivity && h.texts().contains("浙江卫视"), 1000, 10_000));
        // The recommendation screen opens with focus on the exit button.
        assertTrue(h.screen(), h.texts().contains("流浪地球") && h.focused().getId() == R.id.exit);
        for (String k : new String[]{"up", "right", "ok"}) {   // from the exit button up to the recommendations, the second
            h.key(k);
            h.runUntilIdle(1000, 3000);
        }
        awaitPlaying("zjtv");
    }

    @Test
    public void theExitButtonUnderTheRecommendationsLeavesThePlayerForTheHome() {
        livePlayer();
        awaitPlaying("cctv1");
        h.key("back");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof LiveRecommedActivity && h.texts().contains("浙江卫视"), 1000, 10_000));
        h.keys("up", "down");   // to the recommendations and down again to the exit button under them
        assertEquals(h.screen(), R.id.exit, h.focused().getId());
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity, 1000, 10_000));
    }

    @Test
    public void aBarrageAndAGiftPushedForAnInteractiveChannelShowOverIt() {
        livePlayer();
        awaitPlaying("cctv1");
        for (String k : new String[]{"0", "1", "3"}) {
            h.key(k);
        }
        awaitPlaying("ixdlive");
        DanmakuView barrage = (DanmakuView) h.foreground().findViewById(R.id.barrageLibrary);
        // The barrage is published only once the view is prepared and the looper is idle.
        assertTrue(h.runUntil(barrage::isPrepared, 1000, 5000));
        h.runUntilIdle(1000, 3000);
        h.publish("@@barrage/2026121101", "{\"content\":\"加油！\",\"offset\":0}");
        assertTrue(h.runUntil(() -> !barrage.getDanmakus().isEmpty(), 1000, 5000));
        assertEquals("加油！", barrage.getDanmakus().get(0).text);
        h.publish("@@gift/2026121101", "{\"uname\":\"小明\",\"count\":2,\"gift\":{\"name\":\"香气粑粑\",\"giftType\":\"AromaBB\"}}");
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("香气粑粑"), 1000, 5000));   // the gift's pop-up and frames
    }

    @Test
    public void thePlaybackCommandListsRecordedProgrammesAndYesterdaysPlaysAsCatchUp() {
        home();
        // the box's launch command for catch-up (HomePageReceiver): LiveBackPopActivity, on the first favourite, CCTV-5
        AppHarness.app().sendBroadcast(new Intent("com.evdanor.ixdelin").putExtra("cmd_ex", "show_playback_page"));
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof LiveBackPopActivity && h.texts().contains("直播中"), 1000, 10_000));
        for (String k : new String[]{"left", "up", "right"}) {   // from today's programmes to the days, yesterday, its programmes
            h.key(k);
            h.runUntilIdle(1000, 3000);
        }
        assertTrue(h.screen(), h.texts().contains("赛事重播") && !h.texts().contains("直播中"));
        h.key("ok");   // the first, 赛事重播 00:00-07:00
        String day = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        // The same catch-up form as the guide's: yesterday from 000000 to 070000 for 00:00-07:00.
        assertTrue(h.screen(), h.runUntil(() -> playing("tvod/cctv5/index.m3u8?starttime=" + day + "000000&endtime=" + day + "070000"), 1000, 10_000));
    }

    @Test
    public void theOlderPlayerPlaysTheUrlItIsStartedWith() {   // nothing in the app starts it: its Intent does
        home();
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context.
        AppHarness.app().startActivity(new Intent(AppHarness.app(), LiveVideoPlayActivity.class)
                .putExtra("url", "http://203.0.113.10:1935/live/zjtv/index.m3u8").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        awaitPlaying("zjtv");
    }
}
