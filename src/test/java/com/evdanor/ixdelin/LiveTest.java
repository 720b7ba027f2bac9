package com.evdanor.ixdelin;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Issue 10: live TV from the home's live header, against the stand-in's channels (backend-data.json). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private AppHarness h;

    @Before
    public void setUp() throws Exception {
        h = new AppHarness();
    }

    @After
    public void tearDown() {
        h.stop();
    }

    /** From the launcher to the live player: the 直播 column, its header's last-channel tile, OK. */
    private void livePlayer() {
        h.launch();
        assertTrue(h.runUntil(() -> h.foreground() instanceof MainActivity, 60_000, 120_000));
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("新闻") && h.focused() != null, 5_000, 30_000));
        h.key("right");
        h.runUntilIdle(1000, 10_000);
        h.key("down");
        h.runUntilIdle(1000, 10_000);
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof NewLiveVideoPlayActivity, 1000, 10_000));
    }

    private boolean playing(String channel) {
        List<DataSource> played = h.played();
        return !played.isEmpty() && played.get(played.size() - 1)
                .equals(DataSource.toDataSource("http://203.0.113.10:1935/live/" + channel + "/index.m3u8"));
    }

    private void awaitPlaying(String channel) {
        assertTrue(channel + "\n" + h.screen(), h.runUntil(() -> playing(channel), 1000, 10_000));
    }

    @Test
    public void theLastChannelTilePlaysAChannelAndTheKeysChangeItInNumberOrder() {
        livePlayer();
        awaitPlaying("cctv1");   // no channel played before: the first channel
        assertTrue(h.screen(), h.texts().contains("CCTV-1 综合"));   // the banner
        h.key("down");
        awaitPlaying("cctv5");
        h.key("down");
        awaitPlaying("zjtv");
        h.key("up");
        awaitPlaying("cctv5");
        for (String k : new String[]{"0", "1", "2"}) {
            h.key(k);
        }
        awaitPlaying("hntv");
        assertTrue(h.screen(), h.texts().contains("湖南卫视"));
    }
}
