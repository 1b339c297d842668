/*
 * Holds a salesman's profile fields and converts them to and from a JSON object string. toObject
 * fills a new instance through chained setters, and toString writes the string fields back under
 * the same keys. Values are stored as given; isIdCard is the only derived check.
 */
package com.galravo.module_base.entity;

import com.welvilio.sdk.agent.engine.external.Instrumented;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class is Serializable, any field added to it must be serializable too for
 * object-stream writes to succeed.
 */
@Instrumented
public class SalesmanInfo implements Serializable {
    private String channel;//渠道
    private String idNum;//证件号
    private String idType;//证件类型
    private String licensed;//是否有证
    private String marketingChannel;//销售渠道
    private String name;//姓名
    private String organization;
    private int reset;//是否重置密码
    private String subBranchName;//归属支公司
    private String usr;//员工code

    /**
     * Never returns null, because the instance is created before parsing. If the string is not a
     * JSON object, the stack trace is printed and the instance comes back with every string null
     * and reset 0. For a valid object, missing keys become empty strings and a missing reset
     * becomes 0. For example, {"usr":"u1"} gives usr u1, name "" and reset 0.
     */
    public static SalesmanInfo toObject(String object) {
        SalesmanInfo jsonObject=new SalesmanInfo();
        try {
            JSONObject jo=new JSONObject(object);
            jsonObject.setName(jo.optString("name"))
                    .setUsr(jo.optString("usr"))
                    .setChannel(jo.optString("channel"))
                    .setOrganization(jo.optString("organization"))
                    .setIdType(jo.optString("idType"))
                    .setReset(jo.optInt("reset"))
                    .setSubBranchName(jo.optString("subBranchName"))
                    .setMarketingChannel(jo.optString("marketingChannel"))
                    .setLicensed(jo.optString("licensed"))
                    .setIdNum(jo.optString("idNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    public String getChannel() {
        return channel;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdType() {
        return idType;
    }

    public String getLicensed() {
        return licensed;
    }

    public String getMarketingChannel() {
        return marketingChannel;
    }

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public int getReset() {
        return reset;
    }

    public String getSubBranchName() {
        return subBranchName;
    }

    public String getUsr() {
        return usr;
    }

    /**
     * The literal is on the left, so a null idType gives false instead of throwing. Only the exact
     * string "0" counts.
     */
    public boolean isIdCard() {
        return "0".equals(idType);
    }

    public SalesmanInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public SalesmanInfo setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public SalesmanInfo setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public SalesmanInfo setLicensed(String licensed) {
        this.licensed = licensed;
        return this;
    }

    public SalesmanInfo setMarketingChannel(String marketingChannel) {
        this.marketingChannel = marketingChannel;
        return this;
    }

    public SalesmanInfo setName(String name) {
        this.name = name;
        return this;
    }

    public SalesmanInfo setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public SalesmanInfo setReset(int reset) {
        this.reset = reset;
        return this;
    }

    public SalesmanInfo setSubBranchName(String subBranchName) {
        this.subBranchName = subBranchName;
        return this;
    }

    public SalesmanInfo setUsr(String usr) {
        this.usr = usr;
        return this;
    }

    /**
     * putOpt leaves out keys whose value is null, so fields never set are omitted, while the empty
     * strings produced by toObject are kept. reset is not written, so toObject(toString()) returns
     * reset 0 whatever it held before. Returns null if building the JSON throws.
     */
    @Override
    public String toString() {
        try {
            JSONObject jo = new JSONObject()
                    .putOpt("name", name)
                    .putOpt("usr", usr)
                    .putOpt("channel", channel)
                    .putOpt("organization", organization)
                    .putOpt("idType", idType)
                    .putOpt("idNum", idNum)
                    .putOpt("subBranchName", subBranchName)
                    .putOpt("marketingChannel", marketingChannel)
                    .putOpt("licensed", licensed);
            return jo.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
