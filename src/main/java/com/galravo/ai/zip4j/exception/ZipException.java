package com.galravo.ai.zip4j.exception;

/**
 * Zip 加解密异常
 */
public class ZipException extends Exception {

    public ZipException(String message) {
        super(message);
    }

    public ZipException(Throwable cause) {
        super(cause);
    }
}
