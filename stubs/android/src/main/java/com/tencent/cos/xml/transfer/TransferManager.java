// Stand-in for Tencent Cloud COS SDK: starts upload tasks.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService cosXmlService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
        this.transferConfig = transferConfig;
    }

    /**
     * Uploads srcPath to bucket/cosPath in parts; a non-empty uploadId resumes that earlier upload
     * from the parts the store already holds.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosXmlService, bucket, cosPath, srcPath, uploadId, transferConfig.sliceSize);
        task.start();
        return task;
    }
}
