/*
 * Runs the system ping command against the fixed host in ip and parses its output to derive an
 * average round-trip time and a packet-loss fraction. ping() clears the counters, starts the
 * process, feeds every output line to both parsers, then waits for the exit code to set success.
 * The results live in fields of one shared instance, so the getters report whatever the most
 * recent ping() call left there.
 */
package com.galravo.base.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class StNetworkQualityTestingUtil {
    private final String ip ="www.baidu.com";
    /** ping 次数 */
    private int pingCount = 15;
    /** ping 超时时间 */
    private int pingWtime = 5;
    // 用于计算的平均时常
    private double averageTime = 0;
    // 用于算平均时常的总时常
    private double totalTime = 0;
    // 已收到的回复数
    private int replyCount = 0;
    // 丢包率
    private double packetLoss = 0.00;
    // 是否执行命令成功
    private boolean success;

    // 计算平均时常
    private void calculateAverageTime(String line) {
        // Only reply lines carry "time=". For a line ending "ttl=55 time=23.4 ms" the substring is
        // "23.4 ", which parseDouble accepts because it ignores surrounding whitespace.
        if (line.contains("time=")) {
            String time = line.substring(line.indexOf("time=") + 5, line.indexOf("ms"));
            if (!TextUtils.isEmpty(time)) {
                totalTime += Double.parseDouble(time);
                replyCount++;
                // Divides by the number of replies seen. Ten replies of 20 ms give 200 / 10 = 20.
                averageTime = totalTime / replyCount;
            }
        }
    }

    // 计算丢包率
    private void calculatePacketLoss(String line) {
        // Only the summary line has all three markers. For "15 packets transmitted, 12 received,
        // 20% packet loss" the text between the markers is " 20% ", which is stripped to "20" and
        // stored as 0.2. If extra fields such as an error count sit between the markers, parsing
        // fails, the exception is logged and packetLoss keeps its reset value of 0.
        if (line.contains("packets transmitted,") && line.contains("received,") && line.contains("packet loss")) {
            String packetLossStr = line.substring(line.indexOf("received,") + 9, line.indexOf("packet loss"))
                    .replace("%", "").trim();
            try {
                packetLoss = Double.parseDouble(packetLossStr)/100;
            } catch (Exception e) {
                CLog.e("exception:" + e);
            }
        }
    }

    /**
     * The holder class is initialized on first access, and JVM class initialization creates
     * INSTANCE exactly once.
     */
    public static synchronized StNetworkQualityTestingUtil getInstance() {
        return SingleHolder.INSTANCE;
    }
    private static class SingleHolder {
        private static final StNetworkQualityTestingUtil INSTANCE = new StNetworkQualityTestingUtil();
    }
    private StNetworkQualityTestingUtil() {
    }
    /**
     * success is not cleared here. It keeps its earlier value until a new exit code sets it.
     */
    private void reset() {
        averageTime = 0;
        totalTime = 0;
        replyCount = 0;
        packetLoss = 0.00;
    }

    public double getAverageTime() {
		return averageTime;
	}

	
	public double getPacketLoss() {
		return packetLoss;
	}

	
	public boolean isSuccess() {
		return success;
	}

	/**
	 * Sends up to 15 echo requests 0.2 s apart, and -w 5 caps the whole run at 5 seconds. Fifteen
	 * requests at that interval need about 3 s, so they normally all fit.
	 */
	public StNetworkQualityTestingUtil ping() {
        // Counters are cleared first so that the average and the loss describe only this run.
        reset();
        double timeInterval = 0.2;
        // Builds a command of the form "ping -c 15 -i 0.2 -w 5 <host>".
        String pingCommand = "ping -c " + pingCount + " -i " + timeInterval + " -w " + pingWtime + " " + ip;
        Process process = null;
        BufferedReader successReader = null;
        try {
            process = Runtime.getRuntime().exec(pingCommand);// 调用命令和命令的参数
            if (process != null) {
                successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));// 读取命令输出
                String line;
                // Output is read to the end of the stream before waitFor, so the child process
                // cannot stall on a full output pipe.
                while ((line = successReader.readLine()) != null) {
                    calculateAverageTime(line);
                    calculatePacketLoss(line);
                }
                CLog.e("averageTime : " + averageTime + " ms");
                // Only exit code 0 counts as success. Any other code leaves success false, while
                // the parsed numbers are still kept.
                int value = process.waitFor();
                success = value == 0;
                if (success) {
                    CLog.e("exec cmd success : " + pingCommand);
                } else {
                    CLog.e("exec cmd fail");
                }
            } else {
                success = false;
                CLog.e("ping fail:process is null.");
            }
        } catch (IOException | InterruptedException e) {
            success = false;
            CLog.e(String.valueOf(e));
        } finally {
            // Destroying the process here also ends it when reading threw partway through.
            if (process != null) {
                process.destroy();
            }
            // 关闭流
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                    CLog.e(String.valueOf(e));
                }
            }
        }
        // Returning this lets a caller chain the calls, as in
        // getInstance().ping().getPacketLoss().
        return this;
    }
}
