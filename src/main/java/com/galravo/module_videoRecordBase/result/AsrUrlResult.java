/*
 * Reads an ASR file path reply: on code 0 the "result" string is kept, and it is empty if the key
 * is absent; otherwise the path stays null.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.BaseResult;

/**
 * @ClassName: AsrUrlResult
 * @Description: 模块化-获取asr文件路径信息
 */
public class AsrUrlResult extends BaseResult {
    private String asrUrl;

    @Override
    protected void onParsed() {
        if (code == 0) {
            asrUrl = json.optString("result");
        }
    }

    public String getAsrUrl() {
        return asrUrl;
    }
}
