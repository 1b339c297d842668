/*
 * Shows a draggable overlay window with a texture view that renders video frames pushed in by a
 * bound client. Binding builds the window and adds it. The binder then forwards each frame to the
 * view, and it also lets the client stop rendering and remove the window early. onDestroy runs the
 * same cleanup, so that cleanup must cope with a window that is already gone. Dragging updates the
 * shared layout parameters through WindowManager.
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
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.rtc2.render.MyTextureView;
import com.tencent.trtc.TRTCCloudDef;

/**
 * <p>Description: 悬浮窗口服务;
 * <br>
 */
@Instrumented
public class FloatViewService extends Service {

    /**
     * 渲染控件
     */
    private MyTextureView surfaceView;
    /**
     * 悬浮窗口布局属性
     */
    private LayoutParams layoutParams;
    /**
     * 悬浮窗口
     */
    private View view;
    /**
     * 窗口对象
     */
    private WindowManager windowManager;


    /**
     * 初始化布局窗口
     */
    private void initWindow() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        view = XMLParseInstrumentation.inflate(this, R.layout.view_float, null);
        surfaceView = view.findViewById(R.id.surfaceView);
        view.setOnTouchListener(new MyFloatViewOnTouchListener());
        // 设置WindowManager.LayoutParams
        layoutParams = new LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; earlier versions
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // The overlay never takes focus, and touches outside its bounds reach the windows below.
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Bottom-start gravity makes y count up from the bottom edge, so upward drags must
        // increase it.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        // 设置悬浮窗口长宽数据
        // 布局的长宽单位到底是什么
        layoutParams.format = PixelFormat.RGBA_8888;
        // These sizes are raw pixels, so the window looks smaller on denser screens.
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
        return new MyFloatViewServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRender();
    }

    /**
     * 更新窗口surfaceView
     * @param isVideo isVideo
     * @param data    data
     */
    private void update(boolean isVideo, TRTCCloudDef.TRTCVideoFrame data) {
        surfaceView.render(isVideo, data);
    }

    /**
     * 释放资源
     */
    private void stopRender() {
        // Can run twice, once through the binder and once from onDestroy; the check below means
        // the second call skips removeView.
        surfaceView.stopRender();
        // Both conditions guard against removing a window that was never added or was already
        // removed, because removeView would throw in that case.
        if (view.getWindowToken() != null && view.isAttachedToWindow()) {
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The client's whole interface: push frames in, or stop early.
     */
    public class MyFloatViewServiceBinder extends Binder {
        /**
         * updateSurface
         */
        public void updateSurface(boolean isVideo, TRTCCloudDef.TRTCVideoFrame data) {
            FloatViewService.this.update(isVideo, data);
        }

        /**
         * 释放资源
         */
        public void stopRender() {
            FloatViewService.this.stopRender();
        }
    }

    /**
     * 自定义悬浮窗口触摸监听
     */
    private class MyFloatViewOnTouchListener implements OnTouchListener {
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
            // ACTION_DOWN stores the raw point, and each ACTION_MOVE shifts the offset by the
            // change since then. For example, dragging from (200, 500) to (180, 520) gives movedX
            // -20 and movedY -20, moving the window left and down.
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
                    windowManager.updateViewLayout(FloatViewService.this.view, layoutParams);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    }
}
