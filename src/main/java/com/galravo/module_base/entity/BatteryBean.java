/*
 * Turns a battery broadcast Intent into a snapshot of charging state, temperature, level and
 * voltage, with a readable summary for logging.
 */
package com.galravo.module_base.entity;

import android.content.Intent;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.base.log.CLog;

public class BatteryBean {
    /**
     * 是否充电
     */
    public boolean recharge = false;
    /**
     * 当前电池温度
     */
    public double temperature;
    /**
     * 当前电池电量
     */
    public int level;
    /**
     * 当前电池电压（mv）
     */
    public int voltage;

    /**
     * Any exception while reading extras, such as from a null intent, is logged and null is
     * returned, so callers must check the result.
     */
    @Nullable
    public static BatteryBean buildBattery(Intent intent) {
        try {
            BatteryBean batteryBean = new BatteryBean();
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Missing extras default to -1, which matches no plugged type, so charging then rests
            // on status alone; status 2 equals BatteryManager.BATTERY_STATUS_CHARGING.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // 判断是否充电
            batteryBean.recharge = status == 2 ||
                    plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                    plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                    plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
            batteryBean.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The extra is in tenths of a degree Celsius, so a raw 315 becomes 31.5; a missing
            // extra gives 0.0.
            batteryBean.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
            batteryBean.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            return batteryBean;
        } catch (Exception e) {
            CLog.e("电池监控", "buildBattery error：" + e.getMessage());
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "电池信息：" +
                "充电状态 = " + (recharge ? "充电中" : "未充电") +
                ", 电池温度 = " + temperature +
                ", 电池电量 = " + level +
                ", 电池电压（mv) = " + voltage;
    }
}
