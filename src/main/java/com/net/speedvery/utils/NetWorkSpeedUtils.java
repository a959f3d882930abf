package com.net.speedvery.utils;

import com.blankj.utilcode.util.NetworkUtils;

public class NetWorkSpeedUtils {
    /**
     * The device's IPv4 address.
     */
    public static String getNetExtraNetIpAddress() {
        return NetworkUtils.getIPAddress(true);
    }
}
