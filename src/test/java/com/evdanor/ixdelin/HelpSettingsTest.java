/*
 * Robolectric tests that drive the app by key presses through the harness h, starting from the
 * account page's icon row. They cover the help centre's question pages, the feedback picture, the
 * intro/outro skip preference and its effect on a player, and the pay password's create, change,
 * broadband-pay and close flows. Screen state is checked through the foreground activity and its
 * texts, and payment effects through requests and stored values on h.server.
 */
package com.evdanor.ixdelin;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.evdanor.ixdelin.activity.AllSreenPicActivity;
import com.evdanor.ixdelin.activity.HelpCenterActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.pay.activity.CreatePasswordActivity;
import com.evdanor.ixdelin.pay.activity.OrderSureActivity;
import com.evdanor.ixdelin.pay.activity.PayMainActivity;
import com.evdanor.ixdelin.pay.activity.SettingActivity;
import com.evdanor.ixdelin.pay.activity.UpdatePwActivity;
import com.ixdelin.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Help centre and settings, from the personal centre's account page. */
@RunWith(RobolectricTestRunner.class)
public class HelpSettingsTest extends HarnessTest {
    /** Home, the top bar's user icon, the account page's icon row (settings first, under 卡券; help next to it). */
    private void toIconRow() {
        h.home();
        h.keys("up", "right", "ok", "down", "down");
    }

    @Test
    public void movingDownTheHelpListShowsEachQuestionPage() {
        toIconRow();
        // The help icon sits right of settings; the centre opens on its shortcut question.
        h.keys("right", "ok");
        assertTrue(h.screen(), h.foreground() instanceof HelpCenterActivity && h.texts().contains("在全屏观看点播视频时，有哪些快捷操作？"));
        String[] firstQuestions = {"采用验证码登录绑定时，为什么收不到短信验证码?", "订购付费产品，必须要绑定手机号吗？", "页面内容一直呈现加载状态，无法观看怎么办？"};
        // Each DOWN must reveal the next question in this order.
        for (String q : firstQuestions) {
            h.keys("down");
            assertTrue(h.screen(), h.texts().contains(q));
        }
    }

    @Test
    public void feedbackShowsThePictureOfTheFeedbackBlock() {
        toIconRow();
        h.keys("right", "right", "ok");
        assertTrue(h.screen(), h.foreground() instanceof AllSreenPicActivity);
        // The picture is passed to the viewer as the "pic" extra.
        assertEquals("help/feedback_qr.jpg", h.foreground().getIntent().getStringExtra("pic"));
    }

