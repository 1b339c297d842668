/*
 * Turns keyboard notifications from InputMethodHooker into session replay records for the current
 * activity. On a shown notification it checks the window insets, which can contradict the hook. It
 * then either records a hidden state or builds a KEYBOARD_SHOWN ReplayEvent that carries the
 * keyboard area, decor view and window, and passes it to InputSessionReplayEngine. A hidden
 * notification records the hidden state with the content view and window. Every step is wrapped so
 * that errors go to SdkLogger under one tag instead of reaching the hook.
 */
package com.welvilio.sdk.input;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import com.welvilio.sdk.agent.business.entity.sessionReplay.Rect;
import com.welvilio.sdk.agent.engine.network.cronet.ViewReference;
import com.welvilio.sdk.agent.engine.network.websocket.WindowReference;
import com.welvilio.sdk.lifecycle.ActivityObserver;
import com.welvilio.sdk.log.SdkLogger;

import java.lang.ref.Reference;

public final class KeyboardVisibilityListener implements InputMethodHooker.InputMethodCallback {
    /**
     * The tag passed with every logged error.
     */
    private final String tag = "BrInputMethodListener-";

    @Override
    public final void onKeyboardShown() {
        try {
            // The current activity comes from ActivityObserver as a reference. With no reference,
            // or once the reference is cleared, nothing is recorded.
            Reference reference = ActivityObserver.getInstance().getCurrentActivity();
            if (reference == null || reference.get() == null) {
                return;
            }
            Activity activity = (Activity) reference.get();
            ViewGroup contentView = getContentView(activity);
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // Below API 30, or without a content view, nothing is recorded, because
            // WindowInsets.Type.ime and isVisible need API 30.
            if (contentView != null && Build.VERSION.SDK_INT >= 30) {
                // Inside this block the API check always passes, so only a missing decor view
                // records a hidden state.
                if (Build.VERSION.SDK_INT < 30 || decorView == null) {
                    InputSessionReplayEngine.getInstance().recordKeyboardHidden(decorView, window);
                    return;
                }
                WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                // The hook reported shown, but if the decor view's insets do not show the IME, a
                // hidden state is recorded instead.
                if (rootWindowInsets == null || !rootWindowInsets.isVisible(WindowInsets.Type.ime())) {
                    InputSessionReplayEngine.getInstance().recordKeyboardHidden(decorView, window);
                    return;
                }
                // The IME size is read from the content view's insets. Missing insets end the call
                // without recording anything.
                WindowInsets rootWindowInsets2 = contentView.getRootWindowInsets();
                if (rootWindowInsets2 == null) {
                    return;
                }
                Insets insets = rootWindowInsets2.getInsets(WindowInsets.Type.ime());
                if (insets == null) {
                    return;
                }
                // The keyboard area spans from the top of the IME insets to the bottom of the screen.
                int keyboardTop = contentView.getContext().getResources().getDisplayMetrics().heightPixels - insets.bottom;
                InputSessionReplayEngine engine = InputSessionReplayEngine.getInstance();
                // Example: heightPixels 2400 and an IME bottom inset of 900 give keyboardTop 1500.
                // An inset taller than the display would make the value negative, so it is clamped
                // to 0.
                int top = Math.max(keyboardTop, 0);
                int width = decorView.getWidth();
                // The IME inset height itself, for example 900, is passed as the rect's last
                // value.
                int bottom = insets.bottom;
                // A separate try logs any failure to build or add the event, under the same tag.
                try {
                    ReplayEvent event = new ReplayEvent();
                    event.setEventType(ReplayEvent.EventType.KEYBOARD_SHOWN.getValue());
                    // For example, with a 1080-pixel-wide decor view this is Rect(0, 1500, 1080,
                    // 900).
                    event.setKeyboardArea(new Rect(0.0F, top, width, bottom));
                    event.setViewReference(new ViewReference(decorView));
                    event.setWindowReference(new WindowReference(window));
                    engine.addEvent(event);
                } catch (Throwable throwable) {
                    SdkLogger.getInstance().error(this.tag, throwable);
                }
            }
        } catch (Throwable throwable) {
            // Catches failures in the lookups made before the event is built, such as getting the
            // window or decor view.
            SdkLogger.getInstance().error(this.tag, throwable);
        }
    }

    @Override
    public final void onKeyboardHidden() {
        // The hidden event is still recorded when no activity is current, with a null view and
        // window.
        try {
            Reference reference = ActivityObserver.getInstance().getCurrentActivity();
            // A null reference and a cleared reference both give a null activity, which
            // getContentView turns into a null view.
            Activity activity = reference != null ? (Activity) reference.get() : null;
            InputSessionReplayEngine.getInstance().recordKeyboardHidden(getContentView(activity),
                    activity != null ? activity.getWindow() : null);
        } catch (Throwable throwable) {
            SdkLogger.getInstance().error(this.tag, throwable);
        }
    }

    /**
     * Looks up the standard android.R.id.content view and casts it to ViewGroup. A null activity
     * gives null.
     */
    private static ViewGroup getContentView(Activity activity) {
        View view;
        if (activity != null) {
            view = activity.findViewById(android.R.id.content);
        } else {
            view = null;
        }
        return (ViewGroup) view;
    }

    /**
     * True only on API 30 or later when the view has root insets that report the IME as visible.
     * Otherwise false.
     */
    private static boolean isImeVisible(View view) {
        WindowInsets rootWindowInsets;
        if (Build.VERSION.SDK_INT < 30 || view == null || (rootWindowInsets = view.getRootWindowInsets()) == null) {
            return false;
        }
        return rootWindowInsets.isVisible(WindowInsets.Type.ime());
    }
}
