package com.evdanor.ixdelin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.pay.activity.OrderActivity;
import com.evdanor.ixdelin.pay.activity.PayMainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 14: orders and pay against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    static final String USER = DetailTest.USER;
    private AppHarness h;

    @Before
    public void setUp() throws Exception {
        h = new AppHarness();
    }

    @After
    public void tearDown() {
        h.stop();
    }

    /** The text of the QR code the pay view shows. */
    private String qrCode(int payView) throws Exception {
        ImageView icon = h.foreground().findViewById(payView).findViewById(R.id.iv_pay);
        Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void theBuyButtonOpensThePackagesAndTheChosenOnesQrCodesWaitUnpaid() throws Exception {
        h.home();
        DetailTest.click(h, "长津湖");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MovieInfoActivity && h.texts().contains("猜你喜欢"), 1000, 20_000));
        assertEquals(R.id.rl_buy, h.focused().getId());
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof OrderActivity, 1000, 10_000));
        h.runUntilIdle(1000, 5_000);
        h.key("ok");   // the package's month code
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof PayMainActivity && h.texts().contains("30.00"), 1000, 10_000));   // its price
        String wx = qrCode(R.id.pay_view_2);
        String order = wx.substring("weixin://wxpay/bizpayurl?pr=".length());
        assertEquals("weixin://wxpay/bizpayurl?pr=" + order, wx);
        assertEquals("https://qr.alipay.com/" + order, qrCode(R.id.pay_view_3));
        h.runUntilIdle(60_000, 300_000);   // nothing pays
        assertTrue(h.screen(), h.foreground() instanceof PayMainActivity);
        assertEquals(View.VISIBLE, h.foreground().findViewById(R.id.payview).getVisibility());
        assertEquals(View.GONE, h.foreground().findViewById(R.id.rlPaySucss).getVisibility());
    }
}
