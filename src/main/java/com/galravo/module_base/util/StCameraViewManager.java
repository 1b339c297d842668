/*
 * Wraps a CameraView for photo or video capture. One of the init methods stores the view and sets
 * its mode, and every later call (pause, resume, flash, capture, facing) forwards to that stored
 * view, so an init call must come first. In video mode the view's video size selector is this
 * class's matching method. That method trims the supported sizes to one close to the expected
 * 720x1280, flipping the expected width and height as it goes. The orientation value is only kept
 * and handed back to callers.
 */
package com.galravo.module_base.util;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.size.Size;
import com.galravo.base.log.CLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StCameraViewManager {

    private CameraView mCameraView;
    /**
     * 预期的拍照/录像 宽高，尽量接近该配置
     */
    private int expectPreviewWidth=720;
    private int expectPreviewHeight=1280;
    /**
     * Only stored by the setter and read by the getter; nothing in this class applies it to the
     * camera.
     */
    private int cameraOrientation=270;
    /**
     * 根据设置的期望宽高从 List 中获取一个最匹配的尺寸
     * @param list  相机支持的预览尺寸
     */
    private List<Size> getMatchPreviewSize(List<Size> list) {
        // Sorts the caller's list in place by Size's natural order, so the fallback below picks
        // its size by that order.
        Collections.sort(list);
        for (int i=0;i<list.size();i++){
            CLog.e("supportPreviewSizes:width:height = "+list.get(i).getWidth()+":"+list.get(i).getHeight());
        }
        int size = list.size();
        Size targetSize = null;
        for(int i=0;i<size;i++){
            targetSize = list.get(i);
            // Turns the expected size to match the candidate's orientation before comparing. The
            // swap stays in the fields for later candidates and later calls. Example: an expected
            // 720x1280 and a landscape 1920x1080 candidate make the expectation 1280x720.
            if (targetSize.getWidth()>targetSize.getHeight()&&expectPreviewWidth<expectPreviewHeight){
                swapExpectedPreviewWidthAndHeight(); //交换期望值的宽高
            }else if (targetSize.getWidth()<targetSize.getHeight()&&expectPreviewWidth>expectPreviewHeight){
                swapExpectedPreviewWidthAndHeight();
            }
            // Accepts the first candidate that covers the expected size and has an exact 16:9 or
            // 9:16 ratio. For 1920x1080, 1920*9 and 1080*16 both give 17280, so it matches.
            if (targetSize.getHeight()>=expectPreviewHeight
                    &&targetSize.getWidth()>=expectPreviewWidth
                    && (targetSize.getWidth() * 9 == targetSize.getHeight() * 16
                    || targetSize.getWidth() * 16 == targetSize.getHeight() * 9)){
                break;
            }else {
                targetSize = null;
            }
        }
        // With no match, takes the second-last sorted size, or the only size of a one-item list.
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        if (targetSize==null){
            if (size>=2){
                targetSize = list.get(size-2);
            }else {
                targetSize = list.get(0);
            }
        }

        // A single-item list leaves the camera just this one size to use.
        List<Size> sizeList = new ArrayList<>(1);
        sizeList.add(0,targetSize);
        return sizeList;
    }

    private void swapExpectedPreviewWidthAndHeight(){
        int temp;
        temp=expectPreviewWidth;
        expectPreviewWidth= expectPreviewHeight;
        expectPreviewHeight=temp;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public void initPictureMode(CameraView cameraView, CameraListener cameraListener){
        mCameraView = cameraView;
        mCameraView.setMode(Mode.PICTURE);
        mCameraView.addCameraListener(cameraListener);
    }

    public void initVideoMode(CameraView cameraView, CameraListener cameraListener){
        mCameraView = cameraView;
        mCameraView.setMode(Mode.VIDEO);
        mCameraView.addCameraListener(cameraListener);
        //视频设置
        mCameraView.setVideoCodec(VideoCodec.H_264);
        mCameraView.setVideoBitRate(1677721);
        // The camera passes its supported sizes to getMatchPreviewSize when it picks the video
        // size.
        mCameraView.setVideoSize(this::getMatchPreviewSize);
    }

    public void onDestroy(){
        // The null check lets this run even when no init method was called.
        if (mCameraView!=null){
            mCameraView.destroy();
        }
    }

    public void onPause(){
        // Stops a running recording before closing. mCameraView must already be set by an init
        // method.
        if (mCameraView.isTakingVideo()){
            stopRecording();
        }
        mCameraView.close();
    }

    public void onResume(){
        if (!mCameraView.isOpened()){
            mCameraView.open();
        }
    }
    /**
     * 相机下方的view是否横屏，传入角度值 {270,90,180}、 正常角度为  0
     */
    public StCameraViewManager setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
        return this;
    }

    /**
     * 设置自动闪光灯
     */
    public void setFlash(Flash flash){
        mCameraView.setFlash(flash);
    }

    /**
     * 开始录制
     */
    public void startRecording(File destFile){
        // Ignored while a video is already being taken, so a second start does not begin another
        // recording.
        if (!mCameraView.isTakingVideo()){
            mCameraView.takeVideo(destFile);
        }
    }

    /**
     * 开始录制快照
     */
    public void startRecordingSnapShot(File destFile){
        // Same guard as startRecording: a snapshot recording starts only when no video is in
        // progress.
        if (!mCameraView.isTakingVideo()){
            mCameraView.takeVideoSnapshot(destFile);
        }
    }




    /**
     * 停止录制
     */
    public void stopRecording(){
        mCameraView.stopVideo();
    }

    public void takePicture() {
        mCameraView.takePicture();
    }

    public void toggleFacing() {
        mCameraView.toggleFacing();
    }
}
