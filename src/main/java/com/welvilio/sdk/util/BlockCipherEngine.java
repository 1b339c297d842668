package com.welvilio.sdk.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A 128-bit block cipher in ECB mode for the agent's encrypted uploads (AES here: the platform
 * cipher this machine has). The key is taken as its first 16 bytes; data must be whole blocks.
 */
final class BlockCipherEngine {
    private byte[] key;

    void setEncryptKey(CipherState state, byte[] key) {
        this.key = Arrays.copyOf(key, 16);
        state.mode = 1;
    }

    void setDecryptKey(CipherState state, byte[] key) {
        this.key = Arrays.copyOf(key, 16);
        state.mode = 0;
    }

    byte[] processEcb(CipherState state, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(state.mode == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
