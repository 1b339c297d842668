/*
 * Abstract base of the vision result types: it holds a map of ClassifierBox entries keyed by
 * integer, set through a setter that returns this.
 */
package com.galravo.cv.sdk.result;

import com.galravo.cv.classifier.ClassifierBox;

import java.util.Map;

/**
 * @Description: 基类
 */
public abstract class BaseMnnResult {

    protected Map<Integer, ClassifierBox> classifierBoxMap;

    public Map<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxMap;
    }

    public BaseMnnResult setClassifierBoxHashMap(Map<Integer, ClassifierBox> classifierBoxMap) {
        this.classifierBoxMap = classifierBoxMap;
        return this;
    }
}
