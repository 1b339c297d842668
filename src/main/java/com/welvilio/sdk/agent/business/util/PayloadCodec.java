package com.welvilio.sdk.agent.business.util;

import com.welvilio.sdk.util.EcbCipher;

import java.util.Arrays;

/**
 * Decodes a collector answer: as it is when the answer names no encryption method, else
 * decrypted with the agent's key and its PKCS#7 padding removed.
 */
public final class PayloadCodec {
    private static final PayloadCodec INSTANCE = new PayloadCodec();

    public static PayloadCodec getInstance() {
        return INSTANCE;
    }

    public byte[] decode(String responseMethod, byte[] data, byte[] key, String localMethod) {
        if (responseMethod == null || responseMethod.isEmpty() || key == null) {
            return data;
        }
        byte[] plain = EcbCipher.getInstance().decrypt(data, key);
        if (plain == null || plain.length == 0) {
            return data;
        }
        int pad = plain[plain.length - 1] & 0xff;
        return pad > 0 && pad <= 16 && pad <= plain.length ? Arrays.copyOf(plain, plain.length - pad) : plain;
    }
}
