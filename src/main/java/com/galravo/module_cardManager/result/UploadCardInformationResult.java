/*
 * Result for the card information upload. onParsed reads nothing, so only the base result's fields
 * apply.
 */
package com.galravo.module_cardManager.result;

import com.galravo.module_base.result.BaseResult;

public class UploadCardInformationResult extends BaseResult {
    @Override
    protected void onParsed() {
    }
}
