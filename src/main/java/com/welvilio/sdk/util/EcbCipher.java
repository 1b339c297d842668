/*
 * Wraps a block cipher engine in ECB mode behind one lazily created instance. Each public call
 * first stores the given key on that instance, then builds a fresh CipherState, loads a key
 * schedule into it and runs processEcb; any failure is logged and yields null.
 */
package com.welvilio.sdk.util;

import com.welvilio.sdk.logging.AgentLogger;

public final class EcbCipher {      //用以封装ecb加密解析方法
    private static EcbCipher instance;
    private byte[] key;

    private EcbCipher() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static EcbCipher getInstance() {
        if (instance == null) {
            instance = new EcbCipher();
        }
        return instance;
    }

    /**
     * 用以加密ecb块数组
     *
     * @param encryArray 加密的数据数组
     * @param secretKey  密钥
     */
    public final byte[] encrypt(byte[] encryArray, byte[] secretKey) {
        // The key is kept in a field because cryptEcb and decryptEcb read it from there rather
        // than from a parameter.
        this.key = secretKey;
        return cryptEcb(encryArray, true);
    }

    /**
     * 用以解密ecb块数组
     *
     * @param encryArray 加密的数据数组
     * @param secretKey  密钥
     */
    public final byte[] decrypt(byte[] encryArray, byte[] secretKey) {
        this.key = secretKey;
        return decryptEcb(encryArray);
    }

    /**
     * 以ECB模式加密数组
     */
    private byte[] cryptEcb(byte[] bytes, boolean flash) {
        try {
            CipherState state = new CipherState();
            state.encrypt = flash;
            // Mode 1 with the direction flag from the caller; this path always loads the schedule
            // through setEncryptKey.
            state.mode = 1;
            BlockCipherEngine engine = new BlockCipherEngine();
            engine.setEncryptKey(state, key);
            return engine.processEcb(state, bytes);
        } catch (Throwable e) {
            AgentLogger.getInstance().error("encryptData_ECB error ", e);
            return null;
        }
    }

    /**
     * 对ECB数组进行解密
     */
    private byte[] decryptEcb(byte[] bytes) {
        try {
            CipherState state = new CipherState();
            state.encrypt = true;
            // Mode 0 with the decrypt key schedule, while the encrypt flag stays true.
            state.mode = 0;
            BlockCipherEngine instance = new BlockCipherEngine();
            instance.setDecryptKey(state, key);
            return instance.processEcb(state, bytes);
        } catch (Throwable e) {
            AgentLogger.getInstance().error("decryptData_ECB error ", e);
            return null;
        }
    }

    /**
     * 用以加密ecb块数组
     *
     * @param decryArray 加密的数据数组
     * @param secretKey  密钥
     */
    public final byte[] decryptBlock(byte[] decryArray, byte[] secretKey) {
        // Unlike decrypt, this runs cryptEcb with the flag false, so the schedule comes from
        // setEncryptKey with mode 1.
        this.key = secretKey;
        return cryptEcb(decryArray, false);
    }
}
