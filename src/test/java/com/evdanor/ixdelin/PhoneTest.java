/*
 * Drives the app on an upright phone screen with synthesised touches. It walks from the home
 * screen through search, a play-info page, ordering, the personal screen and the live tab, and
 * checks each screen it reaches. tap finds a view, scrolls it into view, checks it with fault,
 * then sends a down and an up at its centre through touch. fits walks the whole window with
 * faults, and shown finds the first visible match of a predicate; both skip pager pages that are
 * not turned to. Each step starts from the screen the previous step reached, so the calls must
 * stay in this order.
 */
package com.evdanor.ixdelin;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.PersonalActivity;
import com.evdanor.ixdelin.activity.SearchActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.pay.activity.MyVoucherActivity;
import com.evdanor.ixdelin.pay.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app on a phone held upright, drawn with native graphics and driven by touch from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneTest extends HarnessTest {

    @Test
    public void eachScreenWithinThreeTouchesOfTheStartShowsItsControlsAndTakesTheirTouches() {
        h.home();
        fits();
        tap(R.id.im_search);
        reached(SearchActivity.class, "热门影片");
        tap(R.id.anv_x);
        reached(SearchActivity.class, "熊出没");
        // Taps the first row of the result list; if the list is empty, getChildAt returns null and
        // tap fails with "not on the screen: null".
        tap(((ViewGroup) h.foreground().findViewById(R.id.rcv_content)).getChildAt(0));
        reached(TvPlayInfoActivity.class, "熊出没");
        tap(R.id.rl_buy);
        reached(OrderActivity.class, null);
        // Returns to the main screen so the next branch can find im_user there.
        back();

        tap(R.id.im_user);
        reached(PersonalActivity.class, "家庭圈 - 未开通");
        tap(R.id.id_myOrderButton);
        reached(MyVoucherActivity.class, null);
        back();

        ViewPager pages = h.foreground().findViewById(R.id.viewPager);
        swipeLeft(shown(pages, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("热播剧集")));   // 影视 to 直播, along a title
        // One leftward swipe must leave the pager on index 2.
        assertEquals(2, pages.getCurrentItem());
        fits();
        tap(R.id.totalChannel);
        reached(NewLiveVideoPlayActivity.class, null);
    }

    private void reached(Class<? extends Activity> screen, String text) {
        // A null text accepts any text on the screen, and isInstance also accepts subclasses of
        // the expected screen; fits then checks the screen that was reached.
        assertTrue(h.screen(), h.runUntil(() -> screen.isInstance(h.foreground()) && (text == null || h.texts().contains(text)), 1000, 10_000));
        fits();
    }

    /** Back to the home screen, as the remote's (or the phone's) back key does. */
    private void back() {
        // Sends at most four back keys, stopping as soon as the main activity is in front; if four
        // are not enough, the assertion below fails.
        for (int i = 0; i < 4 && !(h.foreground() instanceof MainActivity); i++) {
            h.keys("back");
        }
        assertTrue(h.screen(), h.foreground() instanceof MainActivity);
    }

    private void tap(int id) {
        // The search is depth-first from the decor view, so a hidden view with the same id is
        // passed over in favour of the first visible one.
        tap(shown(h.foreground().getWindow().getDecorView(), v -> v.getId() == id));
    }

    /** A finger on the middle of the view, once a swipe has brought it in where its parents scroll. */
    private void tap(View v) {
        assertTrue("not on the screen: " + v, v != null && v.isShown());
        // With immediate set to true, parents scroll without animation, so the location read
        // afterwards is final.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        h.runUntilIdle(300, 2000);
        String fault = fault(v.getRootView(), v);
        assertTrue(fault + ": " + v, fault == null);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // toX equals x, so touch sends no moves, only a down and an up.
        touch(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, at[0] + v.getWidth() / 2f);
    }

    /** A finger drawn from right to left across the screen, at the height of the view. */
    private void swipeLeft(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        // Runs from 90% to 10% of the root width; a root 1000 px wide gives x 900 to 100.
        touch(root, root.getWidth() * 0.9f, at[1] + v.getHeight() / 2f, root.getWidth() * 0.1f);
    }

    /** Down at (x, y), moved along to toX, up there. */
    private void touch(View root, float x, float y, float toX) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves at 20 ms steps, each a fifth further: from x 900 to 100 they land at 740,
        // 580, 420, 260 and 100. When toX equals x, no moves are sent.
        for (int i = 1; i <= 5 && toX != x; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y, 0));
        }
        // The up comes at 120 ms, after the last move at 100 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
        h.runUntilIdle(1000, 10_000);
    }

    /** Every control on the screen (a view that takes a touch and shows something) is more than 0 px and on the screen. */
    private void fits() {
        List<String> faults = new ArrayList<>();
        View root = h.foreground().getWindow().getDecorView();
        faults(root, root, faults);
        assertTrue(h.foreground().getClass().getSimpleName() + " " + faults, faults.isEmpty());
    }

    private static void faults(View root, View v, List<String> out) {
        // Only direct children of a pager are tested for visibility, and returning here also skips
        // all of their descendants.
        if (!v.isShown() || v.getParent() instanceof ViewPager && !v.getGlobalVisibleRect(new Rect())) {
            return;   // hidden, or on a page of a pager not turned to
        }
        // A clickable TextView with no text shows nothing, so its size and position are not
        // checked.
        boolean empty = v instanceof TextView && ((TextView) v).getText().length() == 0;
        String fault = v.isClickable() && !empty ? fault(root, v) : null;
        if (fault != null) {
            out.add(fault + " " + v);
        }
        // Children are still visited when their parent has a fault, so every faulty control is
        // listed.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                faults(root, ((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** "0 px", "off the screen" (along an axis that no parent scrolls), or null. */
    private static String fault(View root, View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return "0 px";
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The screen position is compared with the root's size on each axis separately.
        boolean across = at[0] < 0 || at[0] + v.getWidth() > root.getWidth();
        boolean down = at[1] < 0 || at[1] + v.getHeight() > root.getHeight();
        // The walk climbs every ancestor, and any ancestor that scrolls along an axis clears that
        // axis. For example, a view at y 1500 in a root 1400 high sets down, and a ScrollView
        // above it clears it, so the result is null.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            View parent = (View) p.getParent();
            // A RecyclerView counts only when it has a layout manager, which says which axes
            // scroll.
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() != null) {
                across &= !((RecyclerView) parent).getLayoutManager().canScrollHorizontally();
                down &= !((RecyclerView) parent).getLayoutManager().canScrollVertically();
            }
            across &= !(parent instanceof HorizontalScrollView || parent instanceof ViewPager);
            down &= !(parent instanceof ScrollView || parent instanceof AbsListView);
        }
        return across || down ? "off the screen" : null;
    }

    /** The view on the screen (not on a page of a pager not turned to) that is the one looked for. */
    private static View shown(View v, Predicate<View> wanted) {
        if (!v.isShown() || v.getParent() instanceof ViewPager && !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (wanted.test(v)) {
            return v;
        }
        // Children are searched in order, after v itself, so the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), wanted);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
