package com.welvilio.sdk.util;

import java.util.Arrays;

/** Encrypts an upload chunk by chunk; the final chunk is padded (PKCS#7) to whole blocks. */
public final class ChunkCipher {
    private static final ChunkCipher INSTANCE = new ChunkCipher();
    private static final int BLOCK = 16;

    public static ChunkCipher getInstance() {
        return INSTANCE;
    }

    /** A middle chunk: its length must be whole blocks. */
    public byte[] encryptChunk(byte[] chunk, byte[] key) throws Exception {
        CipherState state = new CipherState();
        BlockCipherEngine engine = new BlockCipherEngine();
        engine.setEncryptKey(state, key);
        return engine.processEcb(state, chunk);
    }

    public byte[] encryptFinalChunk(byte[] chunk, byte[] key) throws Exception {
        int pad = BLOCK - chunk.length % BLOCK;
        byte[] padded = Arrays.copyOf(chunk, chunk.length + pad);
        Arrays.fill(padded, chunk.length, padded.length, (byte) pad);
        return encryptChunk(padded, key);
    }
}
