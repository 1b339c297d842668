/*
 * Serializable product description with a code, a name, a type name and a numeric type, built
 * through setters that return this for chaining.
 */
package com.galravo.module_orderCreatePaper.base.entity;

import java.io.Serializable;

public class InsuranceProduct implements Serializable {

    private String productCode;
    private String productName;
    private String productTypeName;
    /**
     * A primitive int, so it reads 0 when never set, whereas the String fields read null.
     */
    private int productType;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public InsuranceProduct setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public InsuranceProduct setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public InsuranceProduct setProductType(int productType) {
        this.productType = productType;
        return this;
    }

    public InsuranceProduct setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
        return this;
    }
}
