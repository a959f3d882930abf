/*
 * Returns the device's IPv4 address through the utility library's NetworkUtils.
 */
package com.net.speedvery.utils;

import com.blankj.utilcode.util.NetworkUtils;

public class NetWorkSpeedUtils {
    public static String getNetExtraNetIpAddress() {
        return NetworkUtils.getIPAddress(true);
    }
}
