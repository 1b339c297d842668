/*
 * Serializable description of a CA signing step: the signer's ID number and name, the prompt and
 * risk-prompt texts to show, and int codes for the signing party, the file type and the signing
 * method. Setters return this so a caller can build an instance in one chain. Getters read the
 * values back, and isCaSignatureWay turns the method code into a yes/no check.
 */
package com.galravo.module_remote.entity;

import java.io.Serializable;

public class RemoteCAInfo implements Serializable {

    private String idNum; //签约人身份证号
    private String name; //签约人名称
    private String signaturePrompt; //CA签约提示语
    private String signatureRiskPrompt; //CA签约风险提示语
    private int signatureTarget; //签名方
    private int signatureType; //签名文件类型
    private int signatureWay; //签署方式 1ca签章

    public String getIdNum() {
        return idNum;
    }

    public String getName() {
        return name;
    }

    public String getSignaturePrompt() {
        return signaturePrompt;
    }

    public String getSignatureRiskPrompt() {
        return signatureRiskPrompt;
    }

    public int getSignatureTarget() {
        return signatureTarget;
    }

    public int getSignatureType() {
        return signatureType;
    }

    public int getSignatureWay() {
        return signatureWay;
    }

    /**
     * True only when signatureWay is exactly 1. An instance whose way was never set keeps the
     * default 0 and reports false, as does any other code such as 2.
     */
    public boolean isCaSignatureWay() {
        return signatureWay == 1;
    }

    public RemoteCAInfo setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public RemoteCAInfo setName(String name) {
        this.name = name;
        return this;
    }

    public RemoteCAInfo setSignaturePrompt(String signaturePrompt) {
        this.signaturePrompt = signaturePrompt;
        return this;
    }

    public RemoteCAInfo setSignatureRiskPrompt(String signatureRiskPrompt) {
        this.signatureRiskPrompt = signatureRiskPrompt;
        return this;
    }

    public RemoteCAInfo setSignatureTarget(int signatureTarget) {
        this.signatureTarget = signatureTarget;
        return this;
    }

    public RemoteCAInfo setSignatureType(int signatureType) {
        this.signatureType = signatureType;
        return this;
    }

    public RemoteCAInfo setSignatureWay(int signatureWay) {
        this.signatureWay = signatureWay;
        return this;
    }
}
