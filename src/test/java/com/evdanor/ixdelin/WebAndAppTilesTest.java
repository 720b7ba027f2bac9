/*
 * Key presses walk from the home screen to tiles and dialogs, and the tests then check the
 * foreground activity, the URL loaded, the intents sent outside the app and a downloaded file. The
 * helper `to` presses keys and asserts on the focused view's subtree through `find`. The web test
 * gets the page's JavaScript bridge by reflection and calls its methods as the page's script
 * would. The two app-tile tests differ only in whether a launcher activity for the app's package
 * is registered with the package manager first, which decides between opening the app and offering
 * its download.
 */
package com.evdanor.ixdelin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.MyHomeActivity;
import com.evdanor.ixdelin.activity.VodVideoPlayActivity;
import com.evdanor.ixdelin.activity.WebActivity;
import com.evdanor.ixdelin.view.HeadSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A jumpType 8 tile opens its web page, a jumpType 9 tile of an app the box lacks downloads it. */
@RunWith(RobolectricTestRunner.class)
public class WebAndAppTilesTest extends HarnessTest {

    /**
     * Depth-first search that returns the first shown TextView whose trimmed text equals the text,
     * testing a view before its children; it gives null when nothing matches, and also when v is
     * null, since neither instanceof test passes.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text) && v.isShown()) {
            return v;
        }
        // The instanceof test in the loop condition makes a leaf view end the search at once, with
        // no separate branch.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The keys in turn; the focused view (a tile, a dialog's button) then shows the text. */
    private void to(String text, String... keys) {
        h.keys(keys);
        // With no keys this only checks the current focus; a null focus makes find give null, so
        // the assertion fails and prints the screen.
        assertTrue(h.screen(), find(h.focused(), text) != null);
    }

    @Test
    public void aWebTileOpensItsPageWhoseBridgeOpensTheScreensItNames() throws Exception {
        h.home();
        to("天气预报", "right", "down", "right", "right", "right", "down");   // 直播, its header's top row to template3, the tile under it
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof WebActivity, 1000, 10_000));
        WebView page = (WebView) h.foreground().findViewById(R.id.webView);
        assertEquals("http://203.0.113.10:8092/web/weather.html", shadowOf(page).getLastLoadedUrl());
        // The bridge is found by the name the page's script uses, so renaming it in the app breaks
        // this lookup.
        Object bridge = shadowOf(page).getJavascriptInterface("EpgService");   // what the page's script calls
        // getMethod finds only public methods; setAccessible lets invoke work even when the
        // bridge's own class is not public.
        java.lang.reflect.Method jumpToMain = bridge.getClass().getMethod("jumpToMain", int.class);
        jumpToMain.setAccessible(true);
        java.lang.reflect.Method login = bridge.getClass().getMethod("loginActivity");
        login.setAccessible(true);
        Throwable[] failed = new Throwable[1];
        // The call runs on a thread other than the test's; the array carries any throwable out of
        // the lambda, and join waits so that the null check below sees it.
        Thread script = new Thread(() -> {   // the page's script calls on the bridge's own thread
            try {
                login.invoke(bridge);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        script.start();
        script.join();
        assertNull(String.valueOf(failed[0]), failed[0]);
        assertTrue(h.screen(), h.runUntil(() -> h.dialog() != null, 1000, 10_000));
        h.keys("back");
        // The argument is the page index, which the assertion below reads back from the main
        // screen's ViewPager.
        jumpToMain.invoke(bridge, 3);
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MainActivity
                && ((ViewPager) h.foreground().findViewById(R.id.viewPager)).getCurrentItem() == 3, 1000, 10_000));
        java.lang.reflect.Method jumpToVideoPage = bridge.getClass().getMethod("jumpToVideoPage", String.class, String.class, int.class, String.class, String.class, String.class);
        jumpToVideoPage.setAccessible(true);
        jumpToVideoPage.invoke(bridge, "4", "V300201", 0, "向往的生活", "1", "V300201-1");   // one issue of a show
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof VodVideoPlayActivity, 1000, 10_000));
        // The intent's contentId joins the second and last bridge arguments with a comma.
        assertEquals("V300201,V300201-1", h.foreground().getIntent().getStringExtra("contentId"));
    }

    @Test
    public void theSmartHomeMenuListsItsEntriesAndOpensThem() {
        h.home();
        CatalogueTest.toColumn(h, 8);   // 选: its header's smart-home tile (anv_7) starts the menu
        CatalogueTest.downTo(h, HeadSelectView.class);
        // From anv_1, DOWN goes to the header's bottom row and RIGHT then moves along it; the cap
        // of 8 presses stops an endless loop if anv_7 is never reached.
        for (int i = 0; i < 8 && h.focused().getId() != R.id.anv_7; i++) {
            h.keys(h.focused().getId() == R.id.anv_1 ? "down" : "right");   // the bottom row, then along it
        }
        assertEquals(h.screen(), R.id.anv_7, h.focused().getId());
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof MyHomeActivity && find(h.focused(), "天气预报") != null, 1000, 10_000));
        to("家庭K歌", "right");   // dms/speData SmartHome: an app the box lacks
        to("确认下载", "ok");
        assertTrue(h.screen(), h.screen().contains("尚未安装 家庭K歌 安装包哦"));
        to("取消", "right");
        // Pressing OK on 取消 closes the dialog and gives the focus back to the tile.
        to("家庭K歌", "ok");   // the dialog closed
        to("天气预报", "left");   // and a web page
        h.key("ok");
        assertTrue(h.screen(), h.runUntil(() -> h.foreground() instanceof WebActivity, 1000, 10_000));
        assertEquals("http://203.0.113.10:8092/web/weather.html", h.foreground().getIntent().getStringExtra("url"));
    }

    @Test
    public void aTileOfAnInstalledAppOpensIt() throws Exception {
        ComponentName karaoke = new ComponentName("com.example.karaoke", "com.example.karaoke.Home");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter for the component makes the package manager report the app as
        // installed, so the tile starts it instead of offering a download.
        shadowOf(AppHarness.app().getPackageManager()).addActivityIfNotPresent(karaoke);
        shadowOf(AppHarness.app().getPackageManager()).addIntentFilterForActivity(karaoke, launcher);
        h.home();
        to("家庭K歌", "right", "right", "down", "right", "right", "right");   // 少儿, its header's top row to its third tile
        h.keys("ok");
        // The last intent sent outside the app must name the registered component.
        assertEquals(karaoke, AppHarness.OUTSIDE.get(AppHarness.OUTSIDE.size() - 1).getComponent());
        assertTrue(h.screen(), h.dialog() == null);
    }

    @Test
    public void aTileOfAnAppNotInstalledDownloadsItAndOffersTheInstall() {
        h.home();
        to("家庭K歌", "right", "right", "down", "right", "right", "right");   // 少儿, its header's top row to its third tile
        to("确认下载", "ok");
        assertTrue(h.screen(), h.screen().contains("尚未安装 家庭K歌 安装包哦"));
        h.keys("ok");
        // The download runs in the background, so the test waits up to 20 s for the completion
        // text.
        assertTrue(h.screen(), h.runUntil(() -> h.screen().contains("家庭K歌安装包下载完成啦"), 1000, 20_000));
        to("现在就去");
        h.keys("ok");
        Intent install = AppHarness.OUTSIDE.get(AppHarness.OUTSIDE.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The install intent must point at the saved file, which must be non-empty.
        assertTrue(apk.getPath(), apk.getPath().endsWith("/PANDA/download/家庭K歌.apk") && apk.length() > 0);
    }
}
