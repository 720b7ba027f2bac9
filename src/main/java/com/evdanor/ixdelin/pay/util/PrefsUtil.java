/*
 * Reads and writes boolean flags in the shared-preferences file "tv"; the reader passes mode 0,
 * which equals MODE_PRIVATE, so both methods use the same file.
 */
package com.evdanor.ixdelin.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static Boolean getBoolean2(Context context, String key) {
        SharedPreferences mPrefs = context.getSharedPreferences(
                "tv",0);

        // Missing keys read as false.
        return mPrefs.getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor prefsPrivateEditor =
                context.getSharedPreferences("tv", Context.MODE_PRIVATE).edit();
        prefsPrivateEditor.putBoolean(key,value);
        prefsPrivateEditor.commit();
    }
}
