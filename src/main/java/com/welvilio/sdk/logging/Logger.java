package com.welvilio.sdk.logging;

import android.util.Log;

/** The agent's logger: formats "%s"-style messages and writes them to logcat under one tag. */
public class Logger {
    public enum LogFormat { JSON, TEXT }

    private final String tag;

    public Logger() {
        this("BRSDK");
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    private static Throwable throwableOf(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args), throwableOf(args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(message, args), throwableOf(args));
    }

    public void warn(String message, Object... args) {
        Log.w(tag, format(message, args), throwableOf(args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args), throwableOf(args));
    }

    public void e(String message, Object... args) {
        error(message, args);
    }

    public void log(String message, Object... args) {
        debug(message, args);
    }

    public void printError(String message, Object... args) {
        error(message, args);
    }

    public void logThrowable(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void reportThrowable(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void exception(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
