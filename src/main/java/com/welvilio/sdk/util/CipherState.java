/*
 * Holds the mode, direction flag and 32 round-key slots passed to the block cipher engine.
 */
package com.welvilio.sdk.util;

/**
 * ECB块加密参数封装
 */
public final class CipherState {
    public int mode = 1;
    public boolean encrypt = true;
    public long[] roundKeys = new long[32];//存储子密钥，用以加解密
}
