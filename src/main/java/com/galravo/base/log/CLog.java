package com.galravo.base.log;

/**
 * 日志入口：logcat 输出交给 BaseLog，f() 写入日志文件（AsyncLogger）。
 */
public class CLog {
    private static final String TAG = "CLog";

    private CLog() {
    }

    public static void e() {
        BaseLog.printDefault(5, TAG, callerInfo());
    }

    public static void e(Object msg) {
        BaseLog.printDefault(5, TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        BaseLog.printDefault(5, tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        BaseLog.printDefault(2, TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        BaseLog.printDefault(2, tag, String.valueOf(msg));
    }

    /**
     * 写入日志文件，"{}" 依次替换为 args。
     */
    public static void f(String msg, Object... args) {
        BaseLog.printDefault(8, TAG, format(msg, args));
    }

    public static void deleteLogFilesWhichOutOfSpecifiedDays(int maxValidDay) {
        AsyncLogger.getInstance().deleteLogFilesWhichOutOfSpecifiedDays(maxValidDay);
    }

    static String format(String msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int argIndex = 0;
        int at;
        while ((at = text.indexOf("{}", from)) >= 0 && argIndex < args.length) {
            sb.append(text, from, at).append(args[argIndex++]);
            from = at + 2;
        }
        sb.append(text.substring(from));
        // 没有占位符的参数接在后面
        for (; argIndex < args.length; argIndex++) {
            sb.append(' ').append(args[argIndex]);
        }
        return sb.toString();
    }

    private static String callerInfo() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            StackTraceElement caller = trace[2];
            return caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
        }
        return "";
    }
}
