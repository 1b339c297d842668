/*
 * Shows toasts from text or string resource ids through a small Builder and keeps at most one
 * tracked toast: each new toast cancels the previous one. Builder.show resolves the context,
 * falling back to the application instance, and turns a non-zero resId into text. It drops empty
 * messages and posts the work to the main thread when called from another thread. toastFactory
 * then creates and shows the toast.
 */
package com.galravo.base.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.galravo.base.CommonApplication;
import com.galravo.base.log.CLog;

import java.lang.ref.WeakReference;

/**
 * toast 工具类
 *
 */

public class StToastUtil {
  /**
   * Weak reference, so the util does not keep a finished toast alive; cancel checks get() for
   * null.
   */
  private static WeakReference<Toast> toast;
  
  /**
   * 取消Toast的显示
   */
  public static void cancel() {
    if (toast != null) {
      Toast toast1 = toast.get();
      if (toast1 != null)
        toast1.cancel();
    }
  }
  
  public static void showLong(CharSequence msg) {
    new Builder(msg).setLong().show();
  }
  
  public static void showShort(CharSequence msg) {
    new Builder(msg).show();
  }
  
  /**
   * 创建Toast
   *
   * @param msg
   * @param duration Toast显示的时间长度
   */
  private static void toastFactory(Context context, CharSequence msg, int duration) {
    // Cancelling first keeps a new message from waiting behind one still on screen.
    cancel();
    Toast toast = Toast.makeText(context, "", duration);
    StToastUtil.toast = new WeakReference<>(toast);
    toast.setText(msg);
    toast.show();
  }
  
  /**
   * 用特定的Toast显示提示
   *
   * @param mToast Toast
   * @see Toast#makeText(Context, CharSequence, int)
   * @see Toast#makeText(Context, int, int)
   */
  public static void toastShow(Toast mToast) {
    // Applies the same one-toast rule to a toast the caller built; it is shown immediately on the
    // calling thread.
    cancel();
    toast = new WeakReference<>(mToast);
    mToast.show();
  }
  
  public static void showLong(Context context, CharSequence msg) {
    new Builder(msg).setContext(context).setLong().show();
  }
  
  public static void showShort(Context context, CharSequence msg) {
    new Builder(msg).setContext(context).show();
  }
  
  public static void showLong(@StringRes int resId) {
    new Builder(resId).setLong().show();
  }
  
  public static void showShort(@StringRes int resId) {
    new Builder(resId).show();
  }
  
  private static void showLong(Context context, @StringRes int resId) {
    new Builder(resId).setContext(context).setLong().show();
  }
  
  private static void showShort(Context context, @StringRes int resId) {
    new Builder(resId).setContext(context).show();
  }
  
  public static class Builder {
    private Context context;
    private CharSequence msg;
    @StringRes
    private int resId;
    /**
     * Defaults to LENGTH_SHORT; setLong switches to LENGTH_LONG.
     */
    private boolean isShort = true;
    
    public Builder(CharSequence msg) {
      this.msg = msg;
    }
    
    public Builder(@StringRes int resId) {
      this.resId = resId;
    }
    
    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }
    
    public Builder setLong() {
      isShort = false;
      return this;
    }
    
    public void show() {
      if (context == null) {
        context = CommonApplication.getInstance();
      }
      // The application context is used so that an Activity passed in is not held by the toast.
      context = context.getApplicationContext();
      // A resId of 0 means none was given. A set resId overrides msg, and the Builder(int)
      // constructor leaves msg null, so a failed lookup ends at the isEmpty check and shows
      // nothing.
      if (resId != 0)
        try {
          msg = context.getString(resId);
        } catch (Exception e) {
          CLog.e("StToastUtil", "" + e.getMessage());
        }
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      // Off the main thread, the same call is handed to StAppUtil.runOnUiThread with the already
      // resolved context, text and duration.
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
        StAppUtil.runOnUiThread(() -> toastFactory(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG));
        return;
      }
      toastFactory(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }
  }
}
