package com.welvilio.sdk.component;

import com.welvilio.sdk.config.ComponentConfig;

/** The agent's component base, as the component package names it. */
public class BaseComponent extends com.welvilio.sdk.base.BaseComponent {
    public BaseComponent() {
    }

    public BaseComponent(ComponentConfig config) {
        super(config);
    }
}
