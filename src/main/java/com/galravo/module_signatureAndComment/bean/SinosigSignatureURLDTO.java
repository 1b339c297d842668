/*
 * Request body for a signature URL, laid out like SinosigCommentURLDTO except for its rule. That
 * rule places the mark by keyword, keyword index, page and an x/y offset. Values go in once
 * through the constructor, and there are no getters. Numeric strings are converted to int inside
 * the nested constructors, so the rule and offset objects hold ints only. This class also defines
 * the OCR capture type that SinosigCommentURLDTO reuses.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.base.util.StMathUtil;

import java.io.Serializable;

public class SinosigSignatureURLDTO implements Serializable {
    /**
     * 业务转给的唯一标识，用于业务请求一次签名服务
     */
    private String businessId;
    /**
     * 渠道
     */
    private String channel;
    /**
     * 对称算法
     */
    private String encAlg;
    /**
     * 公钥序列号
     */
    private String encCertSN;
    /**
     * RSA公钥指数
     */
    private String pubE;
    /**
     * RSA公钥模数
     */
    private String pubN;
    /**
     * 签名规则
     */
    private SinosigSignatureAndCommentURLDTOSignatureRuleData rule;
    /**
     * 签署人信息
     */
    private SinosigSignatureAndCommentURLDTOSignerData signer;

    /**
     * OCR抓拍参数
     */
    private SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture;

    /**
     * 模版编码
     */
    private String templateSerial;
    /**
     * 请求类型
     */
    private String type;
    /**
     * 签名URL请求版本
     */
    private String version;

    /**
     * 业务名称
     */
    private String sceneType;

    /**
     * As in SinosigCommentURLDTO, ocrCapture is the last argument even though it sits before
     * templateSerial among the fields.
     */
    public SinosigSignatureURLDTO(String businessId, String channel, String encAlg, String encCertSN, String pubE, String pubN, SinosigSignatureAndCommentURLDTOSignatureRuleData rule, SinosigSignatureAndCommentURLDTOSignerData signer, String templateSerial, String type, String version, String sceneType, SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture) {
        this.businessId = businessId;
        this.channel = channel;
        this.encAlg = encAlg;
        this.encCertSN = encCertSN;
        this.pubE = pubE;
        this.pubN = pubN;
        this.rule = rule;
        this.signer = signer;
        this.templateSerial = templateSerial;
        this.type = type;
        this.version = version;
        this.sceneType = sceneType;
        this.ocrCapture = ocrCapture;
    }

    /**
     * Parameter order is keyword, keywordIndex, offset, pageNo. Both numeric strings go through
     * StMathUtil.parseInt, and the offset must already be built, for example from a signature
     * anchor's xoffset and yoffset.
     */
    public static class SinosigSignatureAndCommentURLDTOSignatureRuleData implements Serializable {
        private String keyword;
        private int keywordIndex;
        private SinosigSignatureAndCommentURLDTOOffsetData offset;
        private int pageNo;

        public SinosigSignatureAndCommentURLDTOSignatureRuleData(String keyword, String keywordIndex, SinosigSignatureAndCommentURLDTOOffsetData offset, String pageNo) {
            this.keyword = keyword;
            this.keywordIndex = StMathUtil.parseInt(keywordIndex);
            this.offset = offset;
            this.pageNo = StMathUtil.parseInt(pageNo);
        }
    }


    public static class SinosigSignatureAndCommentURLDTOSignerData implements Serializable {
        private String cardnumber;
        private String type;
        private String username;

        public SinosigSignatureAndCommentURLDTOSignerData(String cardnumber, String type, String username) {
            this.cardnumber = cardnumber;
            this.type = type;
            this.username = username;
        }
    }

    /**
     * Takes ints directly rather than strings, unlike the rule and offset types. The isdistinguish
     * and signatureMaxTimes values are stored unchanged.
     */
    public static class SinosigSignatureAndCommentURLDTOOcrCaptureData implements Serializable {

        /**
         * 是否进行OCR识别
         */
        private int isdistinguish;
        /**
         * 最大签名次数
         */
        private int signatureMaxTimes;
        /**
         * OCR抓拍参数，IP地址
         */
        private String IPAddress;
        /**
         * OCR抓拍参数，OCR的AppID
         */
        private String appID;
        /**
         * OCR抓拍参数，OCR的服务ID
         */
        private String serviceID;

        public SinosigSignatureAndCommentURLDTOOcrCaptureData(int isdistinguish, int signatureMaxTimes, String IPAddress, String appID, String serviceID) {
            this.isdistinguish = isdistinguish;
            this.signatureMaxTimes = signatureMaxTimes;
            this.IPAddress = IPAddress;
            this.appID = appID;
            this.serviceID = serviceID;
        }
    }

    /**
     * Both coordinates go through StMathUtil.parseInt, so whatever that helper returns for blank
     * or non-numeric text is what ends up in the request.
     */
    public static class SinosigSignatureAndCommentURLDTOOffsetData implements Serializable {
        private int x;
        private int y;

        public SinosigSignatureAndCommentURLDTOOffsetData(String x, String y) {
            this.x = StMathUtil.parseInt(x);
            this.y = StMathUtil.parseInt(y);
        }
    }


}
