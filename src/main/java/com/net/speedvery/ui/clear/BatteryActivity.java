/*
 * Reads the last sticky battery broadcast once and shows the level, status, health, temperature
 * and voltage.
 */
package com.net.speedvery.ui.clear;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.net.speedvery.ui.InfoActivity;

public class BatteryActivity extends InfoActivity {
    /** By BatteryManager's BATTERY_STATUS_* and BATTERY_HEALTH_* values. */
    private static final String[] STATUS = {"未知", "未知", "充电中", "未充电", "未充电", "已充满"};
    private static final String[] HEALTH = {"未知", "未知", "良好", "过热", "损坏", "电压过高", "故障", "过冷"};

    @Override
    public void initView() {
        binding.tvTitle.setText("电池使用");
        // With a null receiver this returns the current sticky intent without registering
        // anything, so nothing needs unregistering.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            binding.tvInfo.setText("无法获取电池信息");
            return;
        }
        // Scales the level to a percentage; a scale of 0 is raised to 1 so there is no division by
        // zero. For example, a level of 42 out of 100 gives 42.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(1, battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        int health = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        // Codes past the end of a table fall back to index 0. Temperature arrives in tenths of a
        // degree, so 315 prints as 31.5.
        binding.tvInfo.setText("电量：" + level + "%\n状态：" + STATUS[status < STATUS.length ? status : 0]
                + "\n健康：" + HEALTH[health < HEALTH.length ? health : 0]
                + "\n温度：" + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0 + "℃"
                + "\n电压：" + battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "mV");
    }
}
