/*
 * Sets up a CameraView for photos or for H.264 video, opens and closes it with the host's resume,
 * pause and destroy calls, and picks the video size through a selector. One of the two init
 * methods must run first, because it stores the view that every method except onDestroy uses
 * without a null check. The size selector reads and swaps the expected width and height fields, so
 * the orientation they end up in after one selection carries over to the next one.
 */
package com.galravo.module_videoRecordBase.util;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraViewManager {
    private CameraView mCameraView;
    
    public int getCameraOrientation() {
        return cameraOrientation;
    }
    
    /**
     * Minimum video size a candidate must reach. It is swapped in place to follow each candidate's
     * orientation.
     */
    private int expectPreviewWidth = 720;
    private int expectPreviewHeight = 1280;
    /**
     * Default orientation value, returned by getCameraOrientation and changed only through
     * setCameraOrientation.
     */
    private int cameraOrientation = 270;
    
    //根据期望大小和预览的所有可能获取最佳预览
    private List<Size> getMatchPreviewSize(List<Size> previewSizes) {
        //升序
        Collections.sort(previewSizes);
        // Fallback index for the case where the sorted list holds fewer than two sizes.
        int pos = 0;
        for (int i = 0; i < previewSizes.size(); i++) {
        }
        Size size = null;
        // Returns the first size, in ascending compareTo order, that reaches the expected size and
        // is exactly 16:9 in either orientation. Example: expected 720x1280 and a 1920x1080
        // candidate. The landscape candidate swaps the expectation to 1280x720; 1920>=1280,
        // 1080>=720 and 1920*9 equals 1080*16, so the loop breaks on it.
        for (int i = 0; i < previewSizes.size(); i++) {
            size = previewSizes.get(i);
            //修正视频的宽高
            if (size.getWidth() > size.getHeight() && expectPreviewWidth < expectPreviewHeight) {
                // A landscape candidate with a portrait expectation flips the expectation so the
                // width and height checks compare like with like. The next branch handles the
                // opposite case.
                swapExpectedPreviewWidthAndHeight();
            } else if (size.getWidth() < size.getHeight() && expectPreviewWidth > expectPreviewHeight) {
                swapExpectedPreviewWidthAndHeight();
            }
            //长度、宽度满足最小要求即可
            if (size.getHeight() >= expectPreviewHeight && size.getWidth() >= expectPreviewWidth
                && (size.getWidth() * 9 == size.getHeight() * 16 || size.getWidth() * 16 == size.getHeight() * 9)) {
                break;
            } else {
                // Clearing size lets the fallback below know that no candidate passed. Without it,
                // the last rejected size would be kept.
                size = null;
            }
        }
        // 默认返回第二大的值
        if (size == null) {
            // When nothing matched, takes the second-largest size after sorting, or index 0 when
            // only one size exists. An empty list makes this get throw.
            size = previewSizes.get(previewSizes.size() >= 2 ? previewSizes.size() - 2 : pos);
        }
        // Wrapped in a one-element list because the size selector returns a list.
        List<Size> result = new ArrayList<>(1);
        result.add(size);
        return result;
    }
    
    private void swapExpectedPreviewWidthAndHeight() {
        // Swaps without a temporary by evaluating left to right. With H=1280 and W=720: 1280+720
        // is computed, W is set to 1280, and 2000-1280 gives H=720.
        expectPreviewHeight = expectPreviewHeight + expectPreviewWidth - (expectPreviewWidth = expectPreviewHeight);
    }
    
    public void initPictureMode(CameraView mCameraView, CameraListener callback) {
        this.mCameraView = mCameraView;
        
        mCameraView.setMode(Mode.PICTURE);
        mCameraView.addCameraListener(callback);
    }
    
    public void initVideoMode(CameraView mCameraView, CameraListener callback) {
        this.mCameraView = mCameraView;
        
        mCameraView.setMode(Mode.VIDEO);
        mCameraView.addCameraListener(callback);
        mCameraView.setVideoCodec(VideoCodec.H_264);
        mCameraView.setVideoBitRate(1677721);
        // Installs the selector that the library calls with its available sizes when choosing the
        // recording size.
        mCameraView.setVideoSize(list -> {
            return getMatchPreviewSize(list);
        });
    }
    
    public void onDestroy() {
        if (mCameraView != null) {
            mCameraView.destroy();
        }
    }
    
    public void onResume() {
        // Opens only when not already open, so repeated resumes are harmless.
        if (!mCameraView.isOpened()) {
            mCameraView.open();
        }
    }
    
    public void onPause() {
        // Stops any recording in progress before the camera is closed.
        if (mCameraView.isTakingVideo()) {
            stopRecording();
        }
        mCameraView.close();
    }
    
    /**
     * Returns this so it can be chained.
     */
    public CameraViewManager setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
        return this;
    }
    
    public void setFlash(Flash flash) {
        mCameraView.setFlash(flash);
    }
    
    public void startRecording(File videoFile) {
        // A start request while a video is already being taken is ignored rather than restarting
        // the recording.
        if (!mCameraView.isTakingVideo()) {
            mCameraView.takeVideo(videoFile);
        }
    }
    
    /**
     * Same guard as startRecording, but captures with takeVideoSnapshot instead of takeVideo.
     */
    public void startRecordingSnapShot(File videoFile) {
        if (!mCameraView.isTakingVideo()) {
            mCameraView.takeVideoSnapshot(videoFile);
        }
    }
    
    public void stopRecording() {
        mCameraView.stopVideo();
    }
    
    public void takePicture() {
        mCameraView.takePicture();
    }
    
    public void toggleFacing() {
        mCameraView.toggleFacing();
    }
}
