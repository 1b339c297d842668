package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The data of an order's form, kept as JSON.
 * Table "FORM_DATA_VO", written through com.galravo.base.db.dao.FormDataVoDao.
 */
@Entity
public class FormDataVo {
    @Id(autoincrement = true)
    private Long id;

    /** the order number. */
    private String orderNo;

    /** the form data, as JSON. */
    private String json;

    public FormDataVo(Long id, String orderNo, String json) {
        this.id = id;
        this.orderNo = orderNo;
        this.json = json;
    }

    public FormDataVo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
