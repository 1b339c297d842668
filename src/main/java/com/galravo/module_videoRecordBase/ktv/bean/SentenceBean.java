/*
 * Holds sentence-level speech recognition output: a SentenceBean wraps a list of SentenceData,
 * each carrying one sentence's text with its begin and end times kept as strings. Both classes are
 * plain Serializable holders with getters and setters, and they do no parsing or checking of their
 * own.
 */
package com.galravo.module_videoRecordBase.ktv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: SentenceBean
 * @Description: 模块化-ASR-句子
 */
public class SentenceBean implements Serializable {

    /**
     * Null until setSentences is called; the getter hands back the same list object it was given.
     */
    private List<SentenceData> sentences;

    public List<SentenceData> getSentences() {
        return sentences;
    }

    public void setSentences(List<SentenceData> sentences) {
        this.sentences = sentences;
    }

    /**
     * @ClassName: SentenceData
     * @Description: 模块化-ASR-句子-数据
     */
    public static class SentenceData implements Serializable {

        //开始时间
        private String begin_time;
        //结束时间
        private String end_time;
        //当前句子
        private String text;

        /**
         * The only constructor, so each SentenceData is built with all three values at once; the
         * times are stored as text and never parsed.
         */
        public SentenceData(String begin_time, String end_time, String text) {
            this.begin_time = begin_time;
            this.end_time = end_time;
            this.text = text;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
