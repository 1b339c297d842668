package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;
import java.util.List;

/**
 * Each party holds a list of positions instead of a single entry, and no getter supplies a
 * default. A list may therefore be null as well as empty, so check for null before iterating.
 */
public class GetSignPositionBeanVersion2 extends RootResult implements Serializable {

    /**
     * @return the agents
     */
    public List<GetSignPositionBeanDataVersion2> getAgents() {
        // Returns the same list object, not a copy, so changes a caller makes to it show up in
        // this bean.
        return agents;
    }

    /**
     * @return the appnts
     */
    public List<GetSignPositionBeanDataVersion2> getAppnts() {
        return appnts;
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
        return encryptionMode;
    }

    /**
     * @return the insureds
     */
    public List<GetSignPositionBeanDataVersion2> getInsureds() {
        return insureds;
    }

    /**
     * @param agents the agents to set
     */
    public void setAgents(List<GetSignPositionBeanDataVersion2> agents) {
        this.agents = agents;
    }

    /**
     * @param appnts the appnts to set
     */
    public void setAppnts(List<GetSignPositionBeanDataVersion2> appnts) {
        this.appnts = appnts;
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
     * @param insureds the insureds to set
     */
    public void setInsureds(List<GetSignPositionBeanDataVersion2> insureds) {
        this.insureds = insureds;
    }

    /**
     * 代理人签字位置信息
     */
    private List<GetSignPositionBeanDataVersion2> agents;
    /**
     * 投保人签字位置信息
     */
    private List<GetSignPositionBeanDataVersion2> appnts;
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
    private List<GetSignPositionBeanDataVersion2> insureds;

    /**
     * 签字位置信息
     */
    public static class GetSignPositionBeanDataVersion2 implements Serializable {

        /**
         * @return the bottom
         */
        public String getBottom() {
            // Each entry is flat: keyword anchor, offsets and absolute bounds sit side by side.
            // GetSignPositionBean splits these into nested keyword and coordinate objects instead.
            return bottom;
        }

        /**
         * @return the certNo
         */
        public String getCertNo() {
            return certNo;
        }

        /**
         * @return the echePageNo
         */
        public int getEchePageNo() {
            // echePageNo is an int, so when the source omits it the getter returns 0, which cannot
            // be told apart from an explicit 0.
            return echePageNo;
        }

        /**
         * @return the fileName
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * @return the fileType
         */
        public int getFileType() {
            // fileType, keyWordAlignMethod, keyWordOffset, pageNo and signType are ints too and
            // read 0 when unset, while the String fields read null.
            return fileType;
        }

        /**
         * @return the kWIndex
         */
        public String getKWIndex() {
            return KWIndex;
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
        public int getKeyWordAlignMethod() {
            return keyWordAlignMethod;
        }

        /**
         * @return the keyWordOffset
         */
        public int getKeyWordOffset() {
            // keyWordOffset is an int here while the matching field in GetBeijingSignPositionBean
            // is a String, so fractional offsets cannot be stored.
            return keyWordOffset;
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
        public int getPageNo() {
            // pageNo is an int here but a String in the other position beans, so values copied
            // across need parsing. A page of 0 may simply mean unset.
            return pageNo;
        }

        /**
         * @return the productCode
         */
        public String getProductCode() {
            return productCode;
        }

        /**
         * @return the right
         */
        public String getRight() {
            return right;
        }

        /**
         * @return the riskType
         */
        public String getRiskType() {
            // No "-1" fallback here, unlike GetSignPositionBean; null means unset.
            return riskType;
        }

        /**
         * @return the signType
         */
        public int getSignType() {
            return signType;
        }

        /**
         * @return the srch
         */
        public String getSrch() {
            // srch and srcw are held as text, so arithmetic with them needs a parse that handles
            // null.
            return srch;
        }

        /**
         * @return the srcw
         */
        public String getSrcw() {
            return srcw;
        }

        /**
         * @return the top
         */
        public String getTop() {
            return top;
        }

        /**
         * @return the width
         */
        public String getWidth() {
            return width;
        }

        /**
         * @return the xOffset
         */
        public String getXOffset() {
            // XOffset and YOffset stay Strings while keyWordOffset is an int, so the three offsets
            // need different handling.
            return XOffset;
        }

        /**
         * @return the yOffset
         */
        public String getYOffset() {
            return YOffset;
        }

        /**
         * @param bottom the bottom to set
         */
        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        /**
         * @param certNo the certNo to set
         */
        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        /**
         * @param echePageNo the echePageNo to set
         */
        public void setEchePageNo(int echePageNo) {
            this.echePageNo = echePageNo;
        }

        /**
         * @param fileName the fileName to set
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * @param fileType the fileType to set
         */
        public void setFileType(int fileType) {
            this.fileType = fileType;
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
         * @param keyWordAlignMethod the keyWordAlignMethod to set
         */
        public void setKeyWordAlignMethod(int keyWordAlignMethod) {
            this.keyWordAlignMethod = keyWordAlignMethod;
        }

        /**
         * @param keyWordOffset the keyWordOffset to set
         */
        public void setKeyWordOffset(int keyWordOffset) {
            this.keyWordOffset = keyWordOffset;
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
        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * @param productCode the productCode to set
         */
        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        /**
         * @param right the right to set
         */
        public void setRight(String right) {
            this.right = right;
        }

        /**
         * @param riskType the riskType to set
         */
        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        /**
         * @param signType the signType to set
         */
        public void setSignType(int signType) {
            this.signType = signType;
        }

        /**
         * @param srch the srch to set
         */
        public void setSrch(String srch) {
            this.srch = srch;
        }

        /**
         * @param srcw the srcw to set
         */
        public void setSrcw(String srcw) {
            this.srcw = srcw;
        }

        /**
         * @param top the top to set
         */
        public void setTop(String top) {
            this.top = top;
        }

        /**
         * @param width the width to set
         */
        public void setWidth(String width) {
            this.width = width;
        }

        /**
         * @param xOffset the xOffset to set
         */
        public void setXOffset(String xOffset) {
            this.XOffset = xOffset;
        }

        /**
         * @param yOffset the yOffset to set
         */
        public void setYOffset(String yOffset) {
            this.YOffset = yOffset;
        }

        /**
         * 距底部距离
         */
        private String bottom;
        /**
         * 证件号码
         */
        private String certNo;
        private int echePageNo;
        /**
         * 文件名
         */
        private String fileName;
        /**
         * 文件类型
         */
        private int fileType;
        /**
         * 关键字的索引位置信息
         */
        private String KWIndex;
        /**
         * 关键字
         */
        private String keyWord;
        /**
         * 关键字计算指定方式
         */
        private int keyWordAlignMethod;
        /**
         * 关键字附加参数
         */
        private int keyWordOffset;
        /**
         * 距左侧距离
         */
        private String left;
        /**
         * 文件所在页数
         */
        private int pageNo;
        /**
         * 产品代码
         */
        private String productCode;
        /**
         * 距右侧距离
         */
        private String right;
        /**
         * 险种类别
         */
        private String riskType;
        /**
         * 签字方式
         */
        private int signType;
        /**
         * 图片转换高
         */
        private String srch;
        /**
         * 图片转换宽
         */
        private String srcw;
        /**
         * 距顶部距离
         */
        private String top;
        /**
         * 图层的宽
         */
        private String width;
        /**
         * 距离关键字左右偏移量
         */
        private String XOffset;
        /**
         * 距离关键字上下偏移量
         */
        private String YOffset;
    }
}
