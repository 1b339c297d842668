/*
 * Holds an applicant's personal details as plain strings and is Serializable so it can be passed
 * whole. Most setters return this for chaining, but the address and phone setters return void and
 * must be called as separate statements.
 */
package com.galravo.module_base.entity;

import java.io.Serializable;

public class Applicant implements Serializable {
    /**
     * Stored exactly as given with no format check, like every other field here.
     */
    private String address;

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 申请人-性别
     */
    private String gender;
    /**
     * 申请人-证件号码
     */
    private String idNum;
    /**
     * 申请人-证件类型
     */
    private String idType;

    /**
     * 申请人-姓名
     */
    private String name;
    /**
     * 申请人-手机号
     */
    private String phoneNumber;
    /**
     * 申请人-关系
     */
    private String relationship;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdType() {
        return idType;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRelationship() {
        return relationship;
    }

    /**
     * Returns void, unlike the birthday, gender, ID, name and relationship setters, so it cannot
     * sit inside a chain of setter calls.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public Applicant setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public Applicant setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public Applicant setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public Applicant setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public Applicant setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Also returns void; call it on its own after any chained setters have finished.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Applicant setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }
}
