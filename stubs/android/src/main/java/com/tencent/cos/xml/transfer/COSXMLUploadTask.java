// Stand-in for Tencent Cloud COS SDK: one multipart upload running on its own thread, resumable by upload id.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class COSXMLUploadTask {
    private final CosXmlService service;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;
    private final long sliceSize;
    private final CountDownLatch listenersSet = new CountDownLatch(1);
    private volatile String uploadId;
    private volatile TransferState state = TransferState.WAITING;
    private volatile TransferStateListener stateListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath, String uploadId, long sliceSize) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.uploadId = uploadId == null || uploadId.isEmpty() ? null : uploadId;
        this.sliceSize = sliceSize;
    }

    void start() {
        Thread thread = new Thread(this::run, "cos-upload");
        thread.setDaemon(true);
        thread.start();
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        listenersSet.countDown();
    }

    public String getUploadId() {
        return uploadId;
    }

    public TransferState getTaskState() {
        return state;
    }

    /** Stops after the part in flight; the upload id keeps what was stored for a later resume. */
    public void pause() {
        if (state != TransferState.COMPLETED && state != TransferState.FAILED) {
            setState(TransferState.PAUSED);
        }
    }

    private void setState(TransferState newState) {
        state = newState;
        TransferStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(newState);
        }
    }

    private void run() {
        try {
            // The caller sets its listeners right after upload() returns.
            listenersSet.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        CosXmlRequest request = new CosXmlRequest(bucket, cosPath);
        if (state == TransferState.PAUSED) {
            return;
        }
        setState(TransferState.IN_PROGRESS);
        try {
            File file = new File(srcPath);
            if (!file.isFile()) {
                throw new CosXmlClientException("source file not found: " + srcPath, null);
            }
            long total = file.length();
            Map<Integer, String[]> stored = null;
            if (uploadId != null) {
                stored = service.listParts(bucket, cosPath, uploadId);
            } else {
                uploadId = service.initMultipartUpload(bucket, cosPath);
            }
            int partCount = (int) Math.max(1, (total + sliceSize - 1) / sliceSize);
            long done = 0;
            Map<Integer, String> partETags = new TreeMap<>();
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                for (int part = 1; part <= partCount; part++) {
                    if (state == TransferState.PAUSED) {
                        return;
                    }
                    long offset = (part - 1) * sliceSize;
                    int length = (int) Math.min(sliceSize, total - offset);
                    String[] have = stored == null ? null : stored.get(part);
                    if (have != null && String.valueOf(length).equals(have[0])) {
                        partETags.put(part, have[1]);
                    } else {
                        byte[] data = new byte[length];
                        in.seek(offset);
                        in.readFully(data);
                        partETags.put(part, service.uploadPart(bucket, cosPath, uploadId, part, data));
                    }
                    done += length;
                    CosXmlProgressListener l = progressListener;
                    if (l != null) {
                        l.onProgress(done, total);
                    }
                }
            }
            service.completeMultiUpload(bucket, cosPath, uploadId, partETags);
            setState(TransferState.COMPLETED);
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = 200;
            result.accessUrl = service.objectUrl(bucket, cosPath);
            CosXmlResultListener l = resultListener;
            if (l != null) {
                l.onSuccess(request, result);
            }
        } catch (CosXmlClientException e) {
            fail(request, e, null);
        } catch (CosXmlServiceException e) {
            fail(request, null, e);
        } catch (IOException e) {
            fail(request, new CosXmlClientException(e.getMessage(), e), null);
        }
    }

    private void fail(CosXmlRequest request, CosXmlClientException client, CosXmlServiceException service) {
        if (state == TransferState.PAUSED) {
            return;
        }
        setState(TransferState.FAILED);
        CosXmlResultListener l = resultListener;
        if (l != null) {
            l.onFail(request, client, service);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
