/*
 * Head count is the inherited box map's size, so that map must be set before calling it.
 */
package com.galravo.cv.sdk.result;

public class HeadDetResult extends BaseMnnResult {
    public int getHeadNum() {
        return classifierBoxMap.size();
    }
}
