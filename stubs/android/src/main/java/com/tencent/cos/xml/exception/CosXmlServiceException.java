// Stand-in for Tencent Cloud COS SDK: an error reply from the storage service.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
    }
}
