/*
 * Static pass-through to BaseServiceImpl for reading and setting the service URL and the online
 * check; the private constructor prevents instances.
 */
package com.galravo.module_base.helper;

import com.galravo.module_base.impl.BaseServiceImpl;

/**
 * @Description: 环境工具类
 */
public final class EnvironmentHelper {

    private EnvironmentHelper() {

    }

    public static String getUrl() {
        return BaseServiceImpl.getUrl();
    }

    public static boolean isOnline() {
        return BaseServiceImpl.isOnline();
    }

    public static void setUrl(String url) {
        BaseServiceImpl.setUrl(url);
    }
}
