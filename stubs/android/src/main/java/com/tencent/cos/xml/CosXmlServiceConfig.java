// Stand-in for Tencent Cloud COS SDK: service settings; objects go to the backend stand-in's /cos/ store.
package com.tencent.cos.xml;

import com.galravo.module_base.impl.BaseServiceImpl;

import java.net.URI;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean debuggable;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.debuggable = builder.debuggable;
        this.https = builder.https;
    }

    /**
     * Where objects are stored: the host of the app's API base URL (which the app's setting points
     * at the backend stand-in), path-style under /cos/. The region names no host here.
     */
    public String getEndpoint() {
        URI api = URI.create(BaseServiceImpl.getUrl());
        return api.getScheme() + "://" + api.getAuthority() + "/cos";
    }

    public static class Builder {
        private String region;
        private boolean debuggable;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
