/*
 * Summarises connectivity by showing the connection state and type. On Wi-Fi it adds the signal
 * level and pings the gateway in the background. The body text is written twice, first without the
 * gateway result and then with it.
 */
package com.net.speedvery.ui.netcheck;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.net.speedvery.ui.InfoActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.InetAddress;

public class NetCheckActivity extends InfoActivity {

    @Override
    public void initView() {
        binding.tvTitle.setText("网络检测");
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        String summary = "连接状态：" + (connected ? "已连接" : "未连接") + "\n网络类型：" + (connected ? network.getTypeName() : "无");
        // A null here means no Wi-Fi; the helper's no-Wi-Fi text is then replaced by the fuller
        // summary below.
        DhcpInfo dhcp = getWifiDhcpInfo();
        if (dhcp == null) {
            binding.tvInfo.setText(summary + "\n未连接Wi-Fi\n结论：" + (connected ? "网络已连接" : "网络未连接"));
            return;
        }
        int rssi = getWifiManager().getConnectionInfo().getRssi();
        // With 5 levels calculateSignalLevel returns 0 to 4, which is why the level is shown out
        // of 4 next to the raw RSSI.
        String wifiLine = summary + "\nWi-Fi信号：" + WifiManager.calculateSignalLevel(rssi, 5) + "/4（" + rssi + "dBm）";
        binding.tvInfo.setText(wifiLine);
        String gateway = Formatter.formatIpAddress(dhcp.gateway);
        // isReachable blocks for up to 1000 ms, so it runs on an io thread. Any error becomes
        // false, which shows as no response and leads to the 网络异常 conclusion.
        disposables.add(Observable.fromCallable(() -> InetAddress.getByName(gateway).isReachable(1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
                .subscribe(answers -> binding.tvInfo.setText(wifiLine + "\n网关 " + gateway + "：" + (answers ? "可以连通" : "无响应")
                        + "\n结论：" + (connected && answers ? "网络正常" : "网络异常"))));
    }
}
