/*
 * Encrypts and decrypts with AES through javax.crypto, defaulting to AES/ECB/PKCS5Padding. The
 * string methods turn text and key into UTF-8 bytes, run the cipher and carry the ciphertext as
 * URL-safe Base64 without line breaks. They catch every exception and return an empty string on
 * failure. The byte-array overloads build a SecretKeySpec from raw key bytes and all lead into
 * perform, which returns null when the cipher cannot be created, initialized or finished.
 */
package com.galravo.base.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class StAesEncryption {

    private static final String KEY_ALGORITHM = "AES";

    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * 工具类，禁止实例化
     */
    private StAesEncryption() {
    }

    /**
     *
     * AES解密，失败时返回空字符串
     *
     * @param value
     *            目标文字
     * @param key
     *            密钥
     */
    public static String decrypt(String value, String key) {
        // The Base64 flags must match those used in encrypt, or decoding fails and an empty string
        // comes back; a null from perform makes new String throw, and the catch turns that into an
        // empty string too.
        try {
            return new String(decrypt(Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP), key.getBytes("utf-8")));
        } catch (Exception e) {
        }
        return "";
    }



    /**
     *
     * AES 加密处理
     *
     * @param value
     *            目标文字暨加密文字
     * @param key
     *            AES加密所需必须字段
     * @return 加密后文字
     */
    public static String encrypt(String value, String key) {
        // A null value or key throws inside the try and also yields an empty string; the Base64
        // output is ASCII, so the platform charset in new String does not alter it.
        try {
            byte[] encryptValue = encrypt(value.getBytes("utf-8"), key.getBytes("utf-8"));
            return new String(Base64.encode(encryptValue, Base64.URL_SAFE | Base64.NO_WRAP));
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * opMode is Cipher.ENCRYPT_MODE or DECRYPT_MODE. The key must have a length AES accepts (16,
     * 24 or 32 bytes); otherwise init throws InvalidKeyException and null is returned.
     */
    public static byte[] perform(int opMode, byte[] value, Key key, String cipherAlgorithm) {
        try {
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(opMode, key);
            return cipher.doFinal(value);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
        }
        return null;
    }

    /**
     * Runs an encrypt, Base64 and decrypt round trip and discards the decoded text; exceptions
     * other than UnsupportedEncodingException propagate to the caller.
     */
    public static void test(String data, String key) {
        try {
            byte[] bs = encrypt(data.getBytes("utf-8"), key.getBytes("utf-8"));
            String str = new String(Base64.encode(bs, Base64.URL_SAFE | Base64.NO_WRAP));
            byte[] decoded = Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP);
            new String(decrypt(decoded, key.getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
        }

    }

    /**
     * 生成AES密钥
     */
    public static Key toKey(byte[] key) {
        // The key length is not checked here; an unsuitable length only shows up when perform
        // initializes the cipher.
        return new SecretKeySpec(key, KEY_ALGORITHM);
    }

    /**
     * byte[]解密处理
     *
     * @param value
     *            byte[]数据
     * @param key
     *            秘钥
     */
    public static byte[] decrypt(byte[] value, byte[] key) {
        return decrypt(value, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * byte[]解密处理
     *
     * @param value
     *            byte[]数据
     * @param key
     *            key秘钥
     */
    public static byte[] decrypt(byte[] value, Key key) {
        return decrypt(value, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * byte[]加密处理
     *
     * @param value
     *            byte[]数据
     * @param key
     *            key秘钥
     */
    public static byte[] encrypt(byte[] value, byte[] key) {
        return encrypt(value, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /*byte[]加密实现*/
    public static byte[] encrypt(byte[] value, Key key) {
        return encrypt(value, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * The byte[]-key overloads wrap the key with toKey and delegate to the Key versions, so every
     * path ends in perform.
     */
    public static byte[] decrypt(byte[] value, byte[] key, String cipherAlgorithm) {
        return decrypt(value, toKey(key), cipherAlgorithm);
    }

    public static byte[] decrypt(byte[] value, Key key, String cipherAlgorithm) {
        return perform(Cipher.DECRYPT_MODE, value, key, cipherAlgorithm);
    }

    public static byte[] encrypt(byte[] value, byte[] key, String cipherAlgorithm) {
        return encrypt(value, toKey(key), cipherAlgorithm);
    }

    public static byte[] encrypt(byte[] value, Key key, String cipherAlgorithm) {
        return perform(Cipher.ENCRYPT_MODE, value, key, cipherAlgorithm);
    }
}