    @Test
    public void skipIntroOutroSwitchIsSavedForThePlayers() {
        toIconRow();
        h.keys("ok");
        assertTrue(h.screen(), h.foreground() instanceof SettingActivity);
        // Switching on stores skipMode 0 and switching off stores 1; the -1 default shows whether
        // the key was written at all.
        h.keys("ok");   // 开启
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("videosettings", Context.MODE_PRIVATE).getInt("skipMode", -1));
        h.keys("right", "ok");   // 关闭
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("videosettings", Context.MODE_PRIVATE).getInt("skipMode", -1));
        h.server.markPaid("S200102");   // the test pays for 山海情 (60 s intro)
        // Backs out at most three times, stopping once home is in front.
        for (int i = 0; i < 3 && !(h.foreground() instanceof MainActivity); i++) {
            h.keys("back");
        }
        DetailTest.open(h, "人世间");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && h.texts().contains("全40集"), 1000, 20_000));
        h.keys("left", "down", "down", "down", "ok");   // 收藏, the episodes, their ranges, the first recommendation: 山海情
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof TvPlayInfoActivity && h.texts().contains("全36集"), 1000, 20_000));
        h.keys("ok");   // full screen
        // The full-screen activity's private mediaPlayer field is read by reflection.
        assertTrue(h.runUntil(() -> ReflectionHelpers.<MediaPlayer>getField(h.foreground(), "mediaPlayer").isPlaying(), 1000, 10_000));
        // With skipping switched off (1), a position under 60 s shows playback did not jump past
        // the intro.
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(h.foreground(), "mediaPlayer").getCurrentPosition() < 60_000);   // the intro is not skipped
    }

    @Test
    public void payPasswordIsCreatedThenChangedOnlyWithTheOldOneThenBroadbandPayAsksForIt() {
        toIconRow();
        h.keys("ok", "down", "ok");   // 创建开启
        assertTrue(h.screen(), h.foreground() instanceof CreatePasswordActivity);
        // New password typed twice, then confirmed.
        h.keys("text 1234", "down", "text 1234", "down", "ok");
        assertTrue(h.screen(), h.foreground() instanceof SettingActivity && h.texts().contains("修改密码"));
        h.keys("ok");
        assertTrue(h.screen(), h.foreground() instanceof UpdatePwActivity);
        // A wrong old password keeps the page open and the server keeps 1234.
        h.keys("text 9999", "down", "text 5678", "down", "text 5678", "down", "ok");
        assertTrue(h.screen(), h.foreground() instanceof UpdatePwActivity);
        assertEquals("1234", h.server.payPassword(DeviceInfo.getBroadbandAccount()));
        // Back, reopen the change page, and give the correct old password.
        h.keys("back", "ok", "text 1234", "down", "text 5678", "down", "text 5678", "down", "ok");
        assertTrue(h.screen(), h.foreground() instanceof SettingActivity);
        assertEquals("5678", h.server.payPassword(DeviceInfo.getBroadbandAccount()));

        for (int i = 0; i < 3 && !(h.foreground() instanceof MainActivity); i++) {
            h.keys("back");
        }
        h.keys("up", "right", "ok", "ok", "ok");   // the top bar's order tip: the order centre, its first group, the month package
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof PayMainActivity && h.focused().getId() == R.id.pay_view_1, 1000, 10_000));
        h.keys("ok");   // broadband pay: the password is asked for
        assertTrue(h.screen(), h.foreground() instanceof OrderSureActivity && h.focused().getId() == R.id.et_input);
        // A wrong password makes the error view visible.
        h.keys("text 9999", "ok");
        View error = h.foreground().findViewById(R.id.order_consumption_pwError);
        assertTrue(h.screen(), h.runUntil(() -> error.getVisibility() == View.VISIBLE, 1000, 10_000));
        h.keys("up", "up", "text 5678", "ok");   // the stand-in refuses broadband pay: the screen stays, no password error
        // Two broadband-pay requests means both the wrong and the right attempts reached the
        // server.
        assertTrue(h.screen(), h.runUntil(() -> h.server.requests().stream().filter("POST /pay/broadbandPay"::equals).count() == 2, 1000, 10_000));
        assertTrue(h.screen(), h.foreground() instanceof OrderSureActivity && error.getVisibility() == View.INVISIBLE);
        assertTrue(String.valueOf(h.server.queries()), h.server.queries().stream().noneMatch(q -> q.contains("password")));   // the pay password goes in the body, not the address
        for (int i = 0; i < 5 && !(h.foreground() instanceof MainActivity); i++) {
            h.keys("back");
        }
        // Focus is set on the user icon directly instead of moving to it by keys.
        h.foreground().findViewById(R.id.im_user).requestFocus();
        h.keys("ok", "down", "down", "ok");   // the top bar's user icon, the settings again
        assertTrue(h.screen(), h.foreground() instanceof SettingActivity);
        // Closing asks for the current password; afterwards the server holds none and the button
        // reads 创建开启 again.
        h.keys("down", "right", "ok", "text 5678", "down", "ok");   // 关闭, with the current one
        assertTrue(h.screen(), h.foreground() instanceof SettingActivity && h.texts().contains("创建开启"));
        assertNull(h.server.payPassword(DeviceInfo.getBroadbandAccount()));
        h.keys("down", "ok");   // 系统设置: 前往
        // The last intent sent outside the app must target the system settings package.
        assertEquals("com.android.settings", AppHarness.OUTSIDE.get(AppHarness.OUTSIDE.size() - 1).getComponent().getPackageName());
    }
}
