/*
 * Turns permission-request outcomes into user feedback: a denial is first reported to the caller's
 * callback, then the user sees either a short toast or, if they chose not to be asked again, an
 * alert dialog naming the missing permission groups. buildPermissionMessage builds that dialog
 * text by mapping each denied permission string to a localized group name, dropping duplicates and
 * joining the names. Confirming the dialog starts the permission page through XXPermissions for
 * the denied permissions. If the user comes back with some still denied, the dialog reopens with a
 * freshly computed denied list; if everything is granted, success is reported to the callback. One
 * dialog is kept in a field, so a new one replaces the old.
 */
package com.galravo.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.widget.dialog.StAlertDialog;
import com.galravo.permission.IPermissionInterceptor;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.OnPermissionPageCallback;
import com.galravo.permission.XXPermissions;
import com.galravo.sample.common.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionInterceptor implements IPermissionInterceptor {

    /**
     * Dialog currently shown, if any; showPermissionDialog dismisses it before creating another,
     * so at most one from this interceptor stays open.
     */
    StAlertDialog alertDialog;

    /**
     * 根据被拒绝的权限拼接提示文案
     */
    protected String buildPermissionMessage(Context context, List<String> deniedPermissions) {
        // Null or empty input falls back to the generic failure text, which names no permissions.
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }
        // Holds localized group names in first-seen order; each case checks contains before
        // adding, so several permissions of one group, e.g. READ_SMS and SEND_SMS, produce a
        // single entry.
        List<String> permissionList = new ArrayList<>();
        for (String permission : deniedPermissions) {
            // Permission strings not listed in any case are skipped silently, so a list of only
            // unknown permissions ends in the generic text below.
            switch (permission) {
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String installPackages = context.getString(R.string.common_permission_install);
                    if (!permissionList.contains(installPackages)) {
                        permissionList.add(installPackages);
                    }
                    break;
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    String phone = context.getString(R.string.common_permission_phone);
                    if (!permissionList.contains(phone)) {
                        permissionList.add(phone);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    String callLog;
                    // From Android 10 (Q) call-log permissions get their own group name; on older
                    // releases they use the phone text, and the contains check merges them with
                    // any phone permission already listed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        callLog = context.getString(R.string.common_permission_call_log);
                    } else {
                        callLog = context.getString(R.string.common_permission_phone);
                    }
                    if (!permissionList.contains(callLog)) {
                        permissionList.add(callLog);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    String location;
                    // The background wording is chosen only when neither fine nor coarse location
                    // is among the denied permissions, e.g. a list of just
                    // ACCESS_BACKGROUND_LOCATION; if either foreground permission is denied, all
                    // three map to the plain location text, added once.
                    if (!deniedPermissions.contains("android.permission.ACCESS_FINE_LOCATION") && !deniedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        location = context.getString(R.string.common_permission_location_background);
                    } else {
                        location = context.getString(R.string.common_permission_location);
                    }
                    if (!permissionList.contains(location)) {
                        permissionList.add(location);
                    }
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    String sms = context.getString(R.string.common_permission_sms);
                    if (!permissionList.contains(sms)) {
                        permissionList.add(sms);
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!permissionList.contains(storage)) {
                        permissionList.add(storage);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    String calendar = context.getString(R.string.common_permission_calendar);
                    if (!permissionList.contains(calendar)) {
                        permissionList.add(calendar);
                    }
                    break;
                case "android.permission.CAMERA":
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!permissionList.contains(camera)) {
                        permissionList.add(camera);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!permissionList.contains(contacts)) {
                        permissionList.add(contacts);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    String microphone = context.getString(R.string.common_permission_microphone);
                    if (!permissionList.contains(microphone)) {
                        permissionList.add(microphone);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String alertWindow = context.getString(R.string.common_permission_window);
                    if (!permissionList.contains(alertWindow)) {
                        permissionList.add(alertWindow);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    String notification = context.getString(R.string.common_permission_notification);
                    if (!permissionList.contains(notification)) {
                        permissionList.add(notification);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!permissionList.contains(setting)) {
                        permissionList.add(setting);
                    }
                    break;
            }
        }
        // An empty list here means every denied permission was unrecognized.
        if (!permissionList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String permission : permissionList) {
                // Names are joined with the Chinese enumeration comma, so camera and microphone
                // become "camera、microphone"; a trailing space is appended and the result is
                // passed as the format argument of common_permission_fail_3.
                if (builder.length() == 0) {
                    builder.append(permission);
                } else {
                    builder.append("、").append(permission);
                }
            }
            return context.getString(R.string.common_permission_fail_3, builder.append(" ").toString());
        } else {
            return context.getString(R.string.common_permission_fail_2);
        }
    }

    /**
     * 显示权限申请对话框
     */
    protected void showPermissionDialog(final Activity activity, final List<String> permissions,
                                        final List<String> deniedPermissions, final OnPermissionCallback callback) {
        // A finishing or destroyed activity cannot host a dialog, so the request ends here without
        // calling the callback.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Dismisses an earlier dialog so that repeated denials do not stack dialogs.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new StAlertDialog(activity)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        alertDialog.dismiss();
                        // Only the permissions still denied are sent to the permission page.
                        XXPermissions.startPermissionActivity(activity, deniedPermissions, new OnPermissionPageCallback() {
                            // Runs when the user returns with permissions still missing. The
                            // denied list is recomputed from all requested permissions rather than
                            // reused, and the dialog is shown again, repeating for as long as
                            // permissions remain denied on return.
                            @Override
                            public void onDenied() {
                                // 再次申请权限
                                showPermissionDialog(activity, permissions, XXPermissions.getDenied(activity, permissions), callback);
                            }

                            // Reports the whole requested list as granted with allGranted true,
                            // even though deniedPermissions already reported onDenied to the same
                            // callback earlier.
                            @Override
                            public void onGranted() {
                                // 已经全部授权
                                if (callback == null) {
                                    return;
                                }
                                callback.onGranted(permissions, true);
                            }
                        });
                    }
                })
                .setTitle(activity.getString(R.string.common_permission_alert))
                .setContent(buildPermissionMessage(activity, deniedPermissions))
                .setConfirmButtonTextColor(R.color.main_theme_color);
        alertDialog.show();
    }

    /**
     * Reports the denial to the callback, when there is one, before any UI is shown. Then it picks
     * the feedback: the dialog when doNotAskAgain is set, a background-location toast when
     * ACCESS_BACKGROUND_LOCATION is the only denial, and a generic toast otherwise.
     */
    @Override
    public void deniedPermissions(Activity activity, List<String> permissions, List<String> deniedPermissions,
                                  boolean doNotAskAgain, OnPermissionCallback callback) {
        // 回调授权结果
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
        // doNotAskAgain is checked first, so even a lone background-location denial gets the
        // dialog rather than the toast once further prompts are blocked.
        if (doNotAskAgain) {
            showPermissionDialog(activity, permissions, deniedPermissions, callback);
        } else if (deniedPermissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(deniedPermissions.get(0))) {
            StToastUtil.showShort(R.string.common_permission_fail_4);
        } else {
            StToastUtil.showShort(R.string.common_permission_fail_1);
        }
    }

    /**
     * Passes the granted subset and the allGranted flag straight through; grants show no UI.
     */
    @Override
    public void grantedPermissions(Activity activity, List<String> permissions, List<String> grantedPermissions,
                                   boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    /**
     * Keeps the interface's default request behaviour.
     */
    @Override
    public void requestPermissions(Activity activity, OnPermissionCallback callback, List permissions) {
        IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
    }
}
