package com.galravo.ai.zip4j.crypto;

public class AesCipherUtil {
	/**
	 * Create the IV required for the AES CTR implementation
	 */
	public static void prepareBuffAESIVBytes(byte[] buff, int nonce) {
		// The nonce goes little-endian into bytes 0–3 and the rest is zeroed, so buff needs 16
		// bytes.
		buff[0] = (byte) nonce;
		buff[1] = (byte) (nonce >> 8);
		buff[2] = (byte) (nonce >> 16);
		buff[3] = (byte) (nonce >> 24);
		for (int i = 4; i <= 15; i++) {
			buff[i] = (byte) 0;
		}
	}
}
