/*
 * Empty base for login screens: initViews does nothing and onCreate only defers to StBaseActivity.
 */
package com.galravo.module_login.activity;

import android.os.Bundle;

import com.galravo.module_base.activity.StBaseActivity;

/**
 * 登录基类
 */
public abstract class BaseLoginActivity extends StBaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
