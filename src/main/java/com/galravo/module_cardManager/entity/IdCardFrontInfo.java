/*
 * Serializable holder for the text read from the front of an ID card: address, birthday, gender,
 * name, nation and number, all kept as plain strings with no parsing or checks.
 */
package com.galravo.module_cardManager.entity;

import java.io.Serializable;

public class IdCardFrontInfo implements Serializable {
    private String address;
    private String birthday;
    private String gender;
    private String name;
    private String nation;
    private String num;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getNum() {
        return num;
    }

    /**
     * Every setter here returns this, so all six fields can be filled in one chain, for example
     * new IdCardFrontInfo().setName(n).setNum(num).setGender(g).
     */
    public IdCardFrontInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public IdCardFrontInfo setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public IdCardFrontInfo setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public IdCardFrontInfo setName(String name) {
        this.name = name;
        return this;
    }

    public IdCardFrontInfo setNation(String nation) {
        this.nation = nation;
        return this;
    }

    public IdCardFrontInfo setNum(String num) {
        this.num = num;
        return this;
    }
}
