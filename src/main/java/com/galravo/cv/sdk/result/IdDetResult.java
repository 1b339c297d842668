/*
 * Holds two flags, whether the image is an ID card and whether it shows the front, each set by a
 * setter that returns this.
 */
package com.galravo.cv.sdk.result;

/**
 * @Description: id检测结果
 */
public class IdDetResult extends BaseMnnResult {
    private boolean isIdCard;
    private boolean isFront;

    public boolean isFront() {
        return isFront;
    }

    public boolean isIdCard() {
        return isIdCard;
    }

    public IdDetResult setFront(boolean front) {
        isFront = front;
        return this;
    }

    public IdDetResult setIdCard(boolean idCard) {
        isIdCard = idCard;
        return this;
    }
}
