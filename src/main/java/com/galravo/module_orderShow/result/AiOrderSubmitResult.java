/*
 * Result of order submission; onParsed is empty, so no response fields are read here.
 */
package com.galravo.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;

public class AiOrderSubmitResult extends BaseResult {

    @Override
    protected void onParsed() {
    }

}
