/*
 * Serializable holder of public request parameters such as token, agent number, order type and
 * case fields.
 */
package com.galravo.module_orderShow.entity;

import java.io.Serializable;

public class SinosigParams implements Serializable {
    public String token;
    public String agenNo;
    public String modeType;
    public String source;
    public int  orderType;
    public String rescueType;//救援事故类型
    public String busiNum;//报案号
}
