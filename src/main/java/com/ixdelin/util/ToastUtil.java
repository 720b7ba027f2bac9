package com.ixdelin.util;

import android.widget.Toast;


public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(ConfigPrefs.appContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(ConfigPrefs.appContext(), msg, Toast.LENGTH_LONG).show();
    }
}
