package com.galravo.base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A logged-in user: account and session token.
 * Table "USER", written through com.galravo.base.db.dao.UserDao.
 */
@Entity
public class User {
    @Id(autoincrement = true)
    private Long id;

    /** the login account. */
    private String account;

    /** the session token. */
    private String token;

    public User(Long id, String account, String token) {
        this.id = id;
        this.account = account;
        this.token = token;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
