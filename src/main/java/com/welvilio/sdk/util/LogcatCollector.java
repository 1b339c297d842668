/*
 * Dumps the current logcat buffer with timestamps and returns it as one newline-joined string,
 * then clears the log. The dump runs as a child process whose stdout is read line by line while
 * its stderr is handed to ProcessHelper.consumeStream. The clear command starts only after the
 * dump's output has reached end of input. On any failure, whatever was read so far is still
 * returned, which may be an empty string.
 */
package com.welvilio.sdk.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

final class LogcatCollector implements SafeSupplier {
    @Override
    public final Object collect() {
        Process logProc = null;
        BufferedReader reader = null;
        Process clearProc = null;
        String str = "";
        StringBuffer buffer = new StringBuffer();
        try {
            List logList = new ArrayList();
            logList.add("logcat");
            // -d makes logcat print the existing buffer and exit instead of following it, so the
            // read loop below ends; -v time prefixes each line with date and time.
            logList.add("-d");
            logList.add("-v");
            logList.add("time");
            List clearList = new ArrayList();
            clearList.add("logcat");
            clearList.add("-c");

            logProc = Runtime.getRuntime().exec((String[]) logList.toArray(new String[logList.size()]));
            reader = new BufferedReader(new InputStreamReader(logProc.getInputStream()));
            // The error stream is consumed separately so output on it does not have to wait for
            // the stdout loop.
            if (logProc.getErrorStream() != null) {
                ProcessHelper.consumeStream(logProc.getErrorStream());
            }

            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }
            clearProc = Runtime.getRuntime().exec((String[]) clearList.toArray(new String[clearList.size()]));
            // The clear process's streams are drained only when both are non-null.
            if (clearProc.getInputStream() != null && clearProc.getErrorStream() != null) {
                ProcessHelper.consumeStream(clearProc.getInputStream());
                ProcessHelper.consumeStream(clearProc.getErrorStream());
            }
        } catch (Throwable e) {
            // 异常时仍返回已读取的内容
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (logProc != null) {
                    // exitValue throws if the dump process is still running, and the catch then
                    // destroys it.
                    logProc.exitValue();
                }
            } catch (Throwable e1) {
                //如果出现异常直接destroy
                final Process finalLogProc = logProc;
                finalLogProc.destroy();
            }
            try {
                if (clearProc != null) {
                    // Waits for logcat -c to finish before destroying it.
                    clearProc.waitFor();
                    clearProc.destroy();
                }

            } catch (Throwable e1) {
                //如果出现异常直接destroy
                final Process finalCleanProc = clearProc;
                finalCleanProc.destroy();
            }
        }
        // The buffer is converted after the finally block, so partial output from a failed read is
        // returned as well.
        str = buffer.toString();
        return str;
    }
}
