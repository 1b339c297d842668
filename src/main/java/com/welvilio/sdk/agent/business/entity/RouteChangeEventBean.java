package com.welvilio.sdk.agent.business.entity;

/** A page route change inside a web or JS page. */
public class RouteChangeEventBean extends BaseEventInfo {
    public String alias;
    public long duration;
    public String fromUrl;
    public String framework;
    public boolean isCustom;
    public String path;
    public String pageUrl;
    public String root;
    public int status;
    public String toUrl;
}
