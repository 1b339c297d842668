package com.galravo.module_videoRecordBase.ktv.bean;

/**
 * KTV 字幕的一段：时长、开始与结束时间（毫秒，字符串）和该段文本
 */
public class Mp3Bean {
    private final String duration;
    private final String begin;
    private final String end;
    private final String text;

    public Mp3Bean(String duration, String begin, String end, String text) {
        this.duration = duration;
        this.begin = begin;
        this.end = end;
        this.text = text;
    }

    public String getDuration() {
        return duration;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }
}
