package com.evdanor.ixdelin;

import android.database.DatabaseUtils;

import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.google.gson.JsonObject;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.LogUploader;
import com.zalronix.LogCollector.db.RHSQLOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** RHLogger's and DataCollector's data logs (on when AppConfig.testMode), UpdateService's queue of unsent ones, LogUploader's play logs. */
@RunWith(RobolectricTestRunner.class)
public class LogCollectionTest extends HarnessTest {

    @Before
    public void setUp() throws Exception {
        // Runs after the superclass's @Before has made the harness, but before any screen starts.
        AppConfig.testMode = true;
    }

    @After
    public void tearDown() {
        // Both flags are static and outlive the test, so both are reset here; otherwise later
        // tests would collect and upload logs.
        AppConfig.testMode = false;
        LogUploader.enabled = false;
    }

    private static long queued() {
        // Counts the rows of the unsent-log table.
        return DatabaseUtils.queryNumEntries(new RHSQLOpenHelper(AppHarness.app()).getReadableDatabase(), RHSQLOpenHelper.TABLE_NAME);
    }

    @Test
    public void aLogTheServerRefusedIsQueuedAndSentOnTheQueuesNextRun() {
        h.server.setLogServerDown(true);
        h.home();   // the start's login log fails: UpdateService keeps it
        assertTrue(h.runUntil(() -> queued() > 0, 1000, 5000));
        assertTrue(h.server.collectedLogs().isEmpty());

        h.server.setLogServerDown(false);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));   // the queue's next run
        assertTrue(h.screen(), h.runUntil(() -> queued() == 0, 1000, 10_000));
        // Exactly one login log for the account must arrive, so the queued log is sent once after
        // the retry.
        assertEquals(h.server.collectedLogs().toString(), 1,
                h.server.collectedLogs().stream().filter(l -> l.startsWith("logon|") && l.contains("|ixd0571000123|")).count());
    }

    @Test
    public void withCollectionOnTheLivePlayersDataAndPlayLogsAreSent() {
        h.server.setLogCollection(1, 31);   // on, an upload every 31 s (the least the app takes; its timer runs on real time)
        h.home();
        for (String k : new String[]{"right", "down", "ok"}) {   // the 直播 column's last-channel tile: CCTV-1
            h.key(k);
            h.runUntilIdle(1000, 10_000);
        }
        assertTrue(h.screen(), h.foreground() instanceof NewLiveVideoPlayActivity);
        // A wall-clock bound, because the upload timer runs on real time: up to 60 s of looper
        // runs, about two 31 s periods.
        long end = System.currentTimeMillis() + 60_000;
        while (h.server.liveLogs().isEmpty() && System.currentTimeMillis() < end) {
            h.runUntilIdle(0, 0);
        }
        assertTrue(h.server.collectedLogs().toString(),   // DataCollector: the channel's start, 3 s in
                h.server.collectedLogs().stream().anyMatch(l -> l.startsWith("live|") && l.contains("|cctv1|CCTV-1 综合|")));
        assertEquals(1, h.server.liveLogs().size());   // LogUploader: the play log the player kept
        JsonObject batch = h.server.liveLogs().get(0), log = batch.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("object");
        // The four values are checked as one joined string, so a failure shows the whole batch.
        assertEquals(batch.toString(), "2|0571|cctv1|1", batch.get("logType").getAsString() + "|" + batch.get("deviceRegionId").getAsString()
                + "|" + log.get("ChannelID").getAsString() + "|" + log.get("Status").getAsInt());
    }
}
