package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

public class SaveFaceDataResult extends BaseResult {


    /**
     * Keeps no data from the response; this class declares no fields.
     */
    @Override
    protected void onParsed() {
        if (code == 0) {
            json.optJSONObject("result");
        }
    }
}
