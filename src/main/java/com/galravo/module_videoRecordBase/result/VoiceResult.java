/*
 * Reads a voice query reply: on code 0 the "result" string becomes the voice URL, and it is empty
 * if the key is absent; otherwise it stays null.
 */
package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.BaseResult;

/**
 * @ClassName: VoiceResult
 * @Description: 模块化-voice
 */
public class VoiceResult extends BaseResult {
    private String voiceUrl;

    @Override
    protected void onParsed() {
        if (code == 0) {
            voiceUrl = json.optString("result");
        }
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }
}
