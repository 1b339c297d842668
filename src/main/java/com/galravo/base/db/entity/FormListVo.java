package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A list of an order's forms, kept as JSON.
 * Table "FORM_LIST_VO", written through com.galravo.base.db.dao.FormListVoDao.
 */
@Entity
public class FormListVo {
    @Id(autoincrement = true)
    private Long id;

    /** the order number. */
    private String orderNo;

    /** the form list, as JSON. */
    private String json;

    public FormListVo(Long id, String orderNo, String json) {
        this.id = id;
        this.orderNo = orderNo;
        this.json = json;
    }

    public FormListVo() {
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
