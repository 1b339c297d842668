package com.galravo.module_orderCreatePaper.base.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 保险产品
 */
public class Product implements Serializable {
    private String name; //产品名称
    private String code; //产品代码

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Product setName(String name) {
        this.name = name;
        return this;
    }

    public Product setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return Objects.equals(name, product.name) && Objects.equals(code, product.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, code);
    }
}
