package com.galravo.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面 Fragment，代发运行时权限申请并把结果交给拦截器
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1024;

    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean requested;

    static void beginRequest(Activity activity, ArrayList<String> permissions,
                             IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        ArrayList<String> permissions = getArguments().getStringArrayList(KEY_PERMISSIONS);
        if (permissions == null || permissions.isEmpty()) {
            detach();
            return;
        }
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        List<String> all = getArguments().getStringArrayList(KEY_PERMISSIONS);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (permissions.length == 0 && all != null) {
            denied.addAll(all);
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        detach();
        if (activity == null || interceptor == null) {
            return;
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissions(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                // A cancelled request (empty arrays) was never answered, so it is not denied for good.
                if (permissions.length > 0 && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                    break;
                }
            }
            interceptor.deniedPermissions(activity, all, denied, never, callback);
        }
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
