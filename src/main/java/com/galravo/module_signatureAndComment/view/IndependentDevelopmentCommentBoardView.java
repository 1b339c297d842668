package com.galravo.module_signatureAndComment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StToastUtil;

/**
 * Surface-based board for handwritten comments
 */
public class IndependentDevelopmentCommentBoardView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Path of the strokes
     */
    private final Path mPath = new Path();
    /**
     * Stroke paint
     */
    private final Paint mPaint = new Paint();
    /**
     * Background paint
     */
    private final Paint backgroundPaint = new Paint();
    /**
     * Package-private, like mTrace, tracePos, isCountdown and bitmap, so CommentTimerListener can
     * reach it.
     */
    ICommentCallback iCommentCallback;

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private int mWidth;
    private int mHeight;
    /**
     * Data collection count
     */
    int tracePos = 0;
    /**
     * Whether or not collection is started
     */
    private boolean mHasStartPoint;

    /**
     * Is it allowed to write?
     */
    private boolean isReadyToWrite;
    /**
     * Whether the user is currently writing
     */
    private volatile boolean isSigning;
    /**
     * Whether to draw
     */
    private volatile boolean startDraw;
    /**
     * Flat trace of x,y pairs, with each stroke closed by the pair -1,0.
     */
    short[] mTrace;

    private StTimerHelper mTimerHelper;

    /**
     * Is the timer executing?
     */
    boolean isCountdown;

    public IndependentDevelopmentCommentBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Increase coordinates
     *
     * @param x
     * @param y
     */
    private void addPoint(int x, int y) {
        // The 4092 bound keeps indices 4092 and 4093 free for a final stroke-end pair. Points past
        // it are dropped silently.
        if (tracePos < 4092) {
            mTrace[tracePos] = (short) x;
            tracePos++;
            mTrace[tracePos] = (short) y;
            tracePos++;
        }
    }

    private void addStrokeEnd() {
        // The marker still fits after points stop at 4092; slots 4094 and 4095 are never written.
        if (tracePos < 4094) {
            // (short) 0xFFFF is -1, so the marker reads as -1,0 in the trace string.
            mTrace[tracePos] = (short) 0xFFFF;
            tracePos++;
            mTrace[tracePos] = 0x0000;
            tracePos++;
        }
    }

    /**
     * Data reset
     */
    private void clearTrace() {
        tracePos = 0;
        // A fresh array rather than a fill, so an array handed out earlier by getData is no longer
        // changed by this view.
        mTrace = new short[4096];
    }

    private int widthAndHeight;

    /**
     * Compress the stamp image
     *
     * @param bitmap
     * @return
     */
    final Bitmap getScaledBitmap(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scales to a widthAndHeight square without keeping the aspect ratio: 800x400 with
        // widthAndHeight 200 scales by 0.25 and 0.5.
        matrix.postScale((float) widthAndHeight / width, (float) widthAndHeight / height);

        return Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, true);
    }

    private void initView() {
        //4096 shorts hold 2048 points and needs to be changed if you want to expand the points
        mTrace = new short[4096];
        //Get the SurfaceHolder object
        mSurfaceHolder = this.getHolder();

        /**
         * Add a callback method for SurfaceView
         */
        mSurfaceHolder.addCallback(this);
        //Allow the view to take focus
        setFocusable(true);
        setFocusableInTouchMode(true);
        //Keep the screen on!
        setKeepScreenOn(true);
        //Countdown started on lift; its first tick submits the comment
        mTimerHelper = StTimerHelper.config(getContext()).setMaxTime(2).addListener(new CommentTimerListener(this));
    }

    /**
     * Event Reset
     */
    private void resetEventFlags() {
        mHasStartPoint = false;
    }

    /**
     * Does nothing while mTimerHelper is null. isCountdown is what allows CommentTimerListener to
     * submit.
     */
    private void startTimer() {
        if (mTimerHelper != null) {
            isCountdown = true;
            mTimerHelper.start();
        }
    }

    private void stopTimer() {
        if (mTimerHelper != null && mTimerHelper.isRunning()) {
            isCountdown = false;
            mTimerHelper.cancel();
        }
    }

    private void touchMove(int x, int y) {
        addPoint(x, y);
    }

    private void touchStart(int x, int y) {
        mHasStartPoint = true;
        addPoint(x, y);
    }

    /**
     * Ends a stroke by recording the last position, even one off the board, then the stroke-end
     * marker.
     */
    private void touchUp(int x, int y) {
        mHasStartPoint = false;
        addPoint(x, y);
        addStrokeEnd();
    }

    /**
     * Clear strokes
     */
    public void clearStrokeView() {
        resetEventFlags();
        clearTrace();
    }

    /**
     * Returns all signature data
     *
     * @return 签名数据
     */
    public short[] getData() {
        return mTrace;
    }

    /**
     * The next word
     */
    public void nextWord() {
        // Nothing has been written since the last reset, so nothing is sent.
        if (tracePos == 0) {
            StToastUtil.showShort(getContext(), "请您将确认信息输入完毕");
        } else {
            // With no callback set, the trace is kept and not reset.
            if (iCommentCallback != null) {

                StringBuilder stringBuilder = new StringBuilder();
                // Joined as comma-separated shorts. Keep this in step with
                // CommentTimerListener.onProgress, which builds the same string.
                for (int i = 0; i < tracePos; i++) {
                    if (i == 0) {
                        stringBuilder.append(mTrace[i]);
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(mTrace[i]);
                    }
                }
                iCommentCallback.onSuccess(getScaledBitmap(bitmap), stringBuilder.toString());
                reset();
            }
        }
    }

    /**
     * Monitor touch events
     *
     * @param event
     * @return
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed while input is off, so nothing beneath the board receives
        // them.
        if (!isReadyToWrite) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://Press event
                // mPath follows the finger for drawing, while the trace keeps only points inside
                // the board.
                synchronized (mPath) {
                    mPath.moveTo(x, y);
                }
                // A new stroke cancels the auto-submit countdown started by the previous lift.
                stopTimer();
                isSigning = true;
                // mWidth and mHeight stay 0 until the draw thread has locked the canvas once. Down
                // accepts the right and bottom edges; move does not.
                if (x >= 0 && x <= mWidth && y >= 0 && y <= mHeight) {
                    touchStart(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE://Drag event
                synchronized (mPath) {
                    mPath.lineTo(x, y);
                }
                if (x >= 0 && x < mWidth && y >= 0 && y < mHeight) {
                    touchMove(x, y);
                } else {
                    // Leaving the board ends the stroke once; later outside moves add nothing
                    // until the next down.
                    if (mHasStartPoint) {
                        touchUp(x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL://Cancel event
                // A cancelled gesture closes the stroke but does not start the countdown.
                touchUp(x, y);
                break;
            case MotionEvent.ACTION_UP://Lift event
                // Lift starts the countdown, and CommentTimerListener submits on a positive tick
                // unless another down comes first.
                startTimer();
                isSigning = false;
                // Up on the board ends the stroke there; up off the board only closes a stroke
                // that leaving the board has not closed already.
                if (x >= 0 && x < mWidth && y >= 0 && y < mHeight) {
                    touchUp(x, y);
                } else if (mHasStartPoint) {
                    mHasStartPoint = false;
                    addStrokeEnd();
                }
                break;
        }
        return true;
    }

    /**
     * Initialisation state
     */
    public void reset() {
        /**
         * Data reset
         */
        clearStrokeView();
        // A pending countdown would otherwise submit the cleared board.
        stopTimer();
        // The trace is already cleared at this point, so it stays empty even if the surface cannot
        // be locked.
        Canvas canvas = null;
        try {
            //Get canvas objects
            canvas = mSurfaceHolder.lockCanvas(null);
            //Treatment of bottom pictures
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Both the surface and the cached bitmap are cleared; the bitmap is what gets handed
            // to callbacks.
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            synchronized (mPath) {
                mPath.reset();
            }
            //Draw the now empty path onto the cached bitmap
            bitmapCanvas.drawPath(mPath, mPaint);
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void setCallback(ICommentCallback iCommentCallback) {
        this.iCommentCallback = iCommentCallback;
    }

    public void setWidthAndHeight(int widthAndHeight) {
        this.widthAndHeight = widthAndHeight;
    }

    public void startInput() {
        isReadyToWrite = true;
    }

    public void stopInput() {
        // Stopping input also discards any unsent strokes.
        isReadyToWrite = false;
        reset();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    /**
     * Bitmap object, caching drawing
     */
    Bitmap bitmap;
    /**
     * Canvas drawing into the cached bitmap
     */
    private Canvas bitmapCanvas;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        //Allow the drawing loop to run
        startDraw = true;
        // The bitmap is sized from the view at creation time, and each creation starts a new
        // DrawThread.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        //Start the drawing thread!
        new DrawThread().start();

        //Keep the surface on top with a translucent format
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //Draw thread shutdown
        startDraw = false;
        // Clears the trace and path so a recreated surface starts empty.
        reset();
        //Record status
        mSurfaceHolder = null;
    }

    /**
     * Threads
     */
    private class DrawThread extends Thread {
        private void draw() {
            SurfaceHolder holder = mSurfaceHolder;
            try {
                mCanvas = null;
                mCanvas = holder.lockCanvas();
                // The board size used for touch bounds is refreshed from the surface on every
                // draw.
                mWidth = mCanvas.getWidth();
                mHeight = mCanvas.getHeight();
                //Treatment of bottom pictures
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // The whole mPath is redrawn each frame, so it must hold every stroke since the
                // last reset.
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(StDeviceInfoUtil.px2dip(getContext(), 90.0F));
                mPaint.setColor(Color.BLACK);
                //Draw the stroke onto the cached bitmap
                synchronized (mPath) {
                    bitmapCanvas.drawPath(mPath, mPaint);
                }
                mCanvas.drawBitmap(bitmap, 0, 0, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCanvas != null) {
                    holder.unlockCanvasAndPost(mCanvas);
                }
            }
        }

        @Override
        public void run() {
            // draw loop
            while (startDraw) {
                // Redraws only while a finger is down; the loop ends once startDraw is false.
                if (isSigning) {
                    draw();
                }
            }
        }
    }

    public interface ICommentCallback {
        void onSuccess(Bitmap bitmap, String trace);

        void onError(String msg);
    }
}
