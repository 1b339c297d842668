/*
 * Detects on-screen keyboard changes by hooking the app's input method service binder and watching
 * the perceptible flag that it reports. start registers a listener and installs the hook through
 * reflection. Each forwarded call then reaches handleProxyCall, which compares the flag with the
 * last one seen and calls onKeyboardShown or onKeyboardHidden on the registered
 * InputMethodCallback listeners. The last flag and the visibility are static, so all instances
 * share them, while each instance keeps its own listeners. getInstance returns the shared
 * instance.
 */
package com.welvilio.sdk.input;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.welvilio.sdk.hook.BinderHooker;
import com.welvilio.sdk.hook.BinderProxy;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InputMethodHooker extends BinderHooker {
    private static final String TAG = "BRSDK.InputMethodHooker";
    /**
     * Mirrors the last notification sent: true after a shown notification, false after a hidden
     * one.
     */
    private static final AtomicBoolean keyboardVisible = new AtomicBoolean(false);
    /**
     * Null until the first Boolean flag arrives. After that it holds the last flag seen, so that
     * only changes trigger notifications.
     */
    private static AtomicBoolean lastPerceptible;

    /**
     * Lazy holder: the instance is built when getInstance first touches this class, and class
     * initialization makes that happen exactly once.
     */
    static final class InstanceHolder {
        private static final InputMethodHooker instance = new InputMethodHooker();

        private InstanceHolder() {
        }
    }

    /**
     * The notify methods skip any listener that is not of this type.
     */
    public interface InputMethodCallback extends BinderHooker.Listener {
        void onKeyboardHidden();

        void onKeyboardShown();
    }

    public InputMethodHooker() {
        // The handler passes proxied calls back to this object's handleProxyCall.
        InputMethodHookHandler handler = new InputMethodHookHandler(this);
        // Targets the service named input_method with the internal IInputMethodManager interface.
        // binderProxy is inherited from BinderHooker.
        binderProxy = new BinderProxy("input_method", "com.android.internal.view.IInputMethodManager", handler);
    }

    private void notifyKeyboardHidden() {
        keyboardVisible.set(false);
        // Each listener runs inside its own try, so a listener that throws is logged and the rest
        // are still called.
        for (BinderHooker.Listener listener : this.listeners) {
            if (listener instanceof InputMethodCallback) {
                try {
                    ((InputMethodCallback) listener).onKeyboardHidden();
                } catch (Exception e) {
                    Log.w(TAG, "Keyboard hidden listener failed", e);
                }
            }
        }
    }

    private void notifyKeyboardShown() {
        keyboardVisible.set(true);
        for (BinderHooker.Listener listener : this.listeners) {
            if (listener instanceof InputMethodCallback) {
                try {
                    ((InputMethodCallback) listener).onKeyboardShown();
                } catch (Exception e) {
                    Log.w(TAG, "Keyboard shown listener failed", e);
                }
            }
        }
    }

    // Watches the perceptible flag passed to reportPerceptible(Async) and notifies listeners when it changes.
    @Override
    protected final void handleProxyCall(Method method, Object[] args) {
        // Starts as true and is cleared when the flag is false, so it ends up equal to the flag.
        boolean shown = true;
        Boolean perceptible = null;
        try {
            // Only the two report methods are examined, and the flag is their second argument.
            // Arguments that are not Boolean are ignored.
            if (("reportPerceptibleAsync".equals(method.getName()) || "reportPerceptible".equals(method.getName())) && args[0] != null && args.length > 1) {
                Object arg = args[1];
                if (arg != null) {
                    if (arg instanceof Boolean) {
                        perceptible = (Boolean) arg;
                    }
                    if (perceptible != null) {
                        // On the first flag seen, true (for example reportPerceptible(token,
                        // true)) notifies shown. False only records the value and sends no hidden
                        // notification.
                        if (lastPerceptible == null) {
                            boolean booleanValue = perceptible.booleanValue();
                            lastPerceptible = new AtomicBoolean(booleanValue);
                            if (!booleanValue) {
                                shown = false;
                            }
                            if (shown) {
                                notifyKeyboardShown();
                            }
                        } else if (lastPerceptible.get() != perceptible.booleanValue()) {
                            // Reached only when the flag differs from the stored one. False after
                            // true notifies hidden, and true after false notifies shown. A
                            // repeated value does nothing.
                            if (!perceptible.booleanValue()) {
                                shown = false;
                            }
                            if (shown) {
                                notifyKeyboardShown();
                            } else {
                                notifyKeyboardHidden();
                            }
                            // Stored after notifying, so the next call compares against this flag.
                            lastPerceptible.set(perceptible.booleanValue());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, including an out-of-bounds error from an empty args array, are logged
            // and never reach the proxied call.
            Log.w(TAG, "Failed to handle input_method call", e);
        }
    }

    /**
     * Tells the listener of keyboard changes: hooks the input_method interface the app's
     * InputMethodManager calls through (its global cache from API 34, its own field before).
     */
    public final boolean start(Context context, InputMethodCallback listener) {
        // The listener is added before hooking, so it stays registered even when start returns
        // false.
        addListener(listener);
        try {
            // From API 34 the service is read from IInputMethodManagerGlobalInvoker's
            // sServiceCache field instead of from the manager instance.
            if (Build.VERSION.SDK_INT >= 34) {
                Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
                Method getService = invoker.getDeclaredMethod("getService");
                getService.setAccessible(true);
                // getService is called first and its result is dropped, so it has already run
                // before install reads sServiceCache.
                getService.invoke(null);
                // No owning object is passed for this field.
                return install(invoker.getDeclaredField("sServiceCache"), null);
            }
            // Before API 34 the hook replaces the mService field of the context's
            // InputMethodManager.
            return install(InputMethodManager.class.getDeclaredField("mService"),
                    context.getSystemService(Context.INPUT_METHOD_SERVICE));
        } catch (Throwable t) {
            // Any reflection or install failure, including Errors, yields false instead of
            // throwing.
            return false;
        }
    }

    /**
     * Returns the shared instance. The public constructor still allows separate instances, and
     * those share the static flag state.
     */
    public static final InputMethodHooker getInstance() {
        return InstanceHolder.instance;
    }
}
