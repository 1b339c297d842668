/*
 * Room-entry result whose parse hook is empty, so it adds no fields.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

public class EnterRoomSuccessResult extends BaseResult {

    @Override
    protected void onParsed() {

    }
}
