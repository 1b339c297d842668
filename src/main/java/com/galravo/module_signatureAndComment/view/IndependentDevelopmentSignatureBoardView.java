/*
 * Turns touch input into a signature drawing and a numeric stroke trace. Touch events on the UI
 * thread add to a shared Path, record x,y pairs in a short array, and widen a bounding box. While
 * the surface exists and a finger is down, a background thread redraws the Path over a grey fill
 * on an off-screen bitmap and copies it to the surface. The Path is locked on itself because both
 * threads use it. confirm() passes the bitmap, box and comma-joined trace to the callback, and
 * reset() clears all three.
 */
package com.galravo.module_signatureAndComment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galravo.app.R;
import com.galravo.base.util.StDeviceInfoUtil;

/**
 * 描  述：独立开发的签名板
 */
public class IndependentDevelopmentSignatureBoardView extends SurfaceView implements SurfaceHolder.Callback {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private ISignCallback iSignCallback;
    private SurfaceHolder mSurfaceHolder;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * True from a stroke start inside the area until that stroke gets its end marker.
     */
    private boolean mHasStartPoint;//是否有划线的开始点
    /**
     * mWidth and mHeight are written by the draw thread on every frame, and the touch bounds
     * checks read them.
     */
    private int mWidth;//画布的宽
    private int mHeight;//画布的高
    private Canvas mCanvas;//画布
    /**
     * Volatile because the UI thread sets it and the draw thread polls it to decide whether to
     * redraw.
     */
    private volatile boolean isSigning;
    /**
     * A value of -1 on a corner means no move has been recorded since the last reset.
     */
    private int leftTopX = -1;//签名区域左上角x坐标
    private int leftTopY = -1;//签名区域左上角y坐标
    private int rightDownX = -1;//签名区域右下角x坐标
    private int rightDownY = -1;//签名区域右下角y坐标
    /**
     * Keeps the draw loop alive, from surfaceCreated until surfaceDestroyed.
     */
    private volatile boolean startDraw;
    /**
     * Set by any ACTION_DOWN, even outside the area, and cleared only by reset().
     */
    private boolean isSigned;

    public IndependentDevelopmentSignatureBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setCallback(ISignCallback iSignCallback) {

        this.iSignCallback = iSignCallback;
    }

    /**
     * 根据当前触摸点扩展签名区域的坐标(四周各留10像素,并限制在控件范围内)
     */
    private void updateAreaPoint(int w, int h) {
        // The first call seeds both corners with the touch point, and the margin checks below then
        // widen them. For example, a first move at (50,40) in a 300 px wide view gives left 40,
        // top 30, right 60, bottom 50.
        if (leftTopX == -1 && leftTopY == -1) {
            leftTopX = w;
            leftTopY = h;
        }
        if (rightDownX == -1 && rightDownY == -1) {
            rightDownX = w;
            rightDownY = h;
        }
        int x = 10;
        int y = 10;
        if (w - x < leftTopX) {
            leftTopX = Math.max(w - x, 0);
        }
        if (h - y < leftTopY) {
            leftTopY = Math.max(h - y, 0);
        }
        if (w + x > rightDownX) {
            rightDownX = Math.min(w + x, getWidth());
        }
        if (h + y > rightDownY) {
            rightDownY = Math.min(h + y, getHeight());
        }
    }

    /**
     * Returns the whole 4096-entry buffer, so only the first traceLength entries hold recorded
     * data.
     */
    public short[] getData() {

        return mTrace;
    }

    /**
     * Layout: x,y pairs with a (-1,0) pair after each stroke. A tap down at (5,7), a move to (8,9)
     * and an up at (10,12) give 5,7,8,9,10,12,-1,0.
     */
    private short[] mTrace;
    int traceLength = 0;
    public void clearStrokeView() {

        resetEventFlags();
        clearTrace();
    }

    private void resetEventFlags() {

        mHasStartPoint = false;
    }

    private void clearTrace() {

        traceLength = 0;
        mTrace = new short[4096];
    }

