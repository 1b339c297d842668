/*
 * Sign initialisation result with an empty parse hook, adding no fields.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

/**
 * 签名初始化
 */
public class InitSign extends BaseResult {
    @Override
    protected void onParsed() {

    }
}
