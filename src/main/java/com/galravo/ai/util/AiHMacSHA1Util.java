/*
 * Computes a keyed HMAC-SHA1 over a string and returns it Base64-encoded, taking both the text and
 * the key as UTF-8 bytes.
 */
package com.galravo.ai.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMacSHA1的加密的算法
 */
public class AiHMacSHA1Util {

    // 编码
    private static final String ENCODING = "UTF-8";
    // HMacSHA1加密
    private static final String MAC_NAME = "HmacSHA1";

    private AiHMacSHA1Util() {

    }

    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     * @param encryptText 被签名的字符串
     * @param encryptKey 密钥
     * @return Base64编码的签名，出错时为null
     */
    public static String generateSignature(String encryptText, String encryptKey) {
        String encryptStr = null;
        try {
            // A null key or null text throws NullPointerException, which the catches below do not
            // handle.
            byte[] data = encryptKey.getBytes(ENCODING);
            // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
            SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance(MAC_NAME);
            // 用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text = encryptText.getBytes(ENCODING);
            // HMAC-SHA1 yields 20 bytes, so the NO_WRAP Base64 result is 28 characters ending in
            // one '=' padding sign.
            byte[] textFinal = mac.doFinal(text);
            encryptStr = Base64.encodeToString(textFinal, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // Stays null if encoding, algorithm lookup or key setup fails, so callers must treat null
        // as no signature.
        return encryptStr;
    }
}
