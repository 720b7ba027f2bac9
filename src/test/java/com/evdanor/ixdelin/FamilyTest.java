package com.evdanor.ixdelin;

import com.evdanor.ixdelin.activity.CloudListActivity;
import com.evdanor.ixdelin.activity.CloudListPopDialogActivity;
import com.evdanor.ixdelin.activity.OperationActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The family circle from the account page's family row: binding, the cloud watch-list, invitations. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends HarnessTest {
    /**
     * The box's id as it appears in the push topics, after the topic name and a slash.
     */
    private static final String UIS = "uis-3-0571000123";

    /** Home → personal centre → account tab → down past the account row to the family row. */
    private void familyRow() {
        h.home();
        h.keys("up", "right", "ok");
        // At most 8 DOWN presses until the focus is inside an AccountBottomView.
        for (int i = 0; i < 8 && !inFamilyRow(h.focused()); i++) {
            h.keys("down");
        }
    }

    private static boolean inFamilyRow(android.view.View v) {
        // Walks up the parents; it stops at null or at a parent that is not a View, so it ends at
        // the root.
        return v != null && (v instanceof com.evdanor.ixdelin.view.AccountBottomView || v.getParent() instanceof android.view.View && inFamilyRow((android.view.View) v.getParent()));
    }

    @Test
    public void aWrongSmsCodeIsRefusedTheRightOneBindsAndTheFamilyRowShowsTheFamily() {
        // Passing null leaves the box unbound.
        h.server.bind(null);   // a box not bound yet
        familyRow();
        assertEquals(h.screen(), R.id.howToOpenTxt, h.focused().getId());
        h.keys("ok", "ok");   // the guide's login button opens the binding dialog
        assertTrue(h.screen(), h.foreground() instanceof OperationActivity && h.focused().getId() == R.id.et_account);
        String code = h.server.verCode("13900000302");   // the SMS the phone got
        // Always differs from the right code. For example, "123456" gives "123457", and "999999"
        // wraps to "0"; leading zeros are lost.
        String wrong = String.valueOf((Integer.parseInt(code) + 1) % 1_000_000);
        h.keys("text 13900000302", "down", "down", "text " + wrong, "down", "down", "ok");
        // On a refused code the dialog stays open with the error.
        assertTrue(h.screen(), h.screen().contains("验证码错误") && h.dialog() != null);
        h.keys("up", "text " + code, "down", "down", "ok");
        assertTrue(h.screen(), h.dialog() == null);
        h.keys("back");
        assertTrue(h.screen(), h.foreground() instanceof PersonalActivity && h.texts().contains("家庭圈 - 张家小院"));
    }

    private JsonObject item(String media, String title) {
        JsonObject it = new JsonObject();
        it.addProperty("media", media);
        it.addProperty("title", title);
        it.addProperty("mediaType", "2");
        return it;
    }

    @Test
    public void theCloudListShowsSentItemsDeletesOneAndIsEmptiedByAPushedDeleteAll() {
        h.server.bind("13900000302");
        h.server.addCloudItem("301", "13900000301", item("m-101", "流浪地球"));
        h.server.addCloudItem("301", "13900000301", item("m-102", "人世间"));
        familyRow();
        h.keys("left", "ok");   // the family row (the family open): down from the settings icon to the member button, left to the cloud list
        assertTrue(h.screen(), h.foreground() instanceof CloudListActivity && h.texts().containsAll(Arrays.asList("流浪地球", "人世间")));
        h.keys("down", "menu", "ok");   // the first item; the menu's delete dialog: delete one (edit mode)
        h.keys("down", "ok");   // the focus went back to the top row: down to the first item, ok deletes it
        // On the test server, only the second item is left.
        assertEquals(Arrays.asList("m-102"), h.server.cloudMedia("301"));
        assertFalse(h.screen(), h.texts().contains("流浪地球"));
        // The test server is emptied before the push, so whatever the page loads on the push
        // agrees with it.
        h.server.clearCloud("301");
        h.publish("@@cloudlistdeleteall/" + UIS, "{\"fromUser\": \"13900000301\", \"familyId\": \"301\"}");
        assertTrue(h.screen(), h.runUntil(() -> !h.texts().contains("人世间"), 1000, 10_000));
    }

    @Test
    public void aPushedInvitationPopsTheDialogAndAcceptingJoinsTheFamily() {
        h.server.bind("13800000123");
        h.home();
        // The invitation is made on the test server first; its message id goes in the push so
        // accepting can refer to it.
        String id = h.server.invite("301", "13900000301", "13800000123");
        h.publish("@@cloudlistinvite/" + UIS, "{\"fromUser\": \"13900000301\", \"fromUserName\": \"张爸爸\", \"familyId\": \"301\", \"familyName\": \"张家小院\", "
                + "\"messageId\": \"" + id + "\", \"toUser\": \"13800000123\"}");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof CloudListPopDialogActivity, 1000, 10_000));
        h.keys("ok");
        // Membership is checked on the test server, not only on screen.
        assertTrue(h.server.members("301").contains("13800000123"));
        assertTrue(h.screen(), h.foreground() instanceof PersonalActivity && h.texts().contains("家庭圈 - 张家小院"));
    }
}
