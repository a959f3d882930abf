/*
 * Returns the current time in milliseconds since the epoch, the unit that WifiEntity's time uses.
 */
package com.net.speedvery.utils;

public class VTBTimeUtils {
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
