package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.user.ReferenceCount;

/** A page as events refer to it: name, title, referrer, and how many events still do. */
public class EventViewInfoBean extends ReferenceCount {
    public String name;
    public String viewTitle;
    public String referrerUrl;
}
