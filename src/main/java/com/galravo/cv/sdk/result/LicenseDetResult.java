/*
 * License detection result with two flags, whether a license was found and whether its front side
 * is shown; both setters return this for chaining.
 */
package com.galravo.cv.sdk.result;

public class LicenseDetResult extends BaseMnnResult {
    private boolean isFront;
    private boolean isLicense;

    public boolean isFront() {
        return isFront;
    }

    public boolean isLicense() {
        return isLicense;
    }

    public LicenseDetResult setFront(boolean front) {
        isFront = front;
        return this;
    }

    public LicenseDetResult setLicense(boolean license) {
        isLicense = license;
        return this;
    }
}
