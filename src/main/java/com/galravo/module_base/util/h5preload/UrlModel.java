package com.galravo.module_base.util.h5preload;

import java.io.Serializable;

/**
 * 实体
 */
public class UrlModel implements Serializable {
    // 是否预加载
    public boolean isPreLoad;
    // 是否已预加载
    public boolean isPreLoaded;
    // 唯一标识 即小环节ID
    public int identityNum;
    // h5 Url
    public String url;
}
