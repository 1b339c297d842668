/*
 * Uploads an order's zip and JSON files to object storage under a per-day, per-order folder. The
 * static startUpload builds an instance holding the context, order id and files, then starts one
 * background task per non-null file. Each task fetches its own temporary credentials, builds its
 * own client and puts its file asynchronously. Results go to the debug log and to the logger's
 * persistent log, tagged with the order id and file name.
 */
package com.galravo.module_base.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_aliyun.result.AliCloudOssStsResult;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

@Instrumented
public class OrderFileUploadUtil implements SensorEventListener {
    /**
     * Keeps the context, order id and files for use by the upload tasks.
     */
    private final Builder builder;
    private final DateFormat dateFormat;

    /**
     * Only prepares the client configuration; no network work happens until startUpload.
     */
    private OrderFileUploadUtil(Builder builder) {
        this.builder = builder;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Shared by the per-file clients; a failed request is retried up to two more times.
        clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15 * 1000); // 连接超时15秒
        clientConfiguration.setSocketTimeout(15 * 1000); // Socket超时15秒
        clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数5个
        clientConfiguration.setMaxErrorRetry(2);

    }

    /**
     * Either file may stay null, and that file is then skipped.
     */
    private static class Builder {
        private final String orderId;
        private final Context context;
        private File zipFile;
        private File jsonFile;

        public Builder(Context context, String orderId) {
            this.context = context;
            this.orderId = orderId;
        }

        public OrderFileUploadUtil build() {
            return new OrderFileUploadUtil(this);
        }

        public Builder setFile(File zipFile, File jsonFile) {
            this.zipFile = zipFile;
            this.jsonFile = jsonFile;
            return this;
        }

    }

    /**
     * Pass null for one file to upload only the other.
     */
    public static void startUpload(Context context, String orderId, File zipFile, File jsonFile) {
        new Builder(context, orderId).setFile(zipFile, jsonFile).build().startUpload();
    }

    /**
     * One date is taken for both files, so they land in the same daily folder even if the tasks
     * run past midnight.
     */
    private void startUpload() {
        Date date = new Date();
        String date1 = dateFormat.format(date);
        if (builder.zipFile != null) {
            //上传zip文件
            uploadFile(date1, "imageZip.zip", builder.zipFile);
        }
        if (builder.jsonFile != null) {
            //上传json文件
            uploadFile(date1, "json.txt", builder.jsonFile);
        }
    }

    /**
     * The object key is the daily folder, the order id and a fixed name; e.g. order A1's zip goes
     * to ".../<date>/A1/imageZip.zip". A second upload of the same order on the same day therefore
     * writes to the same key.
     */
    private void uploadFile(String date, String name, File file) {
        // Each file fetches its own credentials, so the two uploads run in parallel and may finish
        // in either order. A failure before the put is caught here, logged, and ends that file's
        // upload.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            JSONObject object = new JSONObject();
            try {
                // The request body is {"videoUrlNums":0}, the same as in LogUploadUtil.
                object.put("videoUrlNums", 0);
                String data = new STHttpUtils(builder.context).postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "auth/sts", JSONObjectInstrumentation.toString(object), "v1.0.0");

                AliCloudOssStsResult ossSts = (AliCloudOssStsResult) JsonParser.json2Result(new AliCloudOssStsResult(), data);

                // Held in locals, so concurrent tasks never share credentials or clients.
                String AK = RSAUtil.decrypt(ossSts.getAccessKeyId());
                String SK = RSAUtil.decrypt(ossSts.getAccessKeySecret());
                String Token = ossSts.getSecurityToken();
                String bucketName = ossSts.getBucketName();
                String endpoint = ossSts.getEndpoint();

                //客户端
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AK, SK, Token);

                OSS mOss = new OSSClient(builder.context.getApplicationContext(), endpoint, credentialProvider, clientConfiguration);

                // 构造上传请求。
                PutObjectRequest put = new PutObjectRequest(bucketName, "idrs/ruidrs3/appLog/android/" + date + "/" + builder.orderId + "/" + name, file.getAbsolutePath());

                put.setProgressCallback((request, currentSize, totalSize) -> CLog.d("LogUploadUtil", "currentSize: " + currentSize + " totalSize: " + totalSize));

                mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        CLog.d("OrderFileUploadUtil", "UploadSuccess");
                        // Result lines join the order id, file name and a result word, e.g.
                        // "A1订单的文件json.txt上传成功".
                        writeLog(builder.orderId + "订单的文件" + name + "上传成功");
                    }

                    private void writeLog(String error) {
                        AsyncLogger.Logging("订单文件上传", error);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // The generic failure line is written first, followed by the client or
                        // service error message when there is one.
                        writeLog(builder.orderId + "订单的文件" + name + "上传失败");
                        // 请求异常。
                        if (clientException != null) {
                            // 本地异常，如网络异常等。
                            CLog.d("OrderFileUploadUtil", "Upload Failure client error:" + clientException.getMessage());
                            writeLog(clientException.getMessage());

                        }
                        if (serviceException != null) {
                            // 服务异常。
                            CLog.d("OrderFileUploadUtil", "Upload Failure service error:ErrorCode " + serviceException.getErrorCode() + "RequestId" + serviceException.getRequestId() + "HostId" + serviceException.getHostId() + "RawMessage" + serviceException.getRawMessage());
                            writeLog(serviceException.getMessage());
                        }
                    }
                });

            } catch (Exception e) {
                CLog.d("OrderFileUploadUtil", "Upload prepare error:" + e.getMessage());
                AsyncLogger.Logging("订单文件上传", builder.orderId + "订单的文件" + name + "上传失败:" + e.getMessage());
            }
        });
    }

    private void uploadFinish() {
    }

    ClientConfiguration clientConfiguration;

    /**
     * Uses the same shake rule as LogUploadUtil: any axis above 18 reruns startUpload, which
     * starts fresh uploads of both stored files.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            //三个方向的加速度值
            float x = values[0];
            float y = values[1];
            float z = values[2];
            //摇一摇的阈值
            if (Math.abs(x) > 18 || Math.abs(y) > 18 || Math.abs(z) > 18) {
                startUpload();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
