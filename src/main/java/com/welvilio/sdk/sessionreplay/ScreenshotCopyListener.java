/*
 * Handles the result of a PixelCopy into bitmap. On success it passes a canvas over the bitmap,
 * the view and an anti-aliased, dithered, filtered white paint with alpha 0 to drawSensitiveViews,
 * then marks frame as a VIEW event and records it through executor. When the source had no data it
 * logs and schedules the session runnable again; on an unknown error it also turns uploading off
 * first. Any other result code, such as a timeout, takes no action.
 */
package com.welvilio.sdk.sessionreplay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.PixelCopy;
import android.view.View;

import com.welvilio.sdk.input.ReplayEvent;

final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    private Bitmap bitmap;
    private View view;
    private ReplayEvent frame;
    private SessionReplayService executor;

    ScreenshotCopyListener(SessionReplayService executor, Bitmap bitmap, View view, ReplayEvent frame) {
        this.executor = executor;
        this.bitmap = bitmap;
        this.view = view;
        this.frame = frame;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        if (result == PixelCopy.SUCCESS) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            paint.setARGB(0, 255, 255, 255);
            executor.drawSensitiveViews(view, canvas, paint, false);
            frame.setEventType(ReplayEvent.EventType.VIEW.getValue());
            executor.recordEvent(frame.getEventType(), frame);
        } else if (result == PixelCopy.ERROR_SOURCE_NO_DATA) {
            executor.logger.info("BRSDK-SessionReplay-takeScreenshot PixelCopy faild:" + result);
            executor.postSessionRunnableDelayed();
        } else if (result == PixelCopy.ERROR_UNKNOWN) {
            executor.logger.info("BRSDK-SessionReplay-takeScreenshot PixelCopy faild:" + result);
            executor.setUploadEnabled(false);
            executor.postSessionRunnableDelayed();
        }
    }
}