    private void initView() {

        mTrace = new short[4096];
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        isSigned = false;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    private void touchStart(int x, int y) {
        mHasStartPoint = true;
        addPoint(x, y);
    }

    private void touchUp(int x, int y) {
        mHasStartPoint = false;
        addPoint(x, y);
        addStrokeEnd();
    }

    private void touchMove(int x, int y) {

        addPoint(x, y);
    }

    private void addPoint(int x, int y) {
        // Points stop once 4092 entries are filled, which leaves room for a final end marker. When
        // the buffer is full, later points are dropped without notice.
        if (traceLength < 4092) {
            mTrace[traceLength] = (short) x;
            mTrace[traceLength + 1] = (short) y;
            traceLength += 2;
        }
    }

    // 笔画结束标记(-1, 0)
    private void addStrokeEnd() {
        if (traceLength < 4094) {
            mTrace[traceLength] = -1;
            mTrace[traceLength + 1] = 0;
            traceLength += 2;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Path changes happen under the same lock the draw thread holds while it paints
                // the Path.
                synchronized (mPath) {
                    mPath.moveTo(x, y);
                }
                isSigning = true;
                isSigned = true;
                // The Path starts at any down point, but the trace records only a down inside the
                // measured area.
                if (x >= 0 && x <= mWidth && y >= 0 && y <= mHeight) {
                    touchStart(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateAreaPoint(x, y);
                synchronized (mPath) {
                    mPath.lineTo(x, y);
                }
                // Leaving the area closes the open stroke with this point and an end marker. Moves
                // back inside append points again without a new stroke start.
                if (x < 0 || x >= mWidth || y < 0 || y >= mHeight) {

                    if (mHasStartPoint) {

                        touchUp(x, y);
                    }
                } else {
                    touchMove(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                isSigning = false;
                // Up inside the area adds a last point and an end marker. Up outside only closes
                // a stroke that is still open.
                if (x >= 0 && x < mWidth && y >= 0 && y < mHeight) {
                    touchUp(x, y);
                } else if (mHasStartPoint) {
                    mHasStartPoint = false;
                    addStrokeEnd();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel always appends a point and an end marker, whether or not a stroke is
                // open.
                touchUp(x, y);
                break;
        }

        return true;
    }

    public void reset() {
        clearStrokeView();
        isSigned = false;
        Canvas canvas = null;
        try {
            // Clears the surface, the bitmap and the Path, resets the box to -1, and posts the
            // blank bitmap. Exceptions are printed, and the canvas is posted only if the lock
            // succeeded.
            canvas = mSurfaceHolder.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清除画布
            synchronized (mPath) {
                mPath.reset();
            }
            bitmapCanvas.drawPath(mPath, mPaint);
            leftTopX = leftTopY = rightDownX = rightDownY = -1;//清空保存的坐标
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }


    public interface ISignCallback {
        void onSuccess(Bitmap mBitmap, int leftTopX, int leftTopY, int rightDownX, int rightDownY, String mT);

        /**
         * 请签名
         */
        void onProgress();

        void onError(String errorMsg);
    }

    /**
     * Loops while startDraw is true and repaints only while isSigning is true, so the last frame
     * stays on screen after the finger lifts.
     */
    private class DrawThread extends Thread {
        @Override
        public void run() {
            while (startDraw) {
                if (isSigning) {
                    draw();
                }
            }

        }

        private void draw() {
            SurfaceHolder holder = mSurfaceHolder;
            try {
                mCanvas = null;
                //得到画布
                mCanvas = holder.lockCanvas();
                mWidth = mCanvas.getWidth();
                mHeight = mCanvas.getHeight();

                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清除画布
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清除画布

                //设置画笔的样式
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(StDeviceInfoUtil.px2dip(getContext(), 60));
                mPaint.setColor(Color.BLACK);

                //设置bitmap背景色
                backgroundPaint.setColor(getResources().getColor(R.color.color_signboard_light_grey));
                backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The grey fill is drawn into the bitmap itself, so the bitmap passed to onSuccess
                // carries this background behind the strokes.
                bitmapCanvas.drawRect(0, 0, mWidth, mHeight, backgroundPaint);

                //在子线程将图形绘制在bitmap上
                synchronized (mPath) {
                    bitmapCanvas.drawPath(mPath, mPaint);
                }

                //将bitmap绘制在控件上
                mCanvas.drawBitmap(bitmap, 0, 0, null);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCanvas != null) {
                    holder.unlockCanvasAndPost(mCanvas);
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        startDraw = true;
        // The bitmap matches the view size at creation, and draw() copies it to the surface at
        // (0,0).
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);//为背景创建一个和画布一致的bitmap
        bitmapCanvas = new Canvas(bitmap);
        //开始绘制
        DrawThread draw = new DrawThread();
        draw.start();
        //SurfaceView置顶
        setZOrderOnTop(true);
        //设置surfaceview为透明
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing startDraw ends the draw thread's loop before the canvases are cleared.
        startDraw = false;
        reset();
        mSurfaceHolder = null;
    }

    public void confirm() {

        if (iSignCallback != null) {
            if (isSigned) {
                StringBuilder sb = new StringBuilder();
                // Joins the filled trace entries with commas. The box keeps -1 values if the
                // signature had no move events.
                for (int i = 0; i < traceLength; i++) {
                    if (i == 0) {
                        sb.append(mTrace[i]);
                    } else {
                        sb.append(",");
                        sb.append(mTrace[i]);
                    }
                }
                iSignCallback.onSuccess(bitmap, leftTopX, leftTopY, rightDownX, rightDownY, sb.toString());
            } else {

                iSignCallback.onProgress();
            }
        }
    }
}
