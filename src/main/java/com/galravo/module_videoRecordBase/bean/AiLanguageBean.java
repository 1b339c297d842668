/*
 * Holds one language option: a display name, a voice value and a selection flag that the language
 * list adapter reads to style its row.
 */
package com.galravo.module_videoRecordBase.bean;

import java.io.Serializable;

public class AiLanguageBean implements Serializable {

    private String language; //语言名称
    private String voice;//语音
    /**
     * Set per bean through setSelect; nothing in this class clears other beans, so any
     * single-selection rule is up to the caller.
     */
    private boolean isSelect;

    public AiLanguageBean() {
    }

    public AiLanguageBean(String language, String voice, boolean isSelect) {
        this.language = language;
        this.voice = voice;
        this.isSelect = isSelect;
    }

    public String getLanguage() {
        return language;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
