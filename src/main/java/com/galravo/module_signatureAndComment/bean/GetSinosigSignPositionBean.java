/*
 * Holds a sign-position answer as a tree of string-valued nodes under a RootResult subclass, with
 * businessId, channel and encryptionMode at the top and four role sections below. The appnt, read
 * and understand sections share GetSinosigSignPositionBeanData, which pairs a comment anchor with
 * a sign anchor. The insured section uses its own pair type, whose sign half holds a list of
 * signature anchors. The leaf fields match the String parameters that the rule and offset
 * constructors of SinosigCommentURLDTO and SinosigSignatureURLDTO pass to StMathUtil.parseInt, so
 * no number is checked or converted in this class.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;
import java.util.List;

/**
 * Every section starts null and each getter returns whatever was last stored, so a chain such as
 * getAppnt().getSign().getKeyWord() needs a null check at each level.
 */
public class GetSinosigSignPositionBean extends RootResult implements Serializable {
    /**
     * Has the same type as read and understand, so code written for one of these three sections
     * works unchanged on the others.
     */
    private GetSinosigSignPositionBeanData appnt;
    private String businessId;
    private String channel;
    private String encryptionMode;
    /**
     * This is the only section whose sign half holds a list of keyword anchors, so it cannot be
     * passed where GetSinosigSignPositionBeanData is expected.
     */
    private GetSinosigInsuredSignPositionBeanData insured;
    private GetSinosigSignPositionBeanData read;
    private GetSinosigSignPositionBeanData understand;

