/*
 * Upload result built on BaseResult; onParsed acts only when code is zero, and identity is held
 * apart from parsing.
 */
package com.galravo.module_signatureAndComment.result;

import com.galravo.module_base.result.BaseResult;

public class UploadSignAndCommentDataResult extends BaseResult {

    /**
     * onParsed never assigns this, so it stays 0 until setIdentity is called.
     */
    private int identity;

    @Override
    protected void onParsed() {
        if (code == 0) {
            json.optJSONObject("result");
        }
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
