/*
 * Holds a textual location split into a detailed address, province, city and district, each a
 * plain String that stays null until set. Setters return the same instance so IStLocationListener
 * can fill all four fields in one chained expression.
 */
package com.galravo.sdk.entity;

public class StLocationInfo {
    //地址
    private String detailLocation;
    //省
    private String province;
    //市
    private String city;
    //区
    private String district;


    public String getCity() {
        return city;
    }

    public String getDetailLocation() {
        return detailLocation;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Each setter returns this rather than void, which is what allows the chained calls.
     */
    public StLocationInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public StLocationInfo setDetailLocation(String detailLocation) {
        this.detailLocation = detailLocation;
        return this;
    }

    public StLocationInfo setDistrict(String district) {
        this.district = district;
        return this;
    }

    public StLocationInfo setProvince(String province) {
        this.province = province;
        return this;
    }
}
