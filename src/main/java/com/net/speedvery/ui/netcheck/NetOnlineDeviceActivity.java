/*
 * Scans the /24 subnet of the Wi-Fi address for hosts that answer, then lists them in sorted
 * order. Subclasses change only the title, the empty message and the answers probe, as
 * CameraCheckActivity does.
 */
package com.net.speedvery.ui.netcheck;

import android.net.DhcpInfo;
import android.text.format.Formatter;

import com.net.speedvery.ui.InfoActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

public class NetOnlineDeviceActivity extends InfoActivity {
    protected static final int TIMEOUT = 300;

    @Override
    public void initView() {
        binding.tvTitle.setText(getPageTitle());
        DhcpInfo dhcp = getWifiDhcpInfo();
        if (dhcp == null) return;
        binding.tvInfo.setText("正在扫描...");
        // DhcpInfo holds addresses with the first octet in the lowest byte.
        int network = dhcp.ipAddress & 0x00FFFFFF;
        // Probes hosts 1 to 254 on io threads, at most 32 at a time. take stops after 20 seconds,
        // so toSortedList emits whatever answered by then, in ascending host order.
        disposables.add(Observable.range(1, 254)
                .flatMap(i -> Observable.just(i).subscribeOn(Schedulers.io())
                        .filter(host -> answers(Formatter.formatIpAddress(network | host << 24))), false, 32)
                .take(20, TimeUnit.SECONDS)
                .toSortedList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hosts -> {
                    StringBuilder text = new StringBuilder("共发现 " + hosts.size() + " 个：");
                    for (int host : hosts) text.append('\n').append(Formatter.formatIpAddress(network | host << 24));
                    // The count and the list are shown only if at least one host answered.
                    binding.tvInfo.setText(hosts.isEmpty() ? getNoneFound() : text);
                }));
    }

    protected String getPageTitle() {
        return "在线设备";
    }

    protected String getNoneFound() {
        return "未发现在线设备";
    }

    protected boolean answers(String host) {
        try {
            return InetAddress.getByName(host).isReachable(TIMEOUT);
        } catch (IOException e) {
            return false;
        }
    }
}
