package com.evdanor.ixdelin;

import android.view.View;

import com.evdanor.ixdelin.activity.MsgPopDialogActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.ixdelin.util.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 12: the personal centre's tabs: history, favourites, messages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    private AppHarness h;

    @Before
    public void setUp() throws Exception {
        h = new AppHarness();
    }

    @After
    public void tearDown() {
        h.stop();
    }

    private void keys(String... keys) {
        for (String k : keys) {
            h.key(k);
            h.runUntilIdle(1000, 10_000);
        }
    }

    @Test
    public void aPushedSystemMessagePopsUpAndIsListedUnreadThenRead() {
        h.home();
        h.publish(DeviceInfo.getGroupId() + "@@system/" + DeviceInfo.getBroadbandAccount(), "[{\"ClassName\": \"系统通知\", \"MsgList\": "
                + "[{\"Name\": \"停机维护通知\", \"Content\": \"今晚零点起系统维护两小时\", \"PushTime\": \"" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 3_600_000)) + "\", \"JumpType\": \"0\"}]}]");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MsgPopDialogActivity, 1000, 10_000));
        assertTrue(h.screen(), h.texts().contains("停机维护通知") && h.texts().contains("今晚零点起系统维护两小时"));
        keys("ok", "up", "right", "ok");   // closes the pop-up; the top bar's user icon opens the personal centre
        assertTrue(h.screen(), h.foreground() instanceof PersonalActivity);
        keys("right", "right", "right", "down");   // the messages tab, then its class tabs
        assertTrue(h.screen(), h.texts().contains("系统通知") && h.texts().contains("停机维护通知"));
        keys("down");   // past the class tabs to the message
        View item = h.focused();
        assertEquals(View.VISIBLE, item.findViewById(R.id.rl_unread_icon).getVisibility());
        keys("ok");
        assertEquals(View.VISIBLE, item.findViewById(R.id.rl_read_icon).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.rl_unread_icon).getVisibility());
    }
}
