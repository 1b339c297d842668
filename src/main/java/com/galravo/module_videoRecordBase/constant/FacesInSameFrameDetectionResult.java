/*
 * Maps the two same-frame face detection outcomes to integer codes, 1 for exist and 2 for
 * non-exist.
 */
package com.galravo.module_videoRecordBase.constant;

public enum FacesInSameFrameDetectionResult {
    RESULT_EXIST(1),//同一帧多人脸存在
    RESULT_NON_EXIST(2);//同一帧多人不存在
    private final int value;

    FacesInSameFrameDetectionResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
