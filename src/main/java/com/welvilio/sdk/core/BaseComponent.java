package com.welvilio.sdk.core;

import com.welvilio.sdk.config.ComponentConfig;

/** The agent's component base, as the core package names it. */
public class BaseComponent extends com.welvilio.sdk.base.BaseComponent {
    public BaseComponent() {
    }

    public BaseComponent(ComponentConfig config) {
        super(config);
    }
}
