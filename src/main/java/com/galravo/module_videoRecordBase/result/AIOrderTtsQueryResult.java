/*
 * Reads a TTS query reply: when code is 0, the top-level "result" string is kept as the online
 * audio file path.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.BaseResult;

/**
 * @ClassName: AIOrderTtsQueryResult
 * @Description: 模块化-查询TTS的在线音频文件的路径
 */
public class AIOrderTtsQueryResult extends BaseResult {
    private String aiOrderTtsInfo;

    @Override
    protected void onParsed() {
        if (code == 0) {
            // optString gives an empty string, not null, when "result" is absent; a nonzero code
            // leaves the field null.
            aiOrderTtsInfo = json.optString("result");
        }
    }

    public String getAiOrderTtsInfo() {
        return aiOrderTtsInfo;
    }
}
