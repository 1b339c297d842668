package com.welvilio.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvilio.sdk.logging.AgentLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Application-related helpers: app context, toasts, Flutter detection, and asset reading.
 */
public final class AppHelper extends ReflectionHelper {
    private static final short version = 1;
    private static Context appContext;
    private static Handler toastHandler;
    private static Handler mainHandler;
    private static Boolean flutterDetected;

    /**
     * Caches the provided {@link Context}; ignored when null.
     */
    public static void setContext(Context context) {
        if (context != null) {
            appContext = context;
        }
    }

    /**
     * Returns whether the package name of the supplied context equals the current process name.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String packageName = getPackageName(context);
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            return packageName.equals(ReflectionHelper.getCurrentProcessName());
        } catch (Throwable ignored) {
            // ignore
        }
        return false;
    }

    /**
     * Returns the package name using the provided/cached Context.
     */
    public static String getPackageName(Context context) {
        Context ctx = context;
        if (ctx != null) {
            return ctx.getPackageName();
        }
        ctx = appContext;
        return ctx != null ? ctx.getPackageName() : "";
    }

    /**
     * Gets (and caches) the application context, attempting to resolve it reflectively if needed.
     */
    public static Context getContext() {
        if (!(appContext instanceof Application)) {
            Object context = invokeStaticMethod("android.app.ActivityThread",
                    "currentApplication", null, null);
            if (context instanceof Application) {
                Context ctx2 = ((Application) context).getApplicationContext();
                if (ctx2 != null) {
                    appContext = ctx2;
                }
            }
        }
        return appContext;
    }

    /**
     * Internal handler for showing toasts on the main thread.
     */
    static final class ToastHandler extends Handler {
        ToastHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1 && getContext() != null) {
                Toast.makeText(getContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns or lazily creates a shared main-thread handler for toast display.
     */
    public static synchronized Handler getHandler() {
        if (toastHandler == null) {
            toastHandler = new ToastHandler();
        }
        return toastHandler;
    }

    /**
     * Returns or lazily creates a shared handler on the main looper.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Heuristically detects whether the current runtime is a Flutter application.
     */
    public static boolean isFlutterApp() {
        if (flutterDetected == null) {
            flutterDetected = ClassUtils.classExists("io.flutter.app.FlutterApplication")
                    || ClassUtils.classExists("io.flutter.embedding.android.FlutterActivity")
                    || ClassUtils.classExists("io.flutter.embedding.android.FlutterView")
                    || ClassUtils.classExists("io.flutter.embedding.engine.FlutterJNI");
        }
        return flutterDetected;
    }

    /**
     * Reads an asset from the application bundle and returns its UTF-8 string contents.
     */
    public static String readAsset(String path) {
        try {
            Context context = getContext();
            if (context == null) {
                return null;
            } else {
                try (InputStream localStream = context.getAssets().open(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];

                while (true) {
                    int length = localStream.read(buffer);
                    if (length == -1) {
                        return out.toString(StandardCharsets.UTF_8.name());
                    }
                    out.write(buffer, 0, length);
                }
                }
            }
        } catch (Throwable t) {
            AgentLogger.getInstance()
                    .error("read local web agent filed: %s", t);
        }
        return null;
    }

    /**
     * Displays a toast with the provided message on the main thread.
     */
    static void showToast(String message) {
        if (message != null) {
            getHandler().sendMessage(getHandler().obtainMessage(1, message));
        }
    }
}
