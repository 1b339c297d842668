package com.welvilio.sdk.util;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * SM4 (32 rounds, 128-bit blocks: the shape of CipherState) in ECB mode for the agent's encrypted
 * uploads, by BouncyCastle's SM4 engine. The key is taken as its first 16 bytes; data must be
 * whole blocks.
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
        SM4Engine engine = new SM4Engine();
        engine.init(state.mode == 1, new KeyParameter(key));
        byte[] out = new byte[data.length];
        for (int offset = 0; offset < data.length; offset += engine.getBlockSize()) {
            engine.processBlock(data, offset, out, offset);
        }
        return out;
    }
}
