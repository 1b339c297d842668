/*
 * Mutable holder for one classifier run: the bitmap, a single box or a map of boxes,
 * probabilities, per-key entity flags, face counts, a result code and a start time. Every setter
 * returns this, so a result is built in one chain and read back through the getters. Nothing is
 * checked or copied: the maps and bitmap are the very objects the caller set.
 */
package com.galravo.module_base.mnn;

import android.graphics.Bitmap;

import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.classifier.ClassifierProb;

import java.util.Map;

/**
 * 分类结果
 */
public class ClassifierResult {
    private int uniqueIdentifier;
    private Bitmap bitmap;
    private ClassifierBox classifierBox;
    /**
     * Set only for multi-face results; whether it is present alone decides
     * isDoubleFaceClassifierResult.
     */
    private Map<Integer, ClassifierBox> classifierBoxHashMap;
    private ClassifierProb classifierProb;
    private Map<Integer,ClassifierEntity> classifierEntityMap;
    /**
     * A flag the caller sets explicitly, separate from whether a box map is present.
     */
    private boolean doubleFaceInScreen;

    /**
     * 当前传入classifier的多头图的人脸数量
     */
    private int headNumInScreen;

    /**
     * 结果 code
     */
    private int resultCode;
    /**
     * 识别开始时间
     */
    private int startTime;

    public ClassifierBox getClassifierBox() {
        return classifierBox;
    }

    public ClassifierProb getClassifierProb() {
        return classifierProb;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * True as soon as a box map is set, even an empty one, and false while it is null.
     */
    public boolean isDoubleFaceClassifierResult() {
        return this.classifierBoxHashMap != null;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ClassifierResult setClassifierProb(ClassifierProb classifierProb) {
        this.classifierProb = classifierProb;
        return this;
    }

    public ClassifierResult setClassifierBox(ClassifierBox classifierBox) {
        this.classifierBox = classifierBox;
        return this;
    }

    public ClassifierResult setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public ClassifierResult setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public int getStartTime() {
        return startTime;
    }

    public ClassifierResult setStartTime(int startTime) {
        this.startTime = startTime;
        return this;
    }

    public Map<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    public int getHeadNumInScreen() {
        return headNumInScreen;
    }

    public ClassifierResult setClassifierBoxHashMap(Map<Integer, ClassifierBox> classifierBoxHashMap) {
        this.classifierBoxHashMap = classifierBoxHashMap;
        return this;
    }

    public ClassifierResult setHeadNumInScreen(int headNumInScreen) {
        this.headNumInScreen = headNumInScreen;
        return this;
    }

    public ClassifierResult setClassifierEntityMap(Map<Integer, ClassifierEntity> classifierEntityMap) {
        this.classifierEntityMap = classifierEntityMap;
        return this;
    }

    public Map<Integer, ClassifierEntity> getClassifierEntityMap() {
        return classifierEntityMap;
    }

    public int getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public ClassifierResult setUniqueIdentifier(int uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
        return this;
    }

    public boolean isDoubleFaceInScreen() {
        return doubleFaceInScreen;
    }

    public ClassifierResult setDoubleFaceInScreen(boolean doubleFaceInScreen) {
        this.doubleFaceInScreen = doubleFaceInScreen;
        return this;
    }
}
