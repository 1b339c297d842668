/*
 * Order status codes, with each constant carrying the integer from getValue, running from DEFAULT
 * 0 to REVOKED 5.
 */
package com.galravo.module_orderShow.constant;

public enum AiOrderStatus {
    DEFAULT(0),
    WAIT2RECORD(1),//待录制
    WAIT2AUDIT(2),//待审核
    REJECTED(3),//被拒绝
    COMPLETED(4),//已完成
    REVOKED(5);//已作废
    private final int value;

    AiOrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
