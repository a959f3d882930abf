// Stand-in for the speed test library (com.tools.speedlib).
package com.tools.speedlib.utils;

import java.util.Locale;

public class ConverUtil {
    public static String fomartSpeedStr(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) return String.format(Locale.US, "%.2fMB/s", bytesPerSecond / 1048576.0);
        if (bytesPerSecond >= 1024) return String.format(Locale.US, "%.2fKB/s", bytesPerSecond / 1024.0);
        return bytesPerSecond + "B/s";
    }
}
