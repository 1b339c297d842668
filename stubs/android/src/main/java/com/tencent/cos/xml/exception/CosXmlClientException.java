// Stand-in for Tencent Cloud COS SDK: a failure on the client side (network, file).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
