package com.welvilio.sdk.config;

/** Settings handed to a component when it is made. */
public class ComponentConfig {
}
