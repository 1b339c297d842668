package callback;

import com.galravo.base.log.CLog;
import com.galravo.module_base.listener.ToastListener;

/**
 * Toast 显示回调的统一处理：记录哪个监听的 toast 已显示。
 */
public final class ShowCallbackHelper {

    private ShowCallbackHelper() {
    }

    public static void onShow(ToastListener listener) {
        CLog.d("ShowCallbackHelper", "toast shown: " + (listener == null ? "null" : listener.getClass().getName()));
    }

    public static void notifyShow(ToastListener listener) {
        onShow(listener);
    }

    public static void notifyShown(ToastListener listener) {
        onShow(listener);
    }
}
