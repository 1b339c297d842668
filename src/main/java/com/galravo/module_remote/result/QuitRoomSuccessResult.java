package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

public class QuitRoomSuccessResult extends BaseResult {
    /**
     * No response fields are parsed; success carries no data here.
     */
    @Override
    protected void onParsed() {

    }
}
