// Stand-in for Tencent Cloud COS SDK: service settings; objects go to the backend stand-in's object store.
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
     * Where objects are stored (buckets path-style under it): the system property
     * hualife.cosEndpoint when set, else the object-storage port of the backend stand-in that the
     * app's API base URL points at (its API port + 1). The region names no host here.
     */
    public String getEndpoint() {
        String endpoint = System.getProperty("hualife.cosEndpoint");
        if (endpoint != null && !endpoint.isEmpty()) {
            return endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        }
        URI api = URI.create(BaseServiceImpl.getUrl());
        return api.getScheme() + "://" + api.getHost() + ":" + (api.getPort() + 1);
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
