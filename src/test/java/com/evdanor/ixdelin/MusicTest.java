package com.evdanor.ixdelin;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evdanor.ixdelin.Lyric.LyricSentenceHolder;
import com.evdanor.ixdelin.Lyric.LyricView;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MusicPlayNewActivity;
import com.evdanor.ixdelin.activity.MyMusicActivity;
import com.evdanor.ixdelin.activity.TotalDetailActivity;
import com.evdanor.ixdelin.activity.VodListActivity;
import com.evdanor.ixdelin.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A music column's songs play as MusicService's playlist, with the player's play modes, list and lyrics; my music's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest extends HarnessTest {

    /** Keys a second or two apart (the player hides its controls after 5 s). */
    private void keys(String... keys) {
        for (String k : keys) {
            h.key(k);
            h.runUntilIdle(1000, 2_000);
        }
    }

    /** The song playing: the last source given to a media player, after the stand-in's videourl. */
    private String playing() {
        List<DataSource> played = h.played();
        String url = ReflectionHelpers.getField(played.get(played.size() - 1), "dataSource");
        return url.substring(url.indexOf("/vod/") + 5);
    }

    /** From home: the bar's 音乐 column, its songs (category 金曲), OK on the n-th (from 0). */
    private MusicPlayNewActivity play(int n) {
        h.home();
        keys("right", "right", "right", "ok", "right");
        assertTrue(h.screen(), h.foreground() instanceof VodListActivity);
        for (int i = 0; i < n; i++) {
            keys("down");
        }
        keys("ok");
        assertTrue(h.screen(), h.foreground() instanceof MusicPlayNewActivity);
        return (MusicPlayNewActivity) h.foreground();
    }

    @Test
    public void okOnASongPlaysTheColumnFromItNextAndPreviousFollowThePlayMode() {
        play(1);
        assertEquals("U600602/1.mp3", playing());
        assertTrue(h.screen(), h.texts().contains("月亮代表我的心-邓丽君"));
        keys("right", "right");   // next, in order round the column's list
        assertEquals("U600601/1.mp3", playing());
        keys("left");   // previous
        assertEquals("U600603/1.mp3", playing());
        keys("down", "down", "left", "ok");   // the controls, play, 上一首
        assertEquals(h.screen(), R.id.iv_last, h.focused().getId());
        assertEquals("U600602/1.mp3", playing());
        keys("right", "right", "ok");   // play, 下一首
        assertEquals("U600603/1.mp3", playing());
        keys("right", "right", "ok");   // the list button, then the mode button: one song
        assertTrue(h.screen(), h.texts().contains("单曲播放"));
        int n = h.played().size();
        assertTrue(h.runUntil(() -> h.played().size() > n, 1000, 70_000));   // 甜蜜蜜 (a minute) ends: again
        assertEquals("U600603/1.mp3", playing());
        keys("back", "back");   // home's mini-player shows it; its disc reopens the player on the list playing
        assertTrue(h.screen(), h.foreground() instanceof MainActivity && h.texts().contains("甜蜜蜜"));
        keys("left", "left", "left", "left", "down", "down", "right", "right", "right", "right", "ok");   // 全部's 纪录片: the column's top bar shows it too
        assertTrue(h.screen(), h.foreground() instanceof TotalDetailActivity && h.texts().contains("甜蜜蜜"));
        keys("back");
        int m = h.played().size();
        keys("up", "up", "up", "right", "right", "right", "ok");   // the top bar: search, user, order centre, the disc
        assertTrue(h.screen(), h.foreground() instanceof MusicPlayNewActivity && h.texts().contains("甜蜜蜜-邓丽君"));
        assertEquals(m, h.played().size());
        keys("right");
        assertEquals("U600601/1.mp3", playing());
        Activity player = h.foreground();
        keys("down", "down", "right", "right", "right", "ok");   // the mode button again: one song -> shuffled, next takes any song of the list
        assertEquals("随机播放", ((TextView) player.findViewById(R.id.tv_cycle)).getText().toString());
        keys("left", "left");   // the list button, then 下一首
        assertEquals(h.screen(), R.id.iv_next, h.focused().getId());
        List<String> songs = Arrays.asList("U600601/1.mp3", "U600602/1.mp3", "U600603/1.mp3");
        boolean inOrder = true;
        for (int i = 0; i < 12; i++) {
            int before = songs.indexOf(playing()), k = h.played().size();
            h.key("ok");
            assertTrue(h.runUntil(() -> h.played().size() > k, 100, 5_000));
            assertTrue(playing(), songs.contains(playing()));
            inOrder &= songs.indexOf(playing()) == (before + 1) % songs.size();
        }
        assertFalse("twelve shuffled songs in list order", inOrder);
    }

    @Test
    public void afterAPlaybackErrorTheHomesPlayButtonPlaysTheSongAgain() {
        play(0);
        Object service = ReflectionHelpers.getField(ReflectionHelpers.getField(h.foreground(), "playbackBinder"), "this$0");
        shadowOf((MediaPlayer) ReflectionHelpers.getField(service, "mediaPlayer")).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        int n = h.played().size();
        keys("back", "back", "up", "up", "up", "right", "right", "right", "right");   // home's top bar: its mini-player's play button
        assertEquals(h.screen(), R.id.iv_play_pause, h.focused().getId());
        keys("ok", "ok");   // it still shows playing: pause, then play
        assertEquals(n + 1, h.played().size());
        assertEquals("U600601/1.mp3", playing());
    }

    @Test
    public void thePlayersListHoldsTheColumnsSongsAndOkOnOnePlaysIt() {
        play(0);
        keys("down", "down", "right", "right", "ok");   // the controls up, play, 下一首, the list button
        assertTrue(h.screen(), h.texts().containsAll(Arrays.asList("茉莉花", "月亮代表我的心", "甜蜜蜜")));
        keys("down", "ok");   // the list's playing row has the focus: the next row
        assertEquals("U600602/1.mp3", playing());
        assertTrue(h.screen(), h.texts().contains("月亮代表我的心-邓丽君"));
    }

    @Test
    public void theMusicHeadersMyMusicTileOpensMyMusicWhoseTabsTurnItsPages() {
        h.home();
        keys("right", "right", "right", "down");   // the 音乐 column's header (HeadMusicView): its big tile first
        assertEquals(h.screen(), R.id.anv_6, h.focused().getId());
        keys("left");   // 我的音乐, the last of the small tiles on its left
        assertEquals(h.screen(), R.id.anv_4, h.focused().getId());
        h.key("ok");
        h.runUntilIdle(1000, 5_000);
        assertTrue(h.screen(), h.foreground() instanceof MyMusicActivity);
        ViewPager pager = ReflectionHelpers.getField(h.foreground(), "viewPager");
        assertTrue(h.screen(), h.texts().containsAll(Arrays.asList("MV", "专题", "歌曲")) && pager.getCurrentItem() == 0);
        int[] tabs = {R.id.rb_mv, R.id.rb_sub, R.id.rb_songlist};
        for (int tab = 1; tab < 3; tab++) {
            keys("right");
            assertEquals(h.screen(), tabs[tab], h.focused().getId());
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    @Test
    public void myMusicsClearAllEmptiesTheMvPageAndDownThenStaysOnIt() {
        h.home();
        keys("right", "right", "right", "down", "left", "ok");   // the 音乐 header's 我的音乐 tile
        h.runUntilIdle(1000, 5_000);
        assertTrue(h.screen(), h.foreground() instanceof MyMusicActivity);
        keys("down", "1");   // the MV page's first item; 1: the delete menu
        assertEquals(h.screen(), R.id.id_historySingleDelete, h.focused().getId());
        keys("right", "ok", "down");   // 全部删除, then DOWN with no item left to go back to
        assertTrue(h.screen(), h.foreground() instanceof MyMusicActivity && !h.texts().contains("完美的一天"));
    }

    @Test
    public void thePlayerTileWithNothingPlayedYetOpensTheIdlePlayerAndBackReturnsHome() {
        h.home();
        keys("right", "right", "right", "down", "left", "left", "left", "left");   // the header's player tile, left of 我的音乐
        assertEquals(h.screen(), R.id.anv_1, h.focused().getId());
        keys("ok");
        assertTrue(h.screen(), h.foreground() instanceof MusicPlayNewActivity);
        assertEquals("播放列表(0)", ((TextView) h.foreground().findViewById(R.id.tv_playlist_size)).getText().toString());   // the hidden list's size line
        assertTrue(h.played().isEmpty());
        keys("back");
        assertTrue(h.screen(), h.foreground() instanceof MainActivity);
    }

    private static String highlighted(LyricView v) {
        List<LyricSentenceHolder.Sentence> lines = ReflectionHelpers.getField(v, "sentencelist");
        return lines == null ? null : lines.get((int) ReflectionHelpers.getField(v, "index")).content;
    }

    @Test
    public void theHighlightedLyricLineFollowsThePlaybackPosition() {
        MusicPlayNewActivity player = play(0);   // 茉莉花: lines at 0:10, 0:20, 0:30 in the stand-in's lyric file
        LyricView lyric = (LyricView) player.findViewById(R.id.tv_singer);
        MusicService.MusicBinder binder = ReflectionHelpers.getField(player, "playbackBinder");
        String[] lines = {"好一朵美丽的茉莉花", "芬芳美丽满枝桠", "又香又白人人夸"};
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            assertTrue(h.screen(), h.runUntil(() -> line.equals(highlighted(lyric)), 1000, 15_000));
            int at = binder.getPlaybackInfo().getInt("current_play_position");
            assertTrue(at + " ms", at >= (i + 1) * 10_000 && at < (i + 1) * 10_000 + 1_500);
        }
    }
}
