/*
 * Drives the app's order and pay screens with key presses and checks each step against the billing
 * server the harness runs. Tests first put state on the server through h.server (orders, vouchers,
 * a confirmed payment), then move from the home with h.key or h.keys and poll with h.runUntil
 * until the expected activity or text shows. The pay test reads the QR codes back out of the
 * rendered bitmaps with ZXing. The reminder test takes the alarm the app scheduled from
 * Robolectric's shadow AlarmManager and fires it by hand.
 */
package com.evdanor.ixdelin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.OrderRemindDialogActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.pay.activity.MyOrderActivity;
import com.evdanor.ixdelin.pay.activity.MyVoucherActivity;
import com.evdanor.ixdelin.pay.activity.OrderCActivity;
import com.evdanor.ixdelin.pay.activity.OrderActivity;
import com.evdanor.ixdelin.pay.activity.PayMainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and pay against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends HarnessTest {
    /**
     * The account that orders and vouchers are added for on the server, taken from DetailTest so
     * both tests use the same one.
     */
    static final String USER = DetailTest.USER;

    /** The text of the QR code the pay view shows. */
    private String qrCode(int payView) throws Exception {
        // The lookup starts inside the given pay view because each pay view holds its own iv_pay,
        // so a search from the activity's root would not tell them apart.
        ImageView icon = h.foreground().findViewById(payView).findViewById(R.id.iv_pay);
        Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel in row order, with the width as stride, which is
        // the layout RGBLuminanceSource reads.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, so it decodes without
        // searching for it; if no code is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void theBuyButtonOpensThePackagesTheChosenOnesQrCodesWaitUnpaidOncePaidTheItemPlays() throws Exception {
        h.home();
        DetailTest.open(h, "长津湖");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MovieInfoActivity && h.texts().contains("猜你喜欢"), 1000, 20_000));
        assertEquals(R.id.rl_buy, h.focused().getId());
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof OrderActivity, 1000, 10_000));
        h.runUntilIdle(1000, 5_000);
        h.key("ok");   // the package's month code
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof PayMainActivity && h.texts().contains("30.00"), 1000, 10_000));   // its price
        String wx = qrCode(R.id.pay_view_2);
        // Both codes must carry the same order number: it is cut off after the first code's prefix
        // and rebuilt into the text expected of the second code.
        String order = wx.substring("weixin://wxpay/bizpayurl?pr=".length());
        assertEquals("weixin://wxpay/bizpayurl?pr=" + order, wx);
        assertEquals("https://qr.alipay.com/" + order, qrCode(R.id.pay_view_3));
        // With no payment made, the page must still be up after this idling, the code panel
        // showing and the success panel hidden.
        h.runUntilIdle(10_000, 60_000);   // nothing pays
        assertTrue(h.screen(), h.foreground() instanceof PayMainActivity);
        assertEquals(View.VISIBLE, h.foreground().findViewById(R.id.payview).getVisibility());
        assertEquals(View.GONE, h.foreground().findViewById(R.id.rlPaySucss).getVisibility());

        // Once the server marks the package paid, the success panel must appear, then the page
        // must go back to OrderActivity by itself.
        h.server.confirmPayment("PKG-MOVIE-M");   // the test pays: the success page, closing after its count down
        assertTrue(h.screen(), h.runUntil(() -> h.foreground().findViewById(R.id.rlPaySucss).getVisibility() == View.VISIBLE, 1000, 10_000));
        assertTrue(h.screen(), h.texts().contains("影视VIP包月"));
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof OrderActivity, 1000, 20_000));
        h.key("back");
        // Back on the detail page, the hidden buy button shows the item is now allowed to play.
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MovieInfoActivity
                && h.foreground().findViewById(R.id.rl_buy).getVisibility() == View.GONE, 1000, 10_000));   // authorised again
        assertEquals(h.screen(), R.id.rl_full_screen, h.focused().getId());
        h.key("ok");
        assertEquals(h.screen(), R.id.sv_movie_preview, h.focused().getId());   // full screen
        // Each round moves the main looper 20 s on and also sleeps a real 1.1 s for work timed on
        // the real clock; t counts the looper's seconds, so at most 20 rounds, 400 s. The loop
        // ends early if the detail page leaves, which the next assertion then fails.
        for (int t = 0; t < 400 && h.foreground() instanceof MovieInfoActivity; t += 20) {   // on past the preview's 5 minutes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            Thread.sleep(1100);
            h.runUntilIdle(1000, 1000);
        }
        assertTrue(h.screen(), h.foreground() instanceof MovieInfoActivity);
    }

    @Test
    public void theOrderTipOpensTheOrderCentreItsGroupsThenWhatIsOrdered() {
        h.home();
        h.keys("up", "right", "right", "ok");   // the top bar: search, user, the order tip
        assertTrue(h.screen(), h.foreground() instanceof OrderCActivity);
        RecyclerView groups = h.foreground().findViewById(R.id.order_center_list);
        // The list fills asynchronously, so the test waits for an adapter and exactly two rows,
        // the two groups.
        assertTrue(h.screen(), h.runUntil(() -> groups.getAdapter() != null && groups.getChildCount() == 2, 1000, 10_000));
        assertTrue(h.screen(), h.texts().stream().noneMatch(t -> t.startsWith("已订")));
        LocalDateTime end = LocalDateTime.now().plusDays(20);
        // Added only after the centre first loaded, so its validity line can appear only if the
        // centre reloads after the back key.
        h.server.addOrder(USER, "PKG-MOVIE-M", end);
        h.key("ok");   // the first group's packages
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof OrderActivity, 1000, 10_000));
        h.key("back");   // the order centre reloads
        // For an order ending 20 days on, the row reads 已订:, the fixed run of spaces, that end
        // date, then 前有效.
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof OrderCActivity
                && h.texts().contains("已订:                 " + end.toLocalDate() + "前有效"), 1000, 10_000));
    }

    /**
     * Seconds-precision time as the reminder and voucher texts show it; the tests clear nanos from
     * their times so both sides agree.
     */
    private static String time(LocalDateTime t) {
        return t.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** From the home, the personal centre's account tab (the top bar's user icon), then the keys to one of its buttons and OK. */
    private void personal(String... keys) {
        h.home();
        // Up to the top bar, right to the user icon, OK opens the personal centre before the
        // caller's keys run.
        h.keys("up", "right", "ok");
        assertTrue(h.screen(), h.foreground() instanceof PersonalActivity);
        h.keys(keys);
    }

    @Test
    public void thePersonalCentresOrderCentreIconOpensTheOrderCentre() {
        personal("down", "down", "left", "left", "ok");   // 卡券, the icon row's 设置 under it, 双屏, 订购中心
        assertTrue(h.screen(), h.foreground() instanceof OrderCActivity);
    }

    @Test
    public void anOrderIsListedItsRenewalCancelledThenItsExpiryReminderPopsUpAtTheAlarm() throws Exception {
        // Nanos are cleared so the alarm's milliseconds and the reminder text's seconds both match
        // end exactly.
        LocalDateTime end = LocalDateTime.now().plusDays(3).withNano(0);
        h.server.addOrder(USER, "PKG-KIDS-M", end);
        personal("down", "down", "ok");   // the order's row, 我的订购 under it
        assertTrue(h.screen(), h.foreground() instanceof MyOrderActivity);
        for (String t : new String[]{"少儿乐园包月", "15.00", "有效", "取消续订", end.toLocalDate().toString()}) {
            assertTrue(h.screen(), h.texts().contains(t));
        }
        h.key("down");   // the order
        h.key("ok");
        h.runUntilIdle(1000, 5_000);
        assertTrue(h.screen(), h.dialog() != null);
        h.key("ok");   // 确定
        // The cancel button's text disappearing is the sign the cancel went through; the request
        // check after it shows it reached the server.
        assertTrue(h.screen(), h.runUntil(() -> !h.texts().contains("取消续订"), 1000, 10_000));   // the backend's @@paymsg confirms it
        assertTrue(h.server.requests().contains("POST /pay/userCancelRenew"));

        AlarmManager alarms = (AlarmManager) AppHarness.app().getSystemService(Context.ALARM_SERVICE);
        // Up to 40 rounds of one real second plus looper idling, ending as soon as any alarm is
        // scheduled.
        for (int i = 0; i < 40 && shadowOf(alarms).getScheduledAlarms().isEmpty(); i++) {   // home's reminders again 15 s after
            Thread.sleep(1000);
            h.runUntilIdle(1000, 1000);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        // The first scheduled alarm must go off at the order's end, read in the device's time
        // zone.
        assertEquals(end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.getTriggerAtMs());
        shadowOf(alarms).fireAlarm(alarm);
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof OrderRemindDialogActivity, 1000, 10_000));
        assertTrue(h.screen(), h.texts().contains("您订购的少儿乐园包月于" + time(end) + "到期了，请及时订购哦"));
        h.key("right");   // 关闭
        assertEquals(R.id.mainSeeAgain_2, h.focused().getId());
        h.key("left");   // 立即订购
        h.key("ok");
        // 立即订购 leads to the pay page at the kids package's 15.00 price.
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof PayMainActivity && h.texts().contains("15.00"), 1000, 10_000));
    }

    @Test
    public void aVoucherIsListedCheckedAndUsed() {
        // Nanos are cleared so time(expiry) matches the expiry line the voucher page shows.
        LocalDateTime expiry = LocalDateTime.now().plusDays(30).withNano(0);
        h.server.addVoucher(USER, "VC7001", "PKG-MOVIE-M", 7, expiry);
        personal("down", "ok");   // 卡券 (no order: the buttons are the top row)
        assertTrue(h.screen(), h.foreground() instanceof MyVoucherActivity);
        // Before use: one voucher waiting, none in use, with its expiry time and start button.
        for (String t : new String[]{"使用中(0张)", "待使用(1张)", time(expiry) + " 前有效", "开始使用"}) {
            assertTrue(h.screen(), h.texts().contains(t));
        }
        for (String k : new String[]{"down", "down", "ok"}) {   // past the group titles to the voucher
            h.key(k);
            h.runUntilIdle(1000, 5_000);
        }
        // Using it moves the count from 待使用 to 使用中, and both the voucher lookup and the confirm
        // call must have reached the server.
        assertTrue(h.screen(), h.runUntil(() -> h.texts().contains("使用中(1张)") && h.texts().contains("待使用(0张)"), 1000, 10_000));
        assertTrue(h.server.requests().containsAll(java.util.Arrays.asList("GET /aaa/movieCoupon", "GET /aaa/confirmUse")));
    }
}
