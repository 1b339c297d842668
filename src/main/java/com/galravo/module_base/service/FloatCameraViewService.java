/*
 * Shows a draggable overlay window with a camera preview while a client is bound. Binding inflates
 * the window, adds it through WindowManager and starts the camera in video mode. The binder
 * returns the service itself, so the client can register a destroy callback. Unbinding pauses the
 * camera. Destruction releases the camera, removes the window and notifies that callback.
 */
package com.galravo.module_base.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.galravo.app.R;
import com.galravo.module_base.util.StCameraViewManager;

@Instrumented
public class FloatCameraViewService extends Service {
    /**
     * 悬浮窗口布局属性
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * 悬浮窗口
     */
    private View view;
    /**
     * 窗口对象
     */
    private WindowManager windowManager;
    /**
     * 销毁回调
     */
    private IServiceCallback iServiceCallback;
    /**
     * 悬浮窗口中的CameraView
     */
    private CameraView mCameraView;
    /**
     * CameraView管理
     */
    protected final StCameraViewManager cameraManager = new StCameraViewManager();

    /**
     * 初始化CameraViewManager
     */
    private void initCameraViewManager() {
        // The listener only tracks orientation and passes each change to the manager; picture and
        // video results are ignored.
        cameraManager.initVideoMode(mCameraView, new CameraListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                cameraManager.setCameraOrientation(orientation);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
            }
        });
        cameraManager.onResume();
    }

    /**
     * 初始化布局窗口
     */
    private void initWindow() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        view = XMLParseInstrumentation.inflate(this, R.layout.cameraview_float, null);
        mCameraView = view.findViewById(R.id.cameraView);
        view.setOnTouchListener(new MyFloatViewOnTouchListener());
        // 设置WindowManager.LayoutParams
        layoutParams = new WindowManager.LayoutParams();
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // The window never takes focus, and touches outside it pass through to the windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With START|BOTTOM gravity, x is the offset from the left edge and y is the offset from
        // the bottom edge, which is why the drag handler inverts vertical movement.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        // 设置悬浮窗口长宽数据
        // 布局的长宽单位到底是什么
        layoutParams.format = PixelFormat.RGBA_8888;
        // Width and height are raw pixels, not dp.
        layoutParams.width = 460;
        layoutParams.height = 260;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // 设置悬浮窗口view
        windowManager.addView(view, layoutParams);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        initWindow();
        // Order matters: initWindow must run first, because it finds mCameraView in the inflated
        // layout.
        initCameraViewManager();
        return new MyFloatViewServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraManager.onDestroy();
        windowManager.removeView(view);
        if (iServiceCallback != null) {
            iServiceCallback.onDestroy();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        cameraManager.onPause();
        // Returning true asks the system to call onRebind, not onBind, when a client binds again
        // later.
        return true;
    }

    public void setServiceCallback(IServiceCallback iServiceCallback) {
        this.iServiceCallback = iServiceCallback;
    }

    /**
     * Lets a bound client learn when the service is destroyed; it fires after the window is
     * removed.
     */
    public interface IServiceCallback {
        void onDestroy();
    }

    public class MyFloatViewServiceBinder extends Binder {
        /**
         * 获取Service对象
         */
        public FloatCameraViewService getService() {
            return FloatCameraViewService.this;
        }
    }

    /**
     * 自定义悬浮窗口触摸监听
     */
    private class MyFloatViewOnTouchListener implements View.OnTouchListener {
        /**
         * x
         */
        private int x;
        /**
         * y
         */
        private int y;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The press records the raw screen position, and each move adds the change since the
            // last event to the window offset. For example, a drag from raw (100, 800) to (130,
            // 760) adds 30 to x and 40 to y, moving the window right and up.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = y - nowY;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    // 更新悬浮窗控件布局
                    windowManager.updateViewLayout(FloatCameraViewService.this.view, layoutParams);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own onTouchEvent also
            // runs.
            return false;
        }
    }
}
