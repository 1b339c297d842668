package com.galravo.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面 Fragment：打开应用详情设置页，返回时检查权限
 */
@SuppressWarnings("deprecation")
public final class PermissionPageFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1025;

    private OnPermissionPageCallback callback;
    private boolean started;

    static void beginRequest(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PermissionPageFragment fragment = new PermissionPageFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        Activity activity = getActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        List<String> permissions = getArguments().getStringArrayList(KEY_PERMISSIONS);
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (activity == null || callback == null) {
            return;
        }
        if (XXPermissions.getDenied(activity, permissions).isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
