package com.evdanor.ixdelin;

import android.app.Activity;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.ChangeAuthUrlActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.StartActivity;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.repository.db.ChannelRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start from the launcher against the backend stand-in, boot auth refused, the hidden auth-address editor. */
@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest extends HarnessTest {

    @Test
    public void theStartReachesTheHomeScreenWithChannelsAndTodaysProgrammes() {
        Activity start = h.launch();
        assertTrue(start instanceof StartActivity);
        assertTrue(h.runUntil(() -> h.foreground() instanceof MainActivity, 60_000, 120_000));

        // The text is read from the start screen after the home screen has come up, so this checks
        // the last value it reached before finishing.
        assertEquals("100%", ((TextView) start.findViewById(R.id.progressText)).getText().toString());
        assertTrue(start.isFinishing());
        assertTrue(h.runUntil(() -> h.mqttClients().contains(DeviceInfo.getDeviceId()), 1000, 5000));   // the push service
        // the app's own database, as the live screens read it: the first channel and its programmes of today
        ChannelRepository channels = DbManager.getInstance().getCollectionRepository();
        assertFalse(channels.getAllChannels().isEmpty());
        List<ChannellistBean> first = new ArrayList<>();
        List<List<ProgramBean>> today = new ArrayList<>();
        // Both loads answer through callbacks, which may come later. The lists collect the
        // results, and the programme load runs inside the first callback so that it uses the
        // default channel's id.
        channels.loadDefaultChannel(ch -> {
            first.add(ch);
            // LocalDate.toString() gives the ISO yyyy-MM-dd form, so only today's programmes are
            // asked for.
            channels.loadPrograms(ch.getId(), LocalDate.now().toString(), today::add);
        });
        // Waits for the inner callback. Without this wait, the get(0) calls below would throw on
        // an empty list.
        assertTrue(h.runUntil(() -> !today.isEmpty(), 1000, 5000));
        assertNotNull(first.get(0).getChannelId());
        assertFalse(today.get(0).isEmpty());
        // Every programme of the day must belong to the default channel, not just the first one.
        for (ProgramBean p : today.get(0)) {
            assertEquals(first.get(0).getChannelId(), p.getChannelId());
        }
    }

    @Test
    public void refusedBootAuthAlternatesTheTwoAuthAddressesAndShowsTheErrorDialog() {
        h.server.setAccount("ixd-not-this-box");
        h.launch();
        // Four calls are the fewest that show the main address twice and the backup twice. The
        // dialog must be up too before the order is checked.
        assertTrue(h.runUntil(() -> authCalls().size() >= 4 && h.dialog() != null, 60_000, 300_000));

        List<String> auth = authCalls();   // the two addresses take turns, from the main one on
        String main = ConfigPrefs.getInstance().getString("authUrl");
        String bak = ConfigPrefs.getInstance().getString("authUrlBak");
        assertEquals(auth.toString(), main, auth.get(0));
        // Even positions hold the main address and odd ones the backup: main, bak, main, bak.
        for (int i = 1; i < auth.size(); i++) {
            assertEquals(auth.toString(), i % 2 == 0 ? main : bak, auth.get(i));
        }
        assertTrue(h.dialog().isShowing());
        assertTrue(h.foreground() instanceof StartActivity);
    }

    @Test
    public void zeroFiveTimesOpensTheAuthAddressEditorWhoseAddressTheNextBootAuthCalls() {
        h.launch();
        for (int i = 0; i < 5; i++) {
            h.key("0");
            // Lets each press be handled before the next one is sent.
            h.runUntilIdle(0, 0);
        }
        Activity editor = h.foreground();
        assertTrue(String.valueOf(editor), editor instanceof ChangeAuthUrlActivity);

        for (String k : new String[]{"text 203.0.113.12:8095/", "down", "text 203.0.113.12:8096/", "down"}) {   // the backup address under the main one, the buttons under it (确认 first, under the text)
            h.key(k);
        }
        assertEquals(h.screen(), R.id.id_tv_ok, h.focused().getId());
        // The calls are counted before OK, so only calls made by the restarted app are looked at
        // below.
        int before = h.calls().size();
        h.key("ok");
        assertEquals("http://203.0.113.12:8095/", ConfigPrefs.getInstance().getString("authUrl"));

        // the editor restarts the app; the new start's boot auth goes to the saved main address
        assertTrue(h.runUntil(() -> h.foreground() instanceof MainActivity, 60_000, 120_000));
        List<String> after = h.calls().subList(before, h.calls().size());
        assertTrue(after.toString(), after.contains("http://203.0.113.12:8095/"));
        assertNotNull(h.foreground());
    }

    /** The boot auth calls: those to an auth address, whose ports (8093/8094) serve nothing else. */
    private List<String> authCalls() {
        List<String> auth = new ArrayList<>();
        for (String c : h.calls()) {
            // Matching is by port alone, so an address on another port, such as the one typed in
            // the editor, never counts here.
            if (c.endsWith(":8093/") || c.endsWith(":8094/")) {
                auth.add(c);
            }
        }
        return auth;
    }
}
