/*
 * Rejection detail for one order, holding a phase name and a reason. The setters return this, so
 * calls can be chained.
 */
package com.galravo.module_orderShow.entity;

public class AiOrderRejectedDetail {
    //大节点名称
    private String bigPhaseName;
    //拒绝原因
    private String reason;

    public String getBigPhaseName() {
        return bigPhaseName;
    }

    public String getReason() {
        return reason;
    }

    public AiOrderRejectedDetail setBigPhaseName(String bigPhaseName) {
        this.bigPhaseName = bigPhaseName;
        return this;
    }

    public AiOrderRejectedDetail setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
