/*
 * Static helpers that configure the window's status and navigation bars through the ImmersionBar
 * builder. Each one applies one preset to an activity or fragment and finishes with init(), which
 * applies the settings. The color arguments are passed where R.color ids go, so they are color
 * resource ids. The last two helpers read the status bar height, either to size a placeholder view
 * or to return it.
 */
package com.galravo.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.galravo.sample.common.R;

public class StStatuBarUtils {
  
  /**
   * Dark status bar icons over a transparent bar for a fragment; fitsSystemWindows is left at the
   * library's default.
   */
  public static  void bar1(Fragment fragment){
    ImmersionBar.with(fragment)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .init();
  }
  
  
  /**
   * fitsSystemWindows(false) drops the system-window padding, so content takes the space of the
   * hidden status bar.
   */
  public static void  hideStatusBar(Activity activity){
    ImmersionBar.with(activity)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init();
  }
    /**
     * Hides both the status and the navigation bar; the white status bar color is set in the same
     * call.
     */
    public static void  hideBar(Activity activity){
    ImmersionBar.with(activity)
            .statusBarColor(R.color.ST_COLOR_WHITE_FFFFFF)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init();
  }
  public static void  hideNavigationBar(Activity activity,int fullScreenBg){
    ImmersionBar.with(activity)
            .statusBarColor(fullScreenBg)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init();
    
  }
  
  /**
   * fitsSystemWindows(true) pads content below the status bar, and the dark font suits a light
   * statusBarBg.
   */
  public static void barActivity(Activity activity, int statusBarBg) {
    ImmersionBar.with(activity)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(statusBarBg)
            .init();
  }
 /**
  * Same preset as barActivity, applied to a fragment.
  */
 public static void barFragment(Fragment fragment, int statusBarBg) {
    ImmersionBar.with(fragment)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(statusBarBg)
            .init();
  }
  
  /**
   * Light icons over a transparent status bar, with content still padded below it.
   */
  public static void transStatusBar(Activity activity) {
    ImmersionBar.with(activity)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init();
  }
  
  
  /**
   * The cast requires the view's params to be LinearLayout params, or null; other params throw
   * ClassCastException. A null activity leaves the view unchanged.
   */
  public static void setStatusBarHeight(View statusBarView, Activity activity) {
       if(activity==null){
      return;
    }
    int statusBarHeight1 = ImmersionBar.getStatusBarHeight(activity);
    
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
    // A view without params gets new ones with match-parent width before its height is set.
    if (lp == null) {
      lp = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    lp.height = statusBarHeight1;
    statusBarView.setLayoutParams(lp);
  }
  
  
  /**
   * Returns 0 for a null activity instead of calling the library.
   */
  public static int getStatusBarHeight(Activity activity) {
    if(activity==null){
      return 0;
    }
    int statusBarHeight1 = ImmersionBar.getStatusBarHeight(activity);
    return statusBarHeight1;
  }
  
  
}
