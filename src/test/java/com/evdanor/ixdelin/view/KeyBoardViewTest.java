/*
 * Drives a KeyBoardView inside a bare Robolectric activity by clicking its keys, then checks the
 * text in its search field and the last text passed to its change listener. Each press clicks one
 * key under the T9 pad and then runs any main-looper tasks that are waiting, so results are
 * settled before the next press or assertion.
 */
package com.evdanor.ixdelin.view;

import android.app.Activity;
import android.widget.EditText;

import com.evdanor.ixdelin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search screen's keyboard: what a key puts in the search box. */
@RunWith(RobolectricTestRunner.class)
public class KeyBoardViewTest {
    private KeyBoardView keyboard;
    private final List<String> typed = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the KeyBoardView is constructed, so the view is created under
        // the app theme.
        activity.setTheme(R.style.BaseAppTheme);
        keyboard = new KeyBoardView(activity);
        activity.setContentView(keyboard);
        // Keeps every text the listener reports, in order; the tests read only the last entry.
        keyboard.setTextChangListener(typed::add);
    }

    private void press(int id) {
        keyboard.findViewById(R.id.kbv_t9).findViewById(id).performClick();
        // Runs any tasks posted to the main looper, so the search box and listener are up to date
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    private String searchBox() {
        return ((EditText) keyboard.findViewById(R.id.et_input)).getText().toString();
    }

    @Test
    public void t9KeyOffersItsLettersAndTheChosenOneGoesInTheSearchBox() {
        press(R.id.anv_2);          // 2 ABC
        press(R.id.anv_top_4);      // A
        press(R.id.anv_9);          // 9 WXYZ
        press(R.id.anv_top_8);      // Z
        assertEquals("AZ", searchBox());
        // The listener's last report must agree with the box, not just the box itself.
        assertEquals("AZ", typed.get(typed.size() - 1));
    }

    @Test
    public void backspaceKeyAndClearEditTheSearchBox() {
        press(R.id.anv_3);          // 3 DEF
        press(R.id.anv_top_2);      // 3
        press(R.id.anv_top_5);      // E
        press(R.id.anv_7);
        press(R.id.anv_top_9);      // 7's last key is 退格
        // Pressing 3 then E gives "3E", and the backspace removes the E, leaving "3".
        assertEquals("3", searchBox());
        // Clicked directly rather than through press: the clear key is found on the whole
        // keyboard, not inside the T9 pad, and no looper idling follows.
        keyboard.findViewById(R.id.anv_clear).performClick();
        assertEquals("", searchBox());
    }
}
