/*
 * Left-pads a string with a fill character up to a given length, and a null source yields only
 * fill characters; for example, padLeft("7", '0', 3) returns "007".
 */
package com.evdanor.ixdelin.Lyric;

import java.util.Arrays;

public class StringPadUtil {
    public static String padLeft(String src, char padChar, int lenth) {
        int len = 0;
        String padStr = "";

        if (src == null) {
            src = "";
            // A null source is treated as empty and needs the full length of padding.
            len = lenth;
        } else {
            len = src.length();
            if (len > lenth) {
                src = src.substring(lenth);
                len = 0;
            } else {
                len = lenth - len;
            }
        }

        // No padding array is built when the string already has the target length.
        if (len != 0) {
            char[] arr = new char[len];
            Arrays.fill(arr, padChar);
            padStr = new String(arr);
        }

        return padStr + src;
    }
}
