/*
 * Common base for the dialogs. The constructor fixes the setup order: find the owning Activity,
 * inflate the subclass layout, size the window, make the dialog non-cancelable, then call
 * initView. show and cancel run only while that Activity exists and is not finishing. dismiss
 * needs only a non-null owner and ignores any exception, and without an owner none of the three
 * does anything.
 */
package com.galravo.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.galravo.sample.common.R;

public abstract class StBaseDialog extends Dialog {


    /**
     * initView runs inside this constructor, before subclass field initializers, so subclass
     * fields it assigns must not have initializers or they would be overwritten.
     */
    public StBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setOwnerActivity(context);
        setContentView(getLayoutId());
        configureWindow();
        init();
        initView();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Sets the owner only when an Activity is found; a plain application context leaves it null.
     */
    private void setOwnerActivity(Context context) {
        Activity activity = getAssociatedActivity(context);
        if (activity != null) {
            setOwnerActivity(activity);
        }
    }

    /**
     * Full width, height wrapped to the content, centered, with the shared animation style;
     * skipped when there is no window.
     */
    protected void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.StPopWindowAnimStyle);
        }
    }

    @Override
    public void cancel() {
        Activity activity = getOwnerActivity();
        // Skipped while the owner is finishing or missing.
        if (isActivityValid(activity)) {
            super.cancel();
        }
    }

    @SuppressWarnings("EmptyCatchBlock")
    @Override
    public void dismiss() {
        Activity activity = getOwnerActivity();
        // Unlike show and cancel, this checks only for a non-null owner, not whether it is
        // finishing.
        if (activity != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears, e.g. a
     * ContextThemeWrapper around an Activity resolves in one step; any other context, or a null
     * base, ends with null.
     */
    public Activity getAssociatedActivity(Context context) {
        Activity associatedActivity = null;
        while (associatedActivity == null && context != null) {
            if (context instanceof Activity) {
                associatedActivity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                context = null;
            }
        }
        return associatedActivity;
    }

    /**
     * The back key and touches outside the window do not close the dialog, so callers must dismiss
     * it themselves.
     */
    public void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void show() {
        Activity activity = getOwnerActivity();
        if (isActivityValid(activity)) {
            super.show();
        }
    }

}
