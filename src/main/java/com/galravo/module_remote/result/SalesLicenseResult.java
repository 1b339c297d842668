package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

public class SalesLicenseResult extends BaseResult {

    /**
     * No payload is parsed; the class adds nothing beyond its base.
     */
    @Override
    protected void onParsed() {

    }
}
