/*
 * Callback for the OSS STS query: onSuccess receives the credentials, bucket, endpoint and upload
 * paths, and onLoginTimeout signals the login timeout code. Other failures reach onFailure(code,
 * msg), which comes from IStBaseListener. The checked exceptions on onSuccess let implementations
 * run key and cipher work directly; the helper catches them.
 */
package com.galravo.module_aliyun.listener;

import com.galravo.base.listener.IStBaseListener;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface IAliCloudOssStsListener extends IStBaseListener {
    /**
     * 查询阿里云进行oss上传的安全Token成功
     */
    void onSuccess(String accessKeyId, String accessKeySecret, String securityToken, String bucketName, String endpoint, String[] ossPathArray)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * 登录超时
     */
    void onLoginTimeout();
}
