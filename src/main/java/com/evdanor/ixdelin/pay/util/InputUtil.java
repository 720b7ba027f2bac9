/*
 * Static helpers for input screens: a four-digit PIN check and hiding the soft keyboard, which is
 * attempted only when the input method service reports active input.
 */
package com.evdanor.ixdelin.pay.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtil {

    /**
     * Accepts exactly four ASCII digits, so "0123" is true while "123" and "12345" are false; a
     * null argument throws inside the try and yields false.
     */
    public static boolean isPinCode(String pincode){
        boolean isCorrect = false;

        try{
            Pattern p = Pattern.compile("^[0-9]{4}$");
            Matcher m = p.matcher(pincode);
            isCorrect = m.matches();
        }catch (Exception e){
            e.printStackTrace();
        }



        return isCorrect;
    }

    public static boolean isInputMethodActive (Context targetContext)
    {
        return ((InputMethodManager)targetContext.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            if (isInputMethodActive(activity.getApplicationContext())) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                // If no view has focus, getCurrentFocus returns null and the exception is
                // swallowed, so nothing happens.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }
}
