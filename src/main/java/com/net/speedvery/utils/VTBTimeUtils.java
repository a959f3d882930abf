package com.net.speedvery.utils;

public class VTBTimeUtils {
    /**
     * The current time in ms.
     */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
