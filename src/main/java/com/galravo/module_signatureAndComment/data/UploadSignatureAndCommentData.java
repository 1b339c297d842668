/*
 * Serializable holder for one signature upload. It carries the signature as a base64 image and as
 * a file reference, the order number and the signer role, plus a nested bean with the recognized
 * handwriting track data. Every member is a plain getter or setter with no checks, so unset fields
 * read as null, or false for lastSign.
 */
package com.galravo.module_signatureAndComment.data;

import java.io.Serializable;

public class UploadSignatureAndCommentData implements Serializable {
    /**
     * base64签名图片
     */
    private String imageBase64;
    /**
     * 签名文件
     */
    private String signatureFile;
    /**
     * 当前项目下的订单号
     */
    private String orderRecordId;

    /**
     * 签名人的角色
     */
    private String userRole;

    /**
     * 签名识别返回轨迹
     */
    private UploadSignAndCommentBean characterRecognition;

    public UploadSignAndCommentBean getCharacterRecognition() {
        return characterRecognition;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    /**
     * Held as a String here, while SignatureAndCommentDTO keeps the order record id as a long, so
     * callers must convert between the two.
     */
    public String getOrderRecordId() {
        return orderRecordId;
    }

    public String getSignatureFile() {
        return signatureFile;
    }

    /**
     * A String here, unlike the int userRole in SignatureAndCommentDTO.
     */
    public String getUserRole() {
        return userRole;
    }

    /**
     * Stores the given bean as is; it is null until set.
     */
    public void setCharacterRecognition(UploadSignAndCommentBean characterRecognition) {
        this.characterRecognition = characterRecognition;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setOrderRecordId(String orderRecordId) {
        this.orderRecordId = orderRecordId;
    }

    public void setSignatureFile(String signatureFile) {
        this.signatureFile = signatureFile;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }


    /**
     * Nested recognition result: the tracks, whether this stroke is the last one, a range type and
     * the recognized word.
     */
    public static class UploadSignAndCommentBean implements Serializable {
        /**
         * 是否为最后一笔
         */
        private boolean lastSign;

        /**
         * 轨迹信息
         */
        private String tracks;

        /**
         * 范围属性
         */
        private String rangeType;

        /**
         * 签名识别出的文字
         */
        private String signWord;

        public String getRangeType() {
            return rangeType;
        }

        public String getSignWord() {
            return signWord;
        }

        public String getTracks() {
            return tracks;
        }

        /**
         * Defaults to false, so a bean that never had setLastSign called reads as not the last
         * stroke.
         */
        public boolean isLastSign() {
            return lastSign;
        }


        public void setLastSign(boolean lastSign) {
            this.lastSign = lastSign;
        }

        public void setRangeType(String rangeType) {
            this.rangeType = rangeType;
        }

        public void setSignWord(String signWord) {
            this.signWord = signWord;
        }
        public void setTracks(String tracks) {
            this.tracks = tracks;
        }
    }
}
