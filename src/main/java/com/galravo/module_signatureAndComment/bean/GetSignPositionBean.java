package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

/**
 * Unlike GetBeijingSignPositionBean, this bean has an agent entry, and its String getters replace
 * null with a fallback so they never return null. The nested-object getters still return null when
 * unset.
 */
public class GetSignPositionBean extends RootResult implements Serializable {
    /**
     * @return the agent
     */
    public GetSignPositionBeanData getAgent() {
        return agent;
    }

    /**
     * @return the appnt
     */
    public GetSignPositionBeanData getAppnt() {
        return appnt;
    }

    /**
     * @return the businessId
     */
    public String getBusinessId() {
        // A missing businessId reads as "-1" while the field itself stays null. A caller cannot
        // tell an unset id from one explicitly set to "-1".
        return null == businessId ? "-1" : businessId;
    }

    /**
     * @return the channel
     */
    public String getChannel() {
        return null == channel ? "-1" : channel;
    }

    /**
     * @return the encryptionMode
     */
    public String getEncryptionMode() {
        // Only null falls back to "RSA". Any other value, an empty string included, is returned as
        // stored.
        return null == encryptionMode ? "RSA" : encryptionMode;
    }

    /**
     * @return the insured
     */
    public GetSignPositionBeanData getInsured() {
        // Returns null when no insured data was supplied; no placeholder object is created.
        return insured;
    }

    /**
     * @param agent the agent to set
     */
    public void setAgent(GetSignPositionBeanData agent) {
        this.agent = agent;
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
     * 代理人签字位置信息
     */
    private GetSignPositionBeanData agent;
    /**
     * 投保人签字位置信息
     */
    private GetSignPositionBeanData appnt;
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
        public GetSignPositionBeanCommentData getComment() {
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
        public void setComment(GetSignPositionBeanCommentData comment) {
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
        private GetSignPositionBeanCommentData comment;
        /**
         * 签名位置信息
         */
        private GetSignPositionBeanSignData sign;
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
            // Each coordinate falls back to "-1" when null, so parsing the result gives -1 instead
            // of failing on null. A real coordinate of -1 looks the same as a missing one.
            return null == bottom ? "-1" : bottom;
        }

        /**
         * @return the left
         */
        public String getLeft() {
            return null == left ? "-1" : left;
        }

        /**
         * @return the pageNo
         */
        public String getPageNo() {
            return null == pageNo ? "-1" : pageNo;
        }

        /**
         * @return the right
         */
        public String getRight() {
            return null == right ? "-1" : right;
        }

        /**
         * @return the top
         */
        public String getTop() {
            return null == top ? "-1" : top;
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
    public static class GetSignPositionBeanCommentData implements Serializable {
        /**
         * @return the keyWord
         */
        public GetSignPositionBeanKeyWordData getKeyWord() {
            // The keyword and XYOffset objects have no fallback and may be null even though
            // riskType never is. Check for null before reading either.
            return keyWord;
        }

        /**
         * @return the riskType
         */
        public String getRiskType() {
            return null == riskType ? "-1" : riskType;
        }

        /**
         * @return the xYOffset
         */
        public GetSignPositionBeanXYOffsetData getXYOffset() {
            // Comment and sign positions here share GetSignPositionBeanKeyWordData and
            // GetSignPositionBeanXYOffsetData, so a change to either type affects both.
            return XYOffset;
        }

        /**
         * @param keyWord the keyWord to set
         */
        public void setKeyWord(GetSignPositionBeanKeyWordData keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * @param riskType the riskType to set
         */
        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        /**
         * @param xyOffset the xYOffset to set
         */
        public void setXYOffset(GetSignPositionBeanXYOffsetData xyOffset) {
            this.XYOffset = xyOffset;
        }

        /**
         * 关键词定位
         */
        private GetSignPositionBeanKeyWordData keyWord;
        private String riskType;
        /**
         * 坐标
         */
        private GetSignPositionBeanXYOffsetData XYOffset;
    }

    /**
     * 签名位置信息
     */
    public static class GetSignPositionBeanSignData implements Serializable {
        /**
         * @return the keyWord
         */
        public GetSignPositionBeanKeyWordData getKeyWord() {
            return keyWord;
        }

        /**
         * @return the riskType
         */
        public String getRiskType() {
            return null == riskType ? "-1" : riskType;
        }

        /**
         * @return the xYOffset
         */
        public GetSignPositionBeanXYOffsetData getXYOffset() {
            return XYOffset;
        }

        /**
         * @param keyWord the keyWord to set
         */
        public void setKeyWord(GetSignPositionBeanKeyWordData keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * @param riskType the riskType to set
         */
        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        /**
         * @param xyOffset the xYOffset to set
         */
        public void setXYOffset(GetSignPositionBeanXYOffsetData xyOffset) {
            this.XYOffset = xyOffset;
        }

        /**
         * 关键词定位
         */
        private GetSignPositionBeanKeyWordData keyWord;
        private String riskType;
        /**
         * 坐标
         */
        private GetSignPositionBeanXYOffsetData XYOffset;
    }

    /**
     * 关键词位置信息
     */
    public static class GetSignPositionBeanKeyWordData implements Serializable {
        /**
         * @return the kWIndex
         */
        public String getKWIndex() {
            // KWIndex, XOffset and YOffset are upper-case field names. Null in any of them reads
            // as "-1".
            return null == KWIndex ? "-1" : KWIndex;
        }

        /**
         * @return the keyWord
         */
        public String getKeyWord() {
            // A null keyword comes back as the text "-1". Code that searches a document for the
            // returned keyword has to treat "-1" as no keyword rather than search for it.
            return null == keyWord ? "-1" : keyWord;
        }

        /**
         * @return the pageNo
         */
        public String getPageNo() {
            return null == pageNo ? "-1" : pageNo;
        }

        /**
         * @return the xOffset
         */
        public String getXOffset() {
            return null == XOffset ? "-1" : XOffset;
        }

        /**
         * @return the yOffset
         */
        public String getYOffset() {
            return null == YOffset ? "-1" : YOffset;
        }

        /**
         * @param kWIndex the kWIndex to set
         */
        public void setKWIndex(String kWIndex) {
            KWIndex = kWIndex;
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
         * @param xOffset the xOffset to set
         */
        public void setXOffset(String xOffset) {
            XOffset = xOffset;
        }

        /**
         * @param yOffset the yOffset to set
         */
        public void setYOffset(String yOffset) {
            YOffset = yOffset;
        }

        /**
         * 关键词在文本中的索引位置
         */
        private String KWIndex;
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
        private String XOffset;
        /**
         * y轴偏移量
         */
        private String YOffset;
    }
}
