/*
 * Decides whether the camera may be used. On Oppo and Vivo ROMs it first opens the camera and
 * round-trips its parameters; on Android 6.0 and above it also reads the Camera's private
 * mHasPermission field by reflection, and it returns false if either probe fails. Every device
 * then needs the CAMERA runtime permission granted. All probes share the static mCamera, which
 * getCamera opens only when it is null and which each probe releases and nulls before returning.
 */
package com.galravo.module_base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

/**
 * 相机权限检测工具类
 */
public class CameraPermissionUtil {


    private static Camera mCamera;

    /**
     * oppo 手机根据反射检测权限
     * 6.0 以上再验证
     */
    private static boolean checkFieldNamedHasPermission() {

        try {
            mCamera = getCamera();
            Field field;
            field = mCamera.getClass().getDeclaredField("mHasPermission");
            field.setAccessible(true);
            // A reflection failure, a missing field or a null Camera from open() lands in the
            // catch, which returns true and so treats the device as permitted.
            boolean sendErrorBoolean = (Boolean) field.get(mCamera);
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            return sendErrorBoolean;

        } catch (Exception e) {
            e.printStackTrace();
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            return true;
        }
    }

    private static Camera getCamera() {
        if (null == mCamera) {
            mCamera = Camera.open();
        }
        return mCamera;
    }

    public static boolean hasCameraPermission(Context context) {
        boolean cameraPermission = false;
        try {
            if (RomUtil.isOppo()) {
                // The open and parameter probe runs first and releases the camera, so
                // checkFieldNamedHasPermission can open it again.
                if (!isCameraCanUse()) {
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean result = checkFieldNamedHasPermission();
                    if (!result) {
                        return false;
                    }
                }
            } else if (RomUtil.isVivo()) {
                if (!isCameraCanUse()) {
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean result = checkFieldNamedHasPermission();
                    if (!result) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        boolean camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (camera) {
            cameraPermission = true;
        }
        return cameraPermission;
    }


    /**
     * 检测摄像头权限是否可用
     *
     * @return 如果应用检测摄像头权限可用，则返回true；否则，返回false。
     */
    private static boolean isCameraCanUse() {

        try {
            mCamera = getCamera();
            // A null camera from open(), or a refused open, throws here, so the probe returns
            // false; finally still releases whatever was opened.
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters != null) {
                mCamera.setParameters(parameters);
            }
            return true;

        } catch (Exception e) {
            return false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
        }

    }
}
