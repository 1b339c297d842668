/*
 * Wraps javax.crypto AES for byte arrays and strings. Every encrypt and decrypt overload narrows
 * down to perform, supplying AES/ECB/PKCS5Padding when no transformation is given. Raw key bytes
 * are wrapped through toKey. The String overload of encrypt adds UTF-8 encoding of the input and
 * Base64 output on top.
 */
package com.galravo.ai.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AiAesEncryption {
    private static final String KEY_ALGORITHM = "AES";
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    private AiAesEncryption() {

    }

    /**
     * The bytes are used as they are, so their length sets the AES key size: 16, 24 or 32 bytes.
     * Any other length fails later in cipher.init and ends as a null result.
     */
    public static Key toKey(byte[] key) {
        return new SecretKeySpec(key, KEY_ALGORITHM);
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] data, byte[] key, String cipherAlgorithm) {
        return decrypt(data, toKey(key), cipherAlgorithm);
    }


    /**
     * 加密
     */
    public static byte[] encrypt(byte[] data, byte[] key, String cipherAlgorithm) {
        return encrypt(data, toKey(key), cipherAlgorithm);
    }


    /**
     * 解密
     */
    public static byte[] decrypt(byte[] data, Key key) {
        return decrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return decrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return encrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] data, Key key) {
        return encrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
    }


    /**
     * 解密
     */
    public static byte[] decrypt(byte[] data, Key key, String cipherAlgorithm) {
        return perform(Cipher.DECRYPT_MODE, data, key, cipherAlgorithm);
    }


    /**
     * 加密
     */
    public static byte[] encrypt(byte[] data, Key key, String cipherAlgorithm) {
        return perform(Cipher.ENCRYPT_MODE, data, key, cipherAlgorithm);
    }

    /**
     * 加解密执行方法
     */
    public static byte[] perform(int opmode, byte[] input, Key key, String cipherAlgorithm) {
        try {
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            // ECB takes no IV, so init needs only the mode and the key.
            cipher.init(opmode, key);
            // With PKCS5 padding, a full padding block is added whenever the input fills its last
            // block: a 5-byte input encrypts to 16 bytes and a 16-byte input to 32.
            return cipher.doFinal(input);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        // Each caught crypto failure ends here with null instead of an exception. For example,
        // decrypting with the wrong key usually fails the padding check and lands here.
        return null;
    }

    /**
     * AES对称加密算法（AES/ECB/PKCS5Padding），结果做Base64编码
     *
     * @param content 原文
     * @param key 密钥
     * @return String
     */
    public static String encrypt(String content, String key) {
        // Key length counts UTF-8 bytes, not characters. A 16-letter ASCII key gives AES-128,
        // while six three-byte characters give 18 bytes, and encryption then returns null.
        byte[] byteContent = encrypt(content.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
        if (byteContent == null) {
            return null;
        }
        // NO_WRAP keeps the Base64 text on a single line with no trailing newline.
        return new String(Base64.encode(byteContent, Base64.NO_WRAP));
    }

    /**
     * 测试方法
     */
    public static void test(String testStr, String testKey) {
        //待加密内容
        String content = testStr;

        //密钥
        String key = testKey;

        // Runs an encrypt, Base64 encode, Base64 decode and decrypt round trip with the same key.
        // The decrypted text is built with the default charset and is neither returned nor
        // compared.
        byte[] byteContent = encrypt(content.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));

        //加密后的Base64字符串
        String encryptResultStr = new String(Base64.encode(byteContent, Base64.NO_WRAP));

        //解密
        byte[] bytes = Base64.decode(encryptResultStr, Base64.NO_WRAP);

        String decryptContent = new String(decrypt(bytes, key.getBytes(StandardCharsets.UTF_8)));
    }
}
