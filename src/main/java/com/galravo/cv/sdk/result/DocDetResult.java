/*
 * Result carrying one is-document flag beside the inherited box map; setDoc returns this.
 */
package com.galravo.cv.sdk.result;

public class DocDetResult extends BaseMnnResult {
    private boolean isDoc;

    public boolean isDoc() {
        return isDoc;
    }

    public DocDetResult setDoc(boolean doc) {
        isDoc = doc;
        return this;
    }
}
