/*
 * Recording stop result with an empty parse hook, adding no fields.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

/**
 * 结束录像结果
 */
public class StopRecordResult extends BaseResult {
    @Override
    protected void onParsed() {

    }
}
