/*
 * Judges the security of the current Wi-Fi by finding its entry in the last scan results by BSSID
 * and reading that entry's capabilities string.
 */
package com.net.speedvery.ui.netcheck;

import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.net.speedvery.ui.InfoActivity;

public class NetSafetyActivity extends InfoActivity {

    @Override
    public void initView() {
        binding.tvTitle.setText("网络安全");
        DhcpInfo dhcp = getWifiDhcpInfo();
        if (dhcp == null) return;
        WifiInfo info = getWifiManager().getConnectionInfo();
        String caps = "";
        for (ScanResult result : getWifiManager().getScanResults()) {
            if (info.getBSSID() != null && info.getBSSID().equals(result.BSSID)) caps = result.capabilities;
        }
        // Checks run from strongest to weakest, because a WPA2 string also contains WPA. No match,
        // including the empty string left when no scan entry matches, is shown as open.
        String encryption = caps.contains("SAE") || caps.contains("WPA3") ? "WPA3" : caps.contains("RSN") || caps.contains("WPA2") ? "WPA2"
                : caps.contains("WPA") ? "WPA" : caps.contains("WEP") ? "WEP" : "开放";
        binding.tvInfo.setText("Wi-Fi名称：" + info.getSSID().replace("\"", "") + "\n加密方式：" + encryption
                + "\n结论：" + (encryption.startsWith("WPA") ? "安全" : "有风险，建议使用WPA2或WPA3加密的网络"));
    }
}
