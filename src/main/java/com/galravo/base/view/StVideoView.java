/*
 * A VideoView that uses reflection on VideoView's private fields to intercept its prepared
 * callback. The stock surface callback is swapped for a wrapper that forwards every event and
 * re-wraps the prepared listener after each surface creation. The prepared listener is also
 * re-wrapped after each setVideoURI. The wrapped listener calls the original inside a try that
 * logs and swallows IllegalStateException. When a private field cannot be read, getPrivateVar
 * returns null and the matching step is skipped, leaving the stock behaviour.
 */
package com.galravo.base.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import com.galravo.base.log.CLog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 通过反射机制获取 VideoView 中的私有变量，捕获准备回调中的异常
 */
public class StVideoView extends VideoView {

    /**
     * Every constructor calls init after the superclass constructor, so the callback field of the
     * finished VideoView can be read.
     */
    public StVideoView(Context context) {
        super(context);
        init();
    }

    public StVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Looks the field up on VideoView.class, where it is declared, rather than on this subclass,
     * and returns null on a missing field, denied access or wrong type.
     */
    @SuppressWarnings("TryWithIdenticalCatches")
    private <T> T getPrivateVar(String name, Class<T> clazz) {
        try {
            Field field = VideoView.class.getDeclaredField(name);
            field.setAccessible(true);
            Object obj = field.get(this);
            field.setAccessible(false);
            // A null field value casts to null; a value of another type throws ClassCastException
            // and is caught below.
            return clazz.cast(obj);

        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    private void init() {
        SurfaceHolder.Callback existingCallback =
                getPrivateVar("mSHCallback", SurfaceHolder.Callback.class);
        // Without the original callback there is nothing to forward to, so the view keeps the
        // stock behaviour.
        if (existingCallback == null) {
            return;
        }

        // Each method first delegates to the original callback so VideoView's own surface handling
        // still runs.
        SurfaceHolder.Callback wrapCallback = new SurfaceHolder.Callback() {
            public void surfaceChanged(SurfaceHolder holder,
                                       int format,
                                       int width,
                                       int height) {
                existingCallback.surfaceChanged(holder, format, width, height);
            }

            public void surfaceCreated(SurfaceHolder holder) {
                existingCallback.surfaceCreated(holder);
                // Runs after the original handler, and only affects whichever player the field
                // holds at that moment.
                wrapPreparedListener();
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                existingCallback.surfaceDestroyed(holder);
            }
        };
        // The original is removed before the wrapper is added so each surface event reaches it
        // only once.
        getHolder().removeCallback(existingCallback);
        getHolder().addCallback(wrapCallback);
    }

    protected void wrapPreparedListener() {
        final MediaPlayer mediaPlayer = getPrivateVar("mMediaPlayer", MediaPlayer.class);
        final MediaPlayer.OnPreparedListener prepareListener =
                getPrivateVar("mPreparedListener", MediaPlayer.OnPreparedListener.class);

        // Both objects are needed; if either is missing, the player keeps its current listener.
        if (prepareListener != null && mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener((aft) -> {
                try {
                    // The width result is discarded; an IllegalStateException thrown here or by
                    // the original listener is logged, and the rest of that listener is skipped.
                    aft.getVideoWidth();
                    prepareListener.onPrepared(aft);
                } catch (IllegalStateException e) {
                    CLog.e("由于视频原因，捕获到异常");
                }
            });
        }
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // The superclass call must come first so that wrapping sees the state it leaves in the
        // private fields.
        super.setVideoURI(uri, headers);
        wrapPreparedListener();
    }


}
