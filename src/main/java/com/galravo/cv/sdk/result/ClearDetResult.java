/*
 * Result carrying one clear-or-not flag beside the inherited box map; setClear returns this.
 */
package com.galravo.cv.sdk.result;

public class ClearDetResult extends BaseMnnResult {

    private boolean isClear;

    public boolean isClear() {
        return isClear;
    }

    public ClearDetResult setClear(boolean clear) {
        isClear = clear;
        return this;
    }
}