    public GetSinosigSignPositionBeanData getAppnt() {
        return appnt;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getChannel() {
        return channel;
    }

    public String getEncryptionMode() {
        return encryptionMode;
    }

    public GetSinosigInsuredSignPositionBeanData getInsured() {
        return insured;
    }

    public GetSinosigSignPositionBeanData getRead() {
        return read;
    }

    public GetSinosigSignPositionBeanData getUnderstand() {
        return understand;
    }

    public void setAppnt(GetSinosigSignPositionBeanData appnt) {
        this.appnt = appnt;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEncryptionMode(String encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    public void setInsured(GetSinosigInsuredSignPositionBeanData insured) {
        this.insured = insured;
    }

    public void setRead(GetSinosigSignPositionBeanData read) {
        this.read = read;
    }

    public void setUnderstand(GetSinosigSignPositionBeanData understand) {
        this.understand = understand;
    }

   /**
    * Pairs one comment anchor with one sign anchor for a single section. Nothing here requires
    * either half, and both start null.
    */
   public static class GetSinosigSignPositionBeanData implements Serializable {
        private GetSinosigSignPositionBeanCommentData comment;
        private GetSinosigSignPositionBeanSignData sign;

        public GetSinosigSignPositionBeanCommentData getComment() {
            return comment;
        }

        public GetSinosigSignPositionBeanSignData getSign() {
            return sign;
        }

        public void setComment(GetSinosigSignPositionBeanCommentData comment) {
            this.comment = comment;
        }

        public void setSign(GetSinosigSignPositionBeanSignData sign) {
            this.sign = sign;
        }
    }

    /**
     * Its comment half is typed like GetSinosigSignPositionBeanData's, but its sign half is
     * GetSinosigInsuredSignPositionBeanSignData. The two pair types are therefore not
     * interchangeable, even though their accessor names match.
     */
    public static class GetSinosigInsuredSignPositionBeanData implements Serializable {
        private GetSinosigSignPositionBeanCommentData comment;
        private GetSinosigInsuredSignPositionBeanSignData sign;

        public GetSinosigSignPositionBeanCommentData getComment() {
            return comment;
        }

        public GetSinosigInsuredSignPositionBeanSignData getSign() {
            return sign;
        }

        public void setComment(GetSinosigSignPositionBeanCommentData comment) {
            this.comment = comment;
        }

        public void setSign(GetSinosigInsuredSignPositionBeanSignData sign) {
            this.sign = sign;
        }
    }

   /**
    * Describes a comment area through a keyword anchor, a riskType kept as text, and an XYOffset
    * rectangle that carries its own pageNo.
    */
   public static class GetSinosigSignPositionBeanCommentData implements Serializable {
        private GetSinosigSignPositionBeanCommentKeyWordData keyWord;
        private String riskType;
        private GetSinosigSignPositionBeanXYOffsetData XYOffset;

        public GetSinosigSignPositionBeanCommentKeyWordData getKeyWord() {
            return keyWord;
        }

        public String getRiskType() {
            return riskType;
        }

        public GetSinosigSignPositionBeanXYOffsetData getXYOffset() {
            return XYOffset;
        }

        public void setKeyWord(GetSinosigSignPositionBeanCommentKeyWordData keyWord) {
            this.keyWord = keyWord;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public void setXYOffset(GetSinosigSignPositionBeanXYOffsetData XYOffset) {
            this.XYOffset = XYOffset;
        }
    }

    /**
     * Sign counterpart of the comment data. It has the same riskType and XYOffset, but its keyWord
     * is a signature anchor with a certNo and x/y offsets instead of an align method and a keyword
     * offset.
     */
    public static class GetSinosigSignPositionBeanSignData implements Serializable {
        private GetSinosigSignPositionBeanSignatureKeyWordData keyWord;
        private String riskType;
        private GetSinosigSignPositionBeanXYOffsetData XYOffset;

        public GetSinosigSignPositionBeanSignatureKeyWordData getKeyWord() {
            return keyWord;
        }

        public String getRiskType() {
            return riskType;
        }

        public GetSinosigSignPositionBeanXYOffsetData getXYOffset() {
            return XYOffset;
        }

        public void setKeyWord(GetSinosigSignPositionBeanSignatureKeyWordData keyWord) {
            this.keyWord = keyWord;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public void setXYOffset(GetSinosigSignPositionBeanXYOffsetData XYOffset) {
            this.XYOffset = XYOffset;
        }
    }

    /**
     * Insured variant of the sign half, whose keyWord is a List, so one entry can name several
     * anchors, each with its own certNo, page and offsets. The getter returns the stored list
     * itself, not a copy, so changes made through it show up in this object.
     */
    public static class GetSinosigInsuredSignPositionBeanSignData implements Serializable {
        private List<GetSinosigSignPositionBeanSignatureKeyWordData> keyWord;
        private String riskType;
        private GetSinosigSignPositionBeanXYOffsetData XYOffset;

        public List<GetSinosigSignPositionBeanSignatureKeyWordData> getKeyWord() {
            return keyWord;
        }

        public String getRiskType() {
            return riskType;
        }

        public GetSinosigSignPositionBeanXYOffsetData getXYOffset() {
            return XYOffset;
        }

        public void setKeyWord(List<GetSinosigSignPositionBeanSignatureKeyWordData> keyWord) {
            this.keyWord = keyWord;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public void setXYOffset(GetSinosigSignPositionBeanXYOffsetData XYOffset) {
            this.XYOffset = XYOffset;
        }
    }

    /**
     * All five fields are Strings, and four of them line up with the pageNo, keywordIndex,
     * keyWordAlign and keyWordOffset parameters of
     * SinosigCommentURLDTO.SinosigSignatureAndCommentURLDTOCommentRuleData. That constructor
     * parses those four to int and keeps the keyword as text.
     */
    public static class GetSinosigSignPositionBeanCommentKeyWordData implements Serializable {
        /**
         * The field is named kwindex while its accessors are getKWIndex and setKWIndex, so the
         * field name and the accessor-derived name of this value differ in case.
         */
        private String kwindex;
        private String pageNo;
        private String keyWord;
        private String keyWordAlignMethod;
        private String keyWordOffset;

        public String getKWIndex() {
            return kwindex;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getKeyWordAlignMethod() {
            return keyWordAlignMethod;
        }

        public String getKeyWordOffset() {
            return keyWordOffset;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setKWIndex(String kwindex) {
            this.kwindex = kwindex;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setKeyWordAlignMethod(String keyWordAlignMethod) {
            this.keyWordAlignMethod = keyWordAlignMethod;
        }

        public void setKeyWordOffset(String keyWordOffset) {
            this.keyWordOffset = keyWordOffset;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }
    }

   /**
    * The keyWord, kwindex and pageNo fields, together with xoffset and yoffset, match the String
    * parameters of SinosigSignatureURLDTO's rule and offset constructors, which turn the numeric
    * ones into int. The certNo field has no slot in that rule type.
    */
   public static class GetSinosigSignPositionBeanSignatureKeyWordData implements Serializable {
        private String certNo;
        private String kwindex;
        private String pageNo;
        private String keyWord;
        /**
         * The offsets are kept as text such as "10", and nothing here checks that they are
         * numeric, so a bad value only matters where it is later parsed.
         */
        private String xoffset;
        private String yoffset;

        public String getCertNo() {
            return certNo;
        }

        public String getKWIndex() {
            return kwindex;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getXoffset() {
            return xoffset;
        }

        public String getYoffset() {
            return yoffset;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setKWIndex(String kwindex) {
            this.kwindex = kwindex;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setXoffset(String xoffset) {
            this.xoffset = xoffset;
        }

        public void setYoffset(String yoffset) {
            this.yoffset = yoffset;
        }
    }

   /**
    * Rectangle given as four edge strings plus its own pageNo. No ordering between left and right,
    * or between top and bottom, is enforced here, so consumers must not assume one.
    */
   public static class GetSinosigSignPositionBeanXYOffsetData implements Serializable {
        private String bottom;
        private String left;
        private String pageNo;
        private String right;
        private String top;

        public String getBottom() {
            return bottom;
        }

        public String getLeft() {
            return left;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getRight() {
            return right;
        }

        public String getTop() {
            return top;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setTop(String top) {
            this.top = top;
        }
    }
}
