package com.net.speedvery.ui.netcheck;

import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.net.speedvery.ui.InfoActivity;

/**
 * Tells how the connected Wi-Fi is encrypted, from its scan result, and whether that is safe.
 */
public class NetSafetyActivity extends InfoActivity {

    @Override
    public void initView() {
        binding.tvTitle.setText("网络安全");
        DhcpInfo dhcp = getWifiDhcpInfo();
        if (dhcp == null) return;
        WifiInfo info = getWifiManager().getConnectionInfo();
        String capabilities = null;
        for (ScanResult result : getWifiManager().getScanResults()) {
            if (result.BSSID != null && result.BSSID.equals(info.getBSSID())) capabilities = result.capabilities;
        }
        String encryption;
        if (capabilities == null) encryption = null;
        else if (capabilities.contains("SAE") || capabilities.contains("WPA3")) encryption = "WPA3";
        else if (capabilities.contains("RSN") || capabilities.contains("WPA2")) encryption = "WPA2";
        else if (capabilities.contains("WPA")) encryption = "WPA";
        else if (capabilities.contains("WEP")) encryption = "WEP";
        else encryption = "开放";
        String verdict = encryption == null ? "未找到该Wi-Fi的扫描结果，无法判断"
                : encryption.startsWith("WPA") ? "安全" : "有风险，建议使用WPA2或WPA3加密的网络";
        binding.tvInfo.setText("Wi-Fi名称：" + info.getSSID().replace("\"", "")
                + "\n加密方式：" + (encryption == null ? "未知" : encryption) + "\n结论：" + verdict);
    }
}
