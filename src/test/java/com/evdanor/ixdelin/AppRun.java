package com.evdanor.ixdelin;

import com.evdanor.ixdelin.activity.StartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app as the box runs it, for README's run command (not part of `mvn test`: its name is not a test's):
 * starts the launcher against the backend stand-in and the MQTT broker, then reads remote keys from standard
 * input, one a line (up down left right ok back menu 0..9, "text ..."), and after the start and each key lets the
 * app run until it is idle (after a key, moving its clock on by no more than PACE) and prints the foreground
 * activity, the focused view and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /** The looper's clock runs on while the next post is at most this far away. */
    private static final long GAP = 5000;
    /** After a key the looper's clock moves on at most this far: a person's pace between keys. */
    private static final long PACE = 1000;

    @Test
    public void run() throws Exception {
        AppHarness h = new AppHarness();
        try {
            h.launch();
            start(h);
            System.out.println("ready for keys");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                // Blank lines and lines starting with "#" are skipped, so a key file can hold
                // notes. The check is on the untrimmed line, so an indented "#" line is sent as a
                // key.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                h.key(line);
                h.runUntilIdle(GAP, PACE);
                // A key that brings the start screen back is followed change by change, like the
                // first start, instead of being printed once.
                if (h.foreground() instanceof StartActivity) {   // the app restarted (the auth-address editor): a new start
                    start(h);
                } else {
                    System.out.print(h.screen());
                }
            }
        } finally {
            // The harness stops even when a key throws or input ends.
            h.stop();
        }
    }

    /** The start, with each change of the screen on the way. */
    private static void start(AppHarness h) {
        // A one-element array so the lambda can keep the last printed screen; a plain local would
        // have to be effectively final.
        String[] last = {""};
        h.runUntil(() -> {
            String s = h.screen();
            if (!s.equals(last[0])) {
                System.out.print(s);
                last[0] = s;
            }
            // The condition never holds: the lambda only prints each changed screen, so the start
            // runs as long as runUntil lets it.
            return false;
        }, GAP, 120_000);
    }
}
