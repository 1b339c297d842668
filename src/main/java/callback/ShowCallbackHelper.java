package callback;

import com.galravo.base.log.CLog;
import com.galravo.module_base.listener.ToastListener;

import java.lang.ref.WeakReference;

/**
 * Shared onShow handling for the classify-success toasts: remembers the listener whose toast is on
 * screen, so the toast that is showing can be told apart from one that has already been replaced.
 */
public final class ShowCallbackHelper {

    private static WeakReference<ToastListener> sShowing = new WeakReference<>(null);

    private ShowCallbackHelper() {
    }

    public static synchronized void onShow(ToastListener listener) {
        sShowing = new WeakReference<>(listener);
        CLog.e("toast出现");
    }

    public static void notifyShow(ToastListener listener) {
        onShow(listener);
    }

    public static void notifyShown(ToastListener listener) {
        onShow(listener);
    }

    public static synchronized boolean isShowing(ToastListener listener) {
        return listener != null && sShowing.get() == listener;
    }
}
