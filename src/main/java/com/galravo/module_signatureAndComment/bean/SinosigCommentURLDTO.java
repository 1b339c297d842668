/*
 * Request body for a comment-signing URL. It holds business and channel ids, a symmetric algorithm
 * name, a key serial, an RSA public key given as exponent and modulus strings, a keyword-based
 * comment rule, the signer, OCR capture settings, and template, type, version and scene strings.
 * Values are set once through the constructor, and the class has no getters. The OCR type is
 * borrowed from SinosigSignatureURLDTO, so changing it there changes this request too.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.base.util.StMathUtil;

import java.io.Serializable;

public class SinosigCommentURLDTO {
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
    private SinosigSignatureAndCommentURLDTOCommentRuleData rule;
    /**
     * 签署人信息
     */
    private SinosigCommentURLDTOSignerData signer;

    /**
     * OCR抓拍参数
     */
    private SinosigSignatureURLDTO.SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture;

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
     * Parameters follow the field order except for ocrCapture, which comes last here but sits
     * before templateSerial among the fields.
     */
    public SinosigCommentURLDTO(String businessId, String channel, String encAlg, String encCertSN, String pubE, String pubN, SinosigSignatureAndCommentURLDTOCommentRuleData rule, SinosigCommentURLDTOSignerData signer, String templateSerial, String type, String version, String sceneType, SinosigSignatureURLDTO.SinosigSignatureAndCommentURLDTOOcrCaptureData ocrCapture) {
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
     * Turns the anchor's numeric strings into ints through StMathUtil.parseInt. The parameter
     * order is keyword, pageNo, keywordIndex, keyWordAlign, keyWordOffset, which differs from the
     * field order, so callers must pass pageNo second.
     */
    public static class SinosigSignatureAndCommentURLDTOCommentRuleData implements Serializable {
        private String keyword;
        private int keywordIndex;
        private int pageNo;
        private int keyWordAlign;
        private int keyWordOffset;

        public SinosigSignatureAndCommentURLDTOCommentRuleData(String keyword, String pageNo, String keywordIndex, String keyWordAlign, String keyWordOffset) {
            this.keyword = keyword;
            this.pageNo = StMathUtil.parseInt(pageNo);
            this.keywordIndex = StMathUtil.parseInt(keywordIndex);
            this.keyWordAlign = StMathUtil.parseInt(keyWordAlign);
            this.keyWordOffset = StMathUtil.parseInt(keyWordOffset);
        }
    }

    /**
     * Has the same three fields as
     * SinosigSignatureURLDTO.SinosigSignatureAndCommentURLDTOSignerData, but it is a separate
     * type, so an instance of one cannot stand in for the other.
     */
    public static class SinosigCommentURLDTOSignerData implements Serializable {
        private String cardnumber;
        private String type;
        private String username;

        public SinosigCommentURLDTOSignerData(String cardnumber, String type, String username) {
            this.cardnumber = cardnumber;
            this.type = type;
            this.username = username;
        }
    }
}
