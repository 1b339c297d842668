/*
 * Serializable holder for a paper order's base information: channel, owning organization, order
 * number, whether the applicant insures themself, and creation time, each kept as a String.
 * Setters return this so calls can be chained.
 */
package com.galravo.module_orderCreatePaper.base.entity;

import java.io.Serializable;

/**
 * 基本信息
 */
public class BaseInfo implements Serializable {
    private String channel;      //投保渠道
    private String organization; //归属机构
    private String orderNum;     //订单编号
    /**
     * Kept as a String rather than a boolean, so callers must agree on the text values it holds.
     */
    private String insureOneself;//投保人是否是本人
    /**
     * Stored as plain text; no date format is checked or parsed here.
     */
    private String createDate;   //订单创建的时间


    public String getChannel() {
        return channel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getInsureOneself() {
        return insureOneself;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrganization() {
        return organization;
    }

    public BaseInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public BaseInfo setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public BaseInfo setInsureOneself(String insureOneself) {
        this.insureOneself = insureOneself;
        return this;
    }

    public BaseInfo setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    public BaseInfo setOrganization(String organization) {
        this.organization = organization;
        return this;
    }
}
