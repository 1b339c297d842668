/*
 * Carries one success flag, false until setSuccess is called, beside the inherited box map.
 */
package com.galravo.cv.sdk.result;

/**
 * @Description: 初始化返回结果
 */
public class InitResult extends BaseMnnResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public InitResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
