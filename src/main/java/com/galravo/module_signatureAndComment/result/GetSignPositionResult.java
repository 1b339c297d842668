/*
 * Result subclass plugged into BaseResult parsing; its onParsed hook does anything only when code
 * is zero.
 */
package com.galravo.module_signatureAndComment.result;

import com.galravo.module_base.result.BaseResult;

public class GetSignPositionResult extends BaseResult {

    @Override
    protected void onParsed() {
        if (code == 0) {
            json.optJSONObject("result");
        }
    }
}
