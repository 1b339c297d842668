package com.galravo.cv.classifier;

/**
 * 手势分类结果
 */
public enum GestureCode {
    GOOD(0),
    BAD(1);

    private final int value;

    GestureCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
