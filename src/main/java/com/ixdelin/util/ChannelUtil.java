package com.ixdelin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 频道数据版本号（频道与节目单接口版本拼接），未变化时跳过频道同步
 */
public class ChannelUtil {
    private static final String PREFS_NAME = "channel_version";
    private static final String KEY_CHANNEL_CODE = "channelCode";

    public static String getChannelCode(Context context) {
        return prefs(context).getString(KEY_CHANNEL_CODE, "");
    }

    public static void setChannelCode(Context context, String code) {
        prefs(context).edit().putString(KEY_CHANNEL_CODE, code).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
