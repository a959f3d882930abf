/*
 * Lists details of the current Wi-Fi connection: name, IP address, gateway, netmask, first DNS
 * server, link speed and signal strength.
 */
package com.net.speedvery.ui.netcheck;

import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.text.format.Formatter;

import com.net.speedvery.ui.InfoActivity;

public class NetDetailActivity extends InfoActivity {

    @Override
    public void initView() {
        binding.tvTitle.setText("网络详情");
        DhcpInfo dhcp = getWifiDhcpInfo();
        if (dhcp == null) return;
        WifiInfo info = getWifiManager().getConnectionInfo();
        // formatIpAddress turns DhcpInfo's int addresses into dotted form; the quotes the platform
        // puts around the SSID are stripped.
        binding.tvInfo.setText("Wi-Fi名称：" + info.getSSID().replace("\"", "")
                + "\nIP地址：" + Formatter.formatIpAddress(dhcp.ipAddress)
                + "\n网关：" + Formatter.formatIpAddress(dhcp.gateway)
                + "\n子网掩码：" + Formatter.formatIpAddress(dhcp.netmask)
                + "\nDNS：" + Formatter.formatIpAddress(dhcp.dns1)
                + "\n连接速度：" + info.getLinkSpeed() + "Mbps"
                + "\n信号强度：" + info.getRssi() + "dBm");
    }
}
