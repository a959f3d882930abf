/*
 * Base for the info screens that show a single block of text. It sets the shared layout, offers
 * Wi-Fi helpers, and disposes any background work that subclasses add to disposables when the
 * screen is destroyed. Subclasses fill the title and body in initView.
 */
package com.net.speedvery.ui;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import com.net.speedvery.R;
import com.net.speedvery.databinding.ActivityInfoBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class InfoActivity extends BaseActivity<ActivityInfoBinding, BasePresenter> {
    /**
     * Subclasses add their subscriptions here, so that results cannot reach the views after
     * onDestroy.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    protected WifiManager getWifiManager() {
        return (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
    }

    /**
     * An ipAddress of 0 counts as not connected: the body is set to a no-Wi-Fi message and null is
     * returned, so callers only need to return.
     */
    protected DhcpInfo getWifiDhcpInfo() {
        DhcpInfo dhcp = getWifiManager().getDhcpInfo();
        if (dhcp == null || dhcp.ipAddress == 0) {
            binding.tvInfo.setText("未连接Wi-Fi");
            return null;
        }
        return dhcp;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }
}
