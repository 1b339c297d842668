/*
 * Serializable pair of an order record ID and its availability flag. AiOrderListCountQueryResult
 * builds one per orderAvailableInfoList entry. The no-argument constructor leaves 0 and false.
 */
package com.galravo.module_orderShow.result;

import java.io.Serializable;

public class AiOrderAvailableResult implements Serializable {

    private long orderRecordId;
    private boolean available;

    public AiOrderAvailableResult(){

    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Long getOrderRecordId() {
        return orderRecordId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
    }

    public AiOrderAvailableResult(long orderRecordId, boolean available) {
        this.orderRecordId = orderRecordId;
        this.available = available;
    }
}
