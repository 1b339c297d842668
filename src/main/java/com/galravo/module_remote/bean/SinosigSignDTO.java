/*
 * Serializable value object for one signing request: the file type to sign, the signer's role, the
 * signing method and the signer's ID number. Values are set only by the four-argument constructor
 * and read back through getters.
 */
package com.galravo.module_remote.bean;

import java.io.Serializable;

public class SinosigSignDTO implements Serializable {

    private int signFileType;//需要签名的文件类型

    private int role;// 签名人角色

    private int signType;//签字方式

    private String idCardNo;//身份证号

    public SinosigSignDTO() {
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getRole() {
        return role;
    }

    public int getSignFileType() {
        return signFileType;
    }

    public int getSignType() {
        return signType;
    }

    public SinosigSignDTO(int signFileType, int role, int signType, String idCardNo) {
        this.signFileType = signFileType;
        this.role = role;
        this.signType = signType;
        this.idCardNo = idCardNo;
    }
}
