package com.welvilio.sdk.user;

import java.util.Map;

/** The event attributes as they were at one time, and how many events still refer to them. */
public class AttributeSnapshot extends ReferenceCount {
    public Map<String, Object> attributes;
}
