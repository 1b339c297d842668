// Stand-in for Tencent Cloud COS SDK (qcloud-foundation): a source of request credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials();
}
