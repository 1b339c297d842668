// Stand-in for Tencent Cloud COS SDK (qcloud-foundation): credentials with a validity window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** The session token sent with each request, or null for permanent keys. */
    String getToken();

    boolean isValid();
}
