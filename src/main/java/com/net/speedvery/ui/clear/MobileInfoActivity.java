/*
 * Shows a one-time snapshot taken in initView: brand, model, Android release, screen size in
 * pixels, and available versus total memory.
 */
package com.net.speedvery.ui.clear;

import android.app.ActivityManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.net.speedvery.ui.InfoActivity;

public class MobileInfoActivity extends InfoActivity {

    @Override
    public void initView() {
        binding.tvTitle.setText("手机信息");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // getMemoryInfo fills this object in place, so it must exist before the call.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memory);
        binding.tvInfo.setText("品牌：" + Build.BRAND + "\n型号：" + Build.MODEL
                + "\n系统版本：Android " + Build.VERSION.RELEASE
                + "\n屏幕：" + metrics.widthPixels + " x " + metrics.heightPixels
                + "\n内存：" + Formatter.formatFileSize(this, memory.availMem) + " 可用 / "
                + Formatter.formatFileSize(this, memory.totalMem));
    }
}
