package com.galravo.module_base.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 描    述：RSA 安全算法加密解密工具类
 */

public class RSAUtil {
    /**
     * 私钥解密
     *
     * @param decrypted
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String decrypt(String decrypted) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The private key must be Base64 of a PKCS#8 DER encoding; flag 2 is Base64.NO_WRAP, so
        // the text carries no line breaks. The setting hualife.rsaPrivateKey supplies it.
        byte[] inputByte = android.util.Base64.decode(System.getProperty("hualife.rsaPrivateKey", "YOUR_RSA_PRIVATE_KEY_PKCS8_BASE64"),
                2);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PrivateKey key = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(inputByte));
        // Same transformation as encrypt, otherwise the padding check fails with
        // BadPaddingException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Input must be NO_WRAP Base64 of exactly one RSA block, as produced by encrypt; any other
        // length or key makes doFinal throw.
        byte[] res = cipher.doFinal(android.util.Base64.decode(decrypted, 2));
        return new String(res, "UTF-8");
    }
    /**
     * 公钥加密
     *
     * @param decrypted
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encrypt(String decrypted) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] inputByte = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApoIYkxWbwIatJpYSijOuH2K4VnSP34GHL0H63QblGFe9CdgBEU6XCRp4DjmBRBkryFnW/uVV3X60cmM8WUo5qAoIH/sNdAIVEl91aUKcDqNPerx0w5tbRzPn9Nn1qUWBz6AL9w72HrBborOXQeXZ+d9qOdOqGPeudNpleGSNBBEBsFazynuBoCfsFNITDJlEkBrOJgF8HL2jMYK4GnYFmvolOrdqw/6PPggEHTY4L+DbuGduG9EuQ+ETslsxGgS46406p7yWi2NF51hf7K4k/IgU8GutzZhwf2EGaRlAFPGzrZI9OUwxPhOSgH/PCn5wQiVVqKZgL/8d6nejKrcQEwIDAQAB",
                2);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(new
                X509EncodedKeySpec(inputByte));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Only one block is encrypted, so the UTF-8 bytes may be at most modulus length minus 11,
        // e.g. 245 bytes for a 256-byte modulus; longer input throws IllegalBlockSizeException.
        byte[] res = cipher.doFinal(decrypted.getBytes("UTF-8"));
        // PKCS#1 padding is random, so the same text gives different output on each call.
        return Base64.encodeToString(res, 2);
    }
}
