/*
 * Declares encryption of a whole byte buffer or a start/length range, with failures reported
 * through ZipException.
 */
package com.galravo.ai.zip4j.crypto;

import com.galravo.ai.zip4j.exception.ZipException;

public interface Encrypter {
	
	public int encryptData(byte[] buff) throws ZipException;

	public int encryptData(byte[] buff, int start, int len) throws ZipException;

}
