package com.galravo.base.listener;

/**
 * 权限申请监听回调
 */
public interface IPermissionRequestListener {

    /**
     * 权限申请通过
     */
    void onPermissionsGranted();

    /**
     * 权限申请拒绝
     *
     * @param mPermissionList 拒绝的权限
     */
    void onPermissionsDenied(String[] mPermissionList);
}
