// Stand-in for Tencent Cloud COS SDK: upload progress callback.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
