/*
 * Three outcomes of the double face check, each tied to a fixed code from 1 to 3 that getValue
 * returns.
 */
package com.galravo.module_remote.result;

/**
 * 双面认证结果
 */
public enum DoubleFaceDetectionResult {
    /**
     * 双面认证结果：向量已存在
     */
    RESULT_EXIST(1),
    /**
     * 双面认证结果：向量不存在
     */
    RESULT_NON_EXIST(2),
    /**
     * 双面认证结果：双面认证失败
     */
    RESULT_FAILURE(3);

    private final int value;

    DoubleFaceDetectionResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
