// Stand-in for Tencent Cloud COS SDK: the result of a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
