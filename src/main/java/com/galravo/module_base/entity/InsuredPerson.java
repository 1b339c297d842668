/*
 * Holds an insured person's details as strings and defines identity by name, ID type and ID number
 * only, so two objects differing in phone, address or other fields compare equal and hash alike.
 * equals and hashCode read the same three fields, which keeps them consistent when used in sets or
 * as map keys.
 */
package com.galravo.module_base.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class InsuredPerson implements Serializable {
    private String address;

    /**
     * 被保险人年龄信息
     */
    private String age;

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 被保险人 - 性别
     */
    private String gender;


    /**
     * 被保险人 监护人姓名
     */
    private String guardianName = "";


    /**
     * 被保险人证件号码
     */
    private String idNum;
    /**
     * 被保险人证件类型
     */
    private String idType;

    /**
     * 被保险人姓名
     */
    private String name;
    /**
     * 被保险人手机号
     */
    private String phoneNumber;
    /**
     * 被保险人与投保人或申请人关系
     */
    private String relationship;

    /**
     * TextUtils.equals treats two nulls as equal, so two persons with all three fields null are
     * equal; the instanceof check also accepts subclasses.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (obj instanceof InsuredPerson) {
            InsuredPerson insuredPerson = (InsuredPerson) obj;
            // 只有这三个字段都相等，才认为是一样的
            return TextUtils.equals(name, insuredPerson.name)
                    && TextUtils.equals(idType, insuredPerson.idType)
                    && TextUtils.equals(idNum, insuredPerson.idNum);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds name, idType then idNum as 31 * result + hash; a null field adds 0, so an object
        // with all three null hashes to 0.
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + (idType == null ? 0 : idType.hashCode());
        result = 31 * result + (idNum == null ? 0 : idNum.hashCode());
        return result;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns an empty string rather than null until a setter stores another value, which may be
     * null.
     */
    public String getGuardianName() {
        return guardianName;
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
     * Returns void like the phone and relationship setters, while the rest return this for
     * chaining.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public InsuredPerson setAge(String age) {
        this.age = age;
        return this;
    }

    public InsuredPerson setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public InsuredPerson setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public InsuredPerson setGuardianName(String guardianName) {
        this.guardianName = guardianName;
        return this;
    }

    public InsuredPerson setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public InsuredPerson setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    /**
     * Changing name, idType or idNum changes equals and hashCode, so don't change them while the
     * object is held in a hash-based set or map.
     */
    public InsuredPerson setName(String name) {
        this.name = name;
        return this;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
