/*
 * Carries a signature or comment capture as base64 and data strings, the same pair as
 * SinosigSignatureAncCommentResult, plus stroke timing nested as a list of lists of timeDetail
 * entries.
 */
package com.galravo.module_signatureAndComment.bean;

import java.util.List;

public class SignCommentDataBean {

    private String base64;
    private String data;
    /**
     * Each inner list is one group of timeDetail entries. The nested lists are stored and returned
     * as given, without copying.
     */
    private List<List<timeDetail>> signStrokeTime;

    public String getBase64() {
        return base64;
    }

    public String getData() {
        return data;
    }

    public List<List<timeDetail>> getSignStrokeTime() {
        return signStrokeTime;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSignStrokeTime(List<List<timeDetail>> signStrokeTime) {
        this.signStrokeTime = signStrokeTime;
    }

    /**
     * This is a non-static inner class, so building one directly needs an enclosing
     * SignCommentDataBean (outer.new timeDetail()). Its two int fields default to 0 until set.
     */
    public class timeDetail {
        int duration;
        int durationNextTime;
        String text;

        public int getDuration() {
            return duration;
        }

        public int getDurationNextTime() {
            return durationNextTime;
        }

        public String getText() {
            return text;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setDurationNextTime(int durationNextTime) {
            this.durationNextTime = durationNextTime;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
