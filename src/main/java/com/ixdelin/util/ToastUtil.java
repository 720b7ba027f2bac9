package com.ixdelin.util;

import android.widget.Toast;

import com.evdanor.ixdelin.App;


public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }
}
