package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

/**
 * Position payload with only appnt and insured entries and no agent slot. Unlike
 * GetSignPositionBean, no getter here substitutes a default. Every String or nested object comes
 * back null when it was never set, so callers must null-check before parsing coordinates.
 */
public class GetBeijingSignPositionBean extends RootResult implements Serializable {
    /**
     * @return the appnt
     */
    public GetSignPositionBeanData getAppnt() {
        // Returns the stored reference itself. Null means no position data was supplied for this
        // party; no placeholder object is created.
        return appnt;
    }

    /**
     * @return the businessId
     */
    public String getBusinessId() {
        return businessId;
    }

    /**
     * @return the channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @return the encryptionMode
     */
    public String getEncryptionMode() {
        // No fallback encryption mode is applied here. The value is exactly what was set, possibly
        // null, whereas GetSignPositionBean falls back to "RSA".
        return encryptionMode;
    }

    /**
     * @return the insured
     */
    public GetSignPositionBeanData getInsured() {
        return insured;
    }

    /**
     * @param appnt the appnt to set
     */
    public void setAppnt(GetSignPositionBeanData appnt) {
        this.appnt = appnt;
    }

    /**
     * @param businessId the businessId to set
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * @param channel the channel to set
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * @param encryptionMode the encryptionMode to set
     */
    public void setEncryptionMode(String encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    /**
     * @param insured the insured to set
     */
    public void setInsured(GetSignPositionBeanData insured) {
        this.insured = insured;
    }

    /**
     * 投保人签字位置信息
     */
    private GetSignPositionBeanData appnt;
    /**
     * Kept as a String and returned unchanged, so an absent id reads as null rather than the "-1"
     * that GetSignPositionBean returns.
     */
    private String businessId;
    /**
     * 渠道
     */
    private String channel;
    /**
     * 加密方式
     */
    private String encryptionMode;
    /**
     * 被保人签字位置信息
     */
    private GetSignPositionBeanData insured;

    /**
     * 签字位置信息
     */
    public static class GetSignPositionBeanData implements Serializable {
        /**
         * @return the comment
         */
        public GetSinosigSignPositionBeanCommentData getComment() {
            // Comment positions use GetSinosigSignPositionBeanCommentData, whose keyword type
            // carries an align method and an extra offset. Sign positions use a keyword type with
            // x/y offsets instead, so the two keyword shapes are not interchangeable.
            return comment;
        }

        /**
         * @return the sign
         */
        public GetSignPositionBeanSignData getSign() {
            return sign;
        }

        /**
         * @param comment the comment to set
         */
        public void setComment(GetSinosigSignPositionBeanCommentData comment) {
            this.comment = comment;
        }

        /**
         * @param sign the sign to set
         */
        public void setSign(GetSignPositionBeanSignData sign) {
            this.sign = sign;
        }

        /**
         * 批注位置信息
         */
        private GetSinosigSignPositionBeanCommentData comment;
        /**
         * 签名位置信息
         */
        private GetSignPositionBeanSignData sign;
    }

    /**
     * 关键字位置信息
     */
    public static class GetSignPositionBeanSignatureKeyWordData implements
            Serializable {
        /**
         * @return the kWIndex
         */
        public String getKWIndex() {
            // The field is spelled kwindex in lower case while the accessors say KWIndex. Mapping
            // by field name and mapping by accessor name therefore see different property names,
            // so rename both sides together or neither.
            return kwindex;
        }

        /**
         * @return the keyWord
         */
        public String getKeyWord() {
            return keyWord;
        }

        /**
         * @return the pageNo
         */
        public String getPageNo() {
            // Page number, like every coordinate in this bean, is held as text. Callers parse it
            // and must handle null and non-numeric input themselves.
            return pageNo;
        }

        /**
         * @return the xoffset
         */
        public String getXoffset() {
            return xoffset;
        }

        /**
         * @return the yoffset
         */
        public String getYoffset() {
            return yoffset;
        }

        /**
         * @param xindex the kWIndex to set
         */
        public void setKWIndex(String xindex) {
            this.kwindex = xindex;
        }

        /**
         * @param keyWord the keyWord to set
         */
        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * @param pageNo the pageNo to set
         */
        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * @param xoffset the xoffset to set
         */
        public void setXoffset(String xoffset) {
            this.xoffset = xoffset;
        }

        /**
         * @param yoffset the yoffset to set
         */
        public void setYoffset(String yoffset) {
            this.yoffset = yoffset;
        }

        /**
         * 关键词在文本中的索引位置
         */
        private String kwindex;
        /**
         * 关键词锚点
         */
        private String keyWord;
        /**
         * pdf文件页数
         */
        private String pageNo;
        /**
         * x轴偏移量
         */
        private String xoffset;
        /**
         * y轴偏移量
         */
        private String yoffset;
    }

    /**
     * 坐标信息
     */
    public static class GetSignPositionBeanXYOffsetData implements
            Serializable {
        /**
         * @return the bottom
         */
        public String getBottom() {
            // These nested classes share simple names with those nested in GetSignPositionBean but
            // are separate types. Code that uses both needs the outer class name to tell them
            // apart.
            return bottom;
        }

        /**
         * @return the left
         */
        public String getLeft() {
            return left;
        }

        /**
         * @return the pageNo
         */
        public String getPageNo() {
            return pageNo;
        }

        /**
         * @return the right
         */
        public String getRight() {
            return right;
        }

        /**
         * @return the top
         */
        public String getTop() {
            return top;
        }

        /**
         * @param bottom the bottom to set
         */
        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        /**
         * @param left the left to set
         */
        public void setLeft(String left) {
            this.left = left;
        }

        /**
         * @param pageNo the pageNo to set
         */
        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * @param right the right to set
         */
        public void setRight(String right) {
            this.right = right;
        }

        /**
         * @param top the top to set
         */
        public void setTop(String top) {
            this.top = top;
        }

        /**
         * 距底部距离
         */
        private String bottom;
        /**
         * 距左侧距离
         */
        private String left;
        /**
         * 文件所在页数
         */
        private String pageNo;
        /**
         * 距右侧距离
         */
        private String right;
        /**
         * 距顶部距离
         */
        private String top;
    }

    /**
     * 批注位置信息
     */
    public static class GetSinosigSignPositionBeanCommentData implements Serializable {
        /**
         * @return the keyWord
         */
        public GetSignPositionBeanCommentKeyWordData getKeyWord() {
            return keyWord;
        }

        /**
         * @return the riskType
         */
        public String getRiskType() {
            return riskType;
        }

        /**
         * @return the xYOffset
         */
        public GetSignPositionBeanXYOffsetData getXYOffset() {
            // Same field/accessor spelling split as kwindex: the field is xyoffset, the accessors
            // say XYOffset.
            return xyoffset;
        }

        /**
         * @param keyWord the keyWord to set
         */
        public void setKeyWord(GetSignPositionBeanCommentKeyWordData keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * @param riskType the riskType to set
         */
        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        /**
         * @param xyoffset the xYOffset to set
         */
        public void setXYOffset(GetSignPositionBeanXYOffsetData xyoffset) {
            this.xyoffset = xyoffset;
        }

        /**
         * 关键词定位
         */
        private GetSignPositionBeanCommentKeyWordData keyWord;
        /**
         * A plain String with no default, held separately from the sign's riskType, so comment and
         * sign positions can carry different values.
         */
        private String riskType;
        /**
         * 坐标
         */
        private GetSignPositionBeanXYOffsetData xyoffset;
    }

    /**
     * 签名位置信息
     */
    public static class GetSignPositionBeanSignData implements Serializable {
        /**
         * @return the keyWord
         */
        public GetSignPositionBeanSignatureKeyWordData getKeyWord() {
            return keyWord;
        }

        /**
         * @return the riskType
         */
        public String getRiskType() {
            return riskType;
        }

        /**
         * @return the xYOffset
         */
        public GetSignPositionBeanXYOffsetData getXYOffset() {
            return xyoffset;
        }

        /**
         * @param keyWord the keyWord to set
         */
        public void setKeyWord(GetSignPositionBeanSignatureKeyWordData keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * @param riskType the riskType to set
         */
        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        /**
         * @param xyoffset the xYOffset to set
         */
        public void setXYOffset(GetSignPositionBeanXYOffsetData xyoffset) {
            this.xyoffset = xyoffset;
        }

        /**
         * 关键词定位
         */
        private GetSignPositionBeanSignatureKeyWordData keyWord;
        private String riskType;
        /**
         * 坐标
         */
        private GetSignPositionBeanXYOffsetData xyoffset;
    }

    /**
     * 关键词位置信息
     */
    public static class GetSignPositionBeanCommentKeyWordData implements Serializable {
        /**
         * @return the kWIndex
         */
        public String getKWIndex() {
            // The comment keyword index is also stored in lower-case kwindex behind KWIndex
            // accessors.
            return kwindex;
        }

        /**
         * @return the keyWord
         */
        public String getKeyWord() {
            return keyWord;
        }

        /**
         * @return the keyWordAlignMethod
         */
        public String getKeyWordAlignMethod() {
            return keyWordAlignMethod;
        }

        /**
         * @return the keyWordOffset
         */
        public String getKeyWordOffset() {
            // keyWordOffset is text here but an int in GetSignPositionBeanVersion2. Moving values
            // between the two needs a parse that can fail on null or non-numeric input.
            return keyWordOffset;
        }

        /**
         * @return the pageNo
         */
        public String getPageNo() {
            return pageNo;
        }

        /**
         * @param xindex the kWIndex to set
         */
        public void setKWIndex(String xindex) {
            this.kwindex = xindex;
        }

        /**
         * @param keyWord the keyWord to set
         */
        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * @param keyWordAlignMethod the keyWordAlignMethod to set
         */
        public void setKeyWordAlignMethod(String keyWordAlignMethod) {
            this.keyWordAlignMethod = keyWordAlignMethod;
        }

        /**
         * @param keyWordOffset the keyWordOffset to set
         */
        public void setKeyWordOffset(String keyWordOffset) {
            this.keyWordOffset = keyWordOffset;
        }

        /**
         * @param pageNo the pageNo to set
         */
        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * 关键词在文本中的索引位置
         */
        private String kwindex;
        /**
         * 关键词锚点
         */
        private String keyWord;
        /**
         * 关键词计算指定方式
         */
        private String keyWordAlignMethod;
        /**
         * 关键词附加参数
         */
        private String keyWordOffset;
        /**
         * 文本页数
         */
        private String pageNo;
    }
}
