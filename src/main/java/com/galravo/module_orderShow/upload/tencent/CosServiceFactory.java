/*
 * Caches one CosXmlService per region string in a static map, building each on first request with
 * an HTTPS, non-debug config. The key-pair overloads sign with a ShortTimeCredentialProvider, and
 * the session-token overloads use ServerCredentialProvider, which returns the credentials it was
 * given. A cache hit returns the stored service and ignores any new credentials passed in. Passing
 * isPreview as true removes that region's entry first, so the service is rebuilt with the
 * arguments of this call.
 */
package com.galravo.module_orderShow.upload.tencent;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 统一管理CosXmlService实例, 避免重复创建, 按地域缓存
 */
public class CosServiceFactory {

    private static final String defaultRegion = "ap-shanghai";
    /**
     * Keyed by region name and shared by every caller in the process; the fixed-region overload
     * stores under "ap-shanghai-fsi", so it shares that slot with a region-based call that passes
     * the same name.
     */
    private static Map<String, CosXmlService> cosXmlServiceMap = new HashMap<>();

    /**
     * Key-pair variant: with isPreview false, a service already cached for the region is returned
     * even if secretId and secretKey differ from the ones it was built with.
     */
    public static CosXmlService getCosXmlService(Context context, String region, String secretId, String secretKey, boolean isPreview) {
        if (isPreview) {
            // Dropping the entry makes the lookup below miss, which forces a new service built
            // from the credentials passed now.
            cosXmlServiceMap.remove(region);  // 移除缓存的CosXmlService
        }
        CosXmlService cosXmlService = cosXmlServiceMap.get(region);

        if (cosXmlService == null) {
            CosXmlServiceConfig serviceConfig = getCosXmlServiceConfig(region);
            QCloudCredentialProvider credentialProvider = getCredentialProviderWithIdAndKey(secretId, secretKey);
            cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            cosXmlServiceMap.put(region, cosXmlService);
        }

        return cosXmlService;
    }

    private static CosXmlServiceConfig getCosXmlServiceConfig(String region) {
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(false)
                .isHttps(true)
                .builder();
        return cosXmlServiceConfig;
    }

    private static QCloudCredentialProvider getCredentialProviderWithIdAndKey(String APP_SECRET_ID, String APP_SECRET_KEY) {
        // 300 is passed as the key duration the provider gives each signing key, so every key it
        // derives stays valid for that long.
        QCloudCredentialProvider credentialProvider = new ShortTimeCredentialProvider(APP_SECRET_ID, APP_SECRET_KEY, 300);
        return credentialProvider;
    }

    /**
     * Same lookup and rebuild as the region-based session overload below, but the region is fixed
     * to "ap-shanghai-fsi" for both the cache key and the config.
     */
    public static CosXmlService getCosXmlService(Context context, String SECRET_ID, String SECRET_KEY, String sessionToken, long expiredTime, long startTime, boolean isPreview) {
        if (isPreview) {
            cosXmlServiceMap.remove("ap-shanghai-fsi");  // 移除缓存的CosXmlService
        }
        CosXmlService cosXmlService = cosXmlServiceMap.get("ap-shanghai-fsi");
        if (cosXmlService == null) {
            CosXmlServiceConfig serviceConfig = getCosXmlServiceConfig("ap-shanghai-fsi");
            QCloudCredentialProvider credentialProvider = new CosServiceFactory.ServerCredentialProvider(
                    SECRET_ID,  //secretId
                    SECRET_KEY, //secretKey
                    sessionToken,  //临时密钥sessionToken
                    expiredTime, //临时密钥有效结束时间
                    startTime); //临时密钥有效起始时间
            cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            cosXmlServiceMap.put("ap-shanghai-fsi", cosXmlService);
        }
        return cosXmlService;
    }


    /**
     * Temporary-credential variant: the session token and its validity window are fixed into a
     * ServerCredentialProvider, and that provider lives as long as the cached service.
     */
    public static CosXmlService getCosXmlService(Context context, String region, String SECRET_ID, String SECRET_KEY, String sessionToken, long expiredTime, long startTime, boolean isPreview) {
        if (isPreview) {
            cosXmlServiceMap.remove(region);  // 移除缓存的CosXmlService
        }
        CosXmlService cosXmlService = cosXmlServiceMap.get(region);
        if (cosXmlService == null) {
            CosXmlServiceConfig serviceConfig = getCosXmlServiceConfig(region);
            QCloudCredentialProvider credentialProvider = new CosServiceFactory.ServerCredentialProvider(
                    SECRET_ID,  //secretId
                    SECRET_KEY, //secretKey
                    sessionToken,  //临时密钥sessionToken
                    expiredTime, //临时密钥有效结束时间
                    startTime); //临时密钥有效起始时间
            cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            cosXmlServiceMap.put(region, cosXmlService);
        }
        return cosXmlService;
    }

    /**
     * Falls back to defaultRegion, so it reads and replaces the same cache entry as the
     * region-based key-pair call made with "ap-shanghai".
     */
    public static CosXmlService getCosXmlService(Context context, String SECRET_ID, String SECRET_KEY, boolean isPreview) {
        return getCosXmlService(context, defaultRegion, SECRET_ID, SECRET_KEY, isPreview);
    }

    /**
     * Credential provider that holds one fixed set of temporary credentials and hands them back
     * each time the SDK's lifecycle logic asks for new ones.
     */
    public static class ServerCredentialProvider extends BasicLifecycleCredentialProvider {

        public ServerCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long keyDuration, long startTime) {
            this.tmpSecretId = tmpSecretId;
            this.tmpSecretKey = tmpSecretKey;
            this.sessionToken = sessionToken;
            // The parameter named keyDuration is stored as the expiry time, and the factory passes
            // its expiredTime argument here, so it is treated as an end time, not a length.
            this.expiredTime = keyDuration;
            this.startTime = startTime;
        }

        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;
        private long expiredTime;
        private long startTime;

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() {
            // Start time comes before expiry in this constructor. Each call rebuilds from the
            // stored fields, so a refresh can only return the same values again.
            SessionQCloudCredentials qCloudCredentials = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
            return qCloudCredentials;
        }
    }

}
