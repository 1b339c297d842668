package com.galravo.rtc2.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.galravo.rtc2.NV21ToBitmap;
import com.tencent.trtc.TRTCCloudDef;

/**
 * Shows the frames handed to render (I420 byte arrays from TRTC) and passes each drawn frame on as
 * a bitmap. Frames that cannot be drawn are reported through onFrameInvalid.
 */
public class MyTextureView extends View {

    public interface IFrameBitmapListener {
        void onFrameInvalid(boolean isLocal);

        void onBitmapCallback(Bitmap bitmap);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect dst = new Rect();
    private NV21ToBitmap converter;
    private IFrameBitmapListener listener;
    private volatile boolean stopped;
    private Bitmap current;

    public MyTextureView(Context context) {
        this(context, null);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        converter = new NV21ToBitmap(context);
    }

    public void setListener(IFrameBitmapListener listener) {
        this.listener = listener;
    }

    public void render(boolean isLocal, TRTCCloudDef.TRTCVideoFrame frame) {
        stopped = false;
        Bitmap bitmap = null;
        if (frame != null && frame.pixelFormat == TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420) {
            bitmap = converter.i420ToBitmap(frame.data, frame.width, frame.height);
            if (bitmap != null && frame.rotation % 360 != 0) {
                Matrix m = new Matrix();
                m.postRotate(frame.rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        }
        if (bitmap == null) {
            if (listener != null) {
                listener.onFrameInvalid(isLocal);
            }
            return;
        }
        final Bitmap shown = bitmap;
        mainHandler.post(() -> {
            if (stopped) {
                return;
            }
            current = shown;
            invalidate();
        });
        if (listener != null) {
            listener.onBitmapCallback(bitmap);
        }
    }

    public void stopRender() {
        stopped = true;
        mainHandler.post(() -> {
            current = null;
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = current;
        if (bitmap != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }
}
