package com.fenvilin.edifier.utils;

import android.content.Context;

/**
 * Small helpers for the consent dialogs: the device language, dp to pixels, and half-width text.
 */
public class Util {

    /**
     * True when the device language is Chinese.
     */
    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Turns full-width characters and the ideographic space into their half-width forms. Each
     * character maps to one character, so the length and the offsets stay.
     */
    public static String toDBC(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }
}
