/*
 * Records the screen as H.264 through a surface-input MediaCodec. MediaProjection mirrors the
 * display into a VirtualDisplay backed by EglRenderer's decode surface, the renderer draws into
 * the codec's input surface, and after each frame EncoderFrameCallback drains output and saves any
 * requested screenshot. setVideoParams and setMediaProjection must be called before onPrepare.
 * Output reaches the muxer only from the first key frame on, with key frames requested about every
 * second, and onStop drains until the codec ends, which releases the display and projection.
 */
package com.galravo.sdk.screen.codec;

import android.os.Looper;
import android.os.Handler;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.sdk.screen.opengl.EglRenderer;

import java.nio.ByteBuffer;

/**
 * 视频编码器
 */

public class VideoEncoder extends MediaEncoder {


    //视频码率 1.5Mbps
    private static final int BITRATE = 1500000;
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 15;
    private static final int IFRAME_INTERVAL = 5;
    /**
     * Milliseconds between key-frame requests in writeOutputBuffer, much shorter than the 5-second
     * IFRAME_INTERVAL set in the format.
     */
    private static final int IFRAME_INTERVAL_TIME = 1000;
    /**
     * I 帧出现后才开始写入
     */
    private boolean mSyncFrameFound = false;
    /**
     * Starts at 0, so the first write after the first key frame immediately requests another key
     * frame.
     */
    private long lastIframeTimeMillis = 0;
    private MediaProjection mediaProjection;
    private int mWidth;
    private int mHeight;
    private int mDpi;

    private VirtualDisplay virtualDisplay;
    private EglRenderer eglRenderer;

    private String mScreenImagePath;
    private boolean isScreenShotStarted = false;

    public VideoEncoder(String name, IEncoderListener iEncoderListener) {
        super(name, iEncoderListener);
    }


    /**
     * A requested screenshot is taken from the frame just rendered, before output is drained
     * without waiting.
     */
    private void saveScreenShotAndDrain() {
        if (isScreenShotStarted) {
            StFileUtil.getInstance().saveBitmapToJPEGFile(screenShot(),mScreenImagePath);
            isScreenShotStarted= false;
        }
        drainOutput(true,false);
    }

    public static void drainFrame(VideoEncoder videoEncoder) {
        videoEncoder.saveScreenShotAndDrain();
    }

    /**
     * 读取当前画面生成截图
     */
    private Bitmap screenShot() {
        // RGBA is 4 bytes per pixel: 720 x 1280 needs 3,686,400 bytes.
        int bytes = mWidth * mHeight * 4;
        Bitmap bmp1 = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes);
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                byteBuffer);
        byteBuffer.rewind();
        bmp1.copyPixelsFromBuffer(byteBuffer);

        // 读取的图片上下颠倒，
        // 此处垂直翻转
        Matrix matrix = new Matrix();
        // glReadPixels returns rows starting from the bottom, so scaling y by -1 puts the first
        // row on top.
        matrix.setScale(1, -1);
        Bitmap bmp2 = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight(),
                matrix, true);
        return bmp2;
    }


    @Override
    protected boolean onPrepare(final MediaEncoderEngine.Controller controller) {
        final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE);
        //可变码率
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            format.setInteger(MediaFormat.KEY_LEVEL, 0x200);
        }
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        //关键帧间隔（秒）
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        try {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (Exception e) {
            listener.onEncoderEnd(MediaEncoderEngine.ENCODE_FAILURE_CODE, "视频编码器启动失败，为保证视频正常，请重新开始双录。");
            return false;
        }
        // createInputSurface must come after configure and before start; with surface input this
        // encoder never uses MediaEncoder's input-buffer methods.
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface surface = codec.createInputSurface();
        eglRenderer = new EglRenderer(surface, mWidth, mHeight, FRAME_RATE);
        eglRenderer.addCallback(new EncoderFrameCallback(this));
        codec.start();
        int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
        // The screen is mirrored into the renderer's decode surface. The renderer draws it into
        // the encoder's input surface at FRAME_RATE.
        // Android 14 refuses to capture until a projection callback is registered.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, new Handler(Looper.getMainLooper()));
        virtualDisplay = mediaProjection.createVirtualDisplay(
                "screen-codec", mWidth, mHeight, mDpi, flags, eglRenderer.getDecodeSurface(), null, null);
        return true;
    }

    @Override
    protected void onStart() {

        // eglRenderer.start runs on a pool thread, so onStart returns before rendering begins.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            if (eglRenderer != null) {
                eglRenderer.start();
            }
        });
    }

    @Override
    protected void onStop() {

        if (eglRenderer != null) {
            eglRenderer.stop();
        }
        // drainOutput(true, true) then polls on the calling thread until the codec's end flag
        // arrives and release runs, so onStop returns only after the encoder has finished.
        codec.signalEndOfInputStream();
        drainOutput(true, true);

    }

    @Override
    protected void release() {
        // The base release tells the controller and frees the codec before the virtual display and
        // projection are released.
        super.release();
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
    }

    @Override
    protected void writeOutputBuffer(OutputBufferPool outputBufferPool, OutputBuffer outputBufferHolder) {
        // Until a key frame is written, each non-key output is recycled unwritten and a sync frame
        // is requested, so the file begins with a decodable frame.
        if (!mSyncFrameFound) {
            if ((outputBufferHolder.info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 1) {
                mSyncFrameFound = true;
                super.writeOutputBuffer(outputBufferPool, outputBufferHolder);
            } else {
                Bundle bundle = new Bundle();
                //立即刷新，获得关键帧
                bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                codec.setParameters(bundle);
                outputBufferPool.recycle(outputBufferHolder);

            }
        } else {
            //关键帧间隔
            if (System.currentTimeMillis() - lastIframeTimeMillis > IFRAME_INTERVAL_TIME) {
                Bundle bundle = new Bundle();
                //立即刷新，获得关键帧
                bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                codec.setParameters(bundle);
                lastIframeTimeMillis = System.currentTimeMillis();
            }
            super.writeOutputBuffer(outputBufferPool, outputBufferHolder);
        }
    }

    @Override
    protected void requestScreenShot(String screenImagePath) {
        // Only records the request; the image is saved on the next rendered frame.
        mScreenImagePath = screenImagePath;
        isScreenShotStarted = true;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection= mediaProjection;
    }

    /**
     * Read in onPrepare for the codec format, the renderer and the virtual display, so it must be
     * set before preparation.
     */
    public void setVideoParams(int width, int height, int dpi) {
        mWidth = width;
        mHeight = height;
        mDpi = dpi;
    }
}
