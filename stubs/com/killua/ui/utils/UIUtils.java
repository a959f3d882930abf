// Stand-in for the killua UI library (com.killua.ui).
package com.killua.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }
}
