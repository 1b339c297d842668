/*
 * Declares one call that decrypts a start/length range of a byte buffer and may throw
 * ZipException.
 */
package com.galravo.ai.zip4j.crypto;

import com.galravo.ai.zip4j.exception.ZipException;

public interface Decrypter {
	
	public int decryptData(byte[] buff, int start, int len) throws ZipException;

}
