/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast into a BatteryBean. The log
 * and recharge helpers fall back to an empty string or false when that read fails.
 */
package com.galravo.module_base.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.module_base.entity.BatteryBean;

public class BatteryUtil {
    public static BatteryBean getBatteryBean(Context context){
        try{
            //通过系统广播拿电量
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver registers nothing and only returns the last sticky battery intent.
            return BatteryBean.buildBattery(context.registerReceiver(null,intentFilter));
        }catch (Exception e){
            CLog.e("BatteryUtil","获取信息错误："+e.getMessage());
            AsyncLogger.Logging("BatteryUtil","获取信息错误："+e.getMessage());
            // Any failure is written to both loggers and reported as null.
            return null;
        }
    }

    public static String getBatteryLog(Context context){
        BatteryBean bean = getBatteryBean(context);
        if(null != bean){
            return bean.toString();
        }
        return "";
    }

    public static boolean isRecharge(Context context){
        BatteryBean bean = getBatteryBean(context);
        if(null != bean){
            return bean.recharge;
        }
        return false;
    }
}
