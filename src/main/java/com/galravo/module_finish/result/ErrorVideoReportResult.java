/*
 * Result of the error video report; onParsed adds nothing beyond BaseResult.
 */
package com.galravo.module_finish.result;

import com.galravo.module_base.result.BaseResult;

public class ErrorVideoReportResult extends BaseResult {


    @Override
    protected void onParsed() {

    }

}
