package com.ixdelin.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 以JSON形式把Map保存到SharedPreferences
 */
public class JsonPrefs {

    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putMap(String key, Map<String, String> map) {
        if (map == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, new JSONObject(map).toString()).apply();
        }
    }

    public static Map<String, String> getMap(String key) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, jsonObject.getString(k));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
