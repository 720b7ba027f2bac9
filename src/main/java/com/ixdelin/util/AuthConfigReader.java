/*
 * Reads named authentication settings from a content provider at a fixed URI. Each getValue call
 * runs one query and returns the text of the first matching row's value column.
 */
package com.ixdelin.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 读取机顶盒系统中保存的认证配置（宽带账号等），来源为盒子的 stbconfig 认证内容提供者
 */
public class AuthConfigReader {
    private static final Uri AUTH_URI = Uri.parse("content://stbconfig/authentication");

    private final Context context;

    public AuthConfigReader(Context context) {
        this.context = context;
    }

    /**
     * 按名称读取认证配置项，没有时返回 null
     */
    public String getValue(String name) {
        Cursor cursor = null;
        try {
            // The name is passed as a selection argument, not joined into the selection text, so
            // quotes in it are treated as data.
            cursor = context.getContentResolver().query(AUTH_URI, null, "name = ?", new String[]{name}, null);
            // If there is no cursor, no matching row or no value column, the method falls through
            // to return null. With several matching rows, only the first is read.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            AppLogger.logError("读取认证配置失败:" + name);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
