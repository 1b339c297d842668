package com.galravo.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息工具类
 */
public class StDeviceInfoUtil {

    private StDeviceInfoUtil() {
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * 媒体音量是否为 0
     */
    public static boolean checkIsMute(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    /**
     * 是否插着有线耳机
     */
    @SuppressWarnings("deprecation")
    public static boolean checkIsWired(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.isWiredHeadsetOn();
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /**
     * 系统内存（KB），取自 /proc/meminfo 的 MemTotal 与 MemAvailable（无则 MemFree）
     */
    public static MemorySize getMemorySize() {
        MemorySize size = new MemorySize();
        long memFree = -1;
        long memAvailable = -1;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    size.total = parseKb(line);
                } else if (line.startsWith("MemAvailable:")) {
                    memAvailable = parseKb(line);
                } else if (line.startsWith("MemFree:")) {
                    memFree = parseKb(line);
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        size.free = memAvailable >= 0 ? memAvailable : Math.max(memFree, 0);
        return size;
    }

    private static long parseKb(String line) {
        String digits = line.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * 内部存储可用空间（MB）
     */
    public static long getRomAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    /**
     * 内部存储总空间（MB）
     */
    public static long getRomTotalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes() / (1024 * 1024);
    }

    public static class MemorySize {
        public long total;
        public long free;
    }
}
