/*
 * Robolectric tests of the network tools. connectWifi fakes a connected Wi-Fi through WifiManager
 * shadows, and show opens one tool's page with open(main(1), entry), then polls its tv_info text
 * until a marker phrase appears. connectWifi has to run before the page is opened; otherwise the
 * devices page reports 未连接Wi-Fi (no Wi-Fi connected). The camera check is tested against a real
 * server socket bound on a loopback address.
 */
package com.net.speedvery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;

public class NetToolsTest extends AppTestBase {

    /**
     * Fakes one access point in three places that must agree: the DHCP lease, the connection info
     * and a scan result. The scan result shares the connection's BSSID, so both describe the same
     * network and its capabilities string.
     */
    private static void connectWifi() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.gateway = 0x0100007F;
        // In the same byte order, this is the mask 255.255.255.0.
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("TestNet");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult result = new ScanResult();
        result.BSSID = "00:11:22:33:44:55";
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
    }

    /**
     * The supplier returns null until tv_info contains the marker, and the whole text once it
     * does. A marker that never appears therefore leaves waitFor without a result.
     */
    private static String show(int entry, String until) {
        Activity screen = open(main(1), entry);
        return waitFor(() -> text(screen, R.id.tv_info).contains(until) ? text(screen, R.id.tv_info) : null);
    }

    @Test
    public void detailsCheckAndSafetyComeFromTheWifiState() {
        connectWifi();
        String details = show(R.id.iv_net_detail, "Wi-Fi");
        // Name, address and link speed (72 → "72Mbps") all come from the shadowed WifiInfo and
        // DhcpInfo.
        assertTrue(details.contains("TestNet") && details.contains("IP地址：127.0.0.1") && details.contains("72Mbps"));
        assertTrue(show(R.id.iv_check_net, "结论").contains("网关 127.0.0.1：可以连通"));
        // The "[WPA2-PSK-CCMP][ESS]" capabilities must give the encryption WPA2 and the conclusion
        // 安全 (safe).
        assertTrue(show(R.id.iv_net_safety, "结论").contains("加密方式：WPA2\n结论：安全"));
    }

    @Test
    public void onlineDevicesAndCamerasAreProbedOnTheWifiOnly() throws Exception {
        // Runs before connectWifi. "Wi-Fi" is the marker because the whole expected text,
        // 未连接Wi-Fi, contains it.
        assertEquals("未连接Wi-Fi", show(R.id.iv_online_devices, "Wi-Fi"));
        connectWifi();
        // 共发现 ("found in total") heads the result list, and the addresses must appear in this
        // order, one per line.
        assertTrue(show(R.id.iv_online_devices, "共发现").contains("127.0.0.1\n127.0.0.2"));
        try (ServerSocket camera = new ServerSocket()) {
            camera.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.9"), 554));
            assertEquals("共发现 1 个：\n127.0.0.9", show(R.id.iv_check_camera, "共发现"));
        }
    }
}
