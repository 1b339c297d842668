/*
 * Uploads the logger's current log file to object storage, either at once or after the device is
 * shaken. Both static entry points build an instance whose constructor fetches temporary storage
 * credentials on a pool thread, decodes the key pair, and then switches to the UI thread. Auto
 * mode then calls startUpload directly, while user mode attaches a lifecycle observer that listens
 * to the accelerometer between resume and pause. startUpload is gated by the credential fields and
 * the three-state hasUpload flag, and it reports the start and end of each put to the optional
 * listener.
 */
package com.galravo.module_base.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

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
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StToastUtil;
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
public class LogUploadUtil implements SensorEventListener {
    @NonNull
    private final Builder builder;
    /**
     * Together with timeFormat this builds the object key: the date names a daily folder, and the
     * time follows the account in the file name, e.g. 9:30:05 formats as "093005".
     */
    private final DateFormat dateFormat;
    private final DateFormat timeFormat;
    /**
     * Read once at construction, so an account changed later does not alter this instance's keys.
     */
    private final String userAccount;

    /**
     * Uploads as soon as credentials arrive, with no sensor, vibration or toast.
     */
    public static void autoUpload(AppCompatActivity activity) {
        new Builder(activity, true).build();
    }

    /**
     * Waits for a shake; only this mode sets the vibrator, so only it vibrates and shows a toast
     * on success.
     */
    public static void userUpload(AppCompatActivity activity) {
        new Builder(activity, false).build();
    }

    private LogUploadUtil(@NonNull Builder builder) {
        this.builder = builder;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
        userAccount = SharedPreferenceUtil.getInstance(builder.activity).getUsr();


        // Built before the background task starts so it is ready for every client startUpload
        // creates; a failed request is retried up to two more times.
        clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15 * 1000); // 连接超时15秒
        clientConfiguration.setSocketTimeout(15 * 1000); // Socket超时15秒
        clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数5个
        clientConfiguration.setMaxErrorRetry(2);

        ThreadPoolAppUtil.getInstance().execute(() -> {
            JSONObject object = new JSONObject();
            try {
                object.put("videoUrlNums", 0);
                String data = new STHttpUtils(builder.activity).postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "auth/sts", JSONObjectInstrumentation.toString(object), "v1.0.0");

                AliCloudOssStsResult ossSts = (AliCloudOssStsResult) JsonParser.json2Result(new AliCloudOssStsResult(), data);

                // Only the key id and secret go through RSAUtil.decrypt; the token, bucket and
                // endpoint are used as received.
                AK = RSAUtil.decrypt(ossSts.getAccessKeyId());
                SK = RSAUtil.decrypt(ossSts.getAccessKeySecret());
                Token = ossSts.getSecurityToken();
                bucketName = ossSts.getBucketName();
                endpoint = ossSts.getEndpoint();

                // The lifecycle observer must be added on the main thread, and the auto-mode
                // upload is started from there as well.
                builder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (builder.autoUpload) {
                            startUpload();
                        } else {
                            manager = (SensorManager) builder.activity.getSystemService(Context.SENSOR_SERVICE);
                            mVibrator = (Vibrator) builder.activity.getSystemService(Context.VIBRATOR_SERVICE);
                            // If the activity is already resumed, adding the observer replays
                            // onResume at once, so the accelerometer is registered without waiting
                            // for the next resume.
                            builder.activity.getLifecycle().addObserver(observer);
                        }
                    }
                });
            } catch (Exception e) {
                // A network, parsing or decryption failure is only logged and runOnUiThread is
                // never reached, so neither mode starts.
                CLog.d("LogUploadUtil", "STS credential fetch failed: " + e);
            }
        });
    }

    /**
     * Holds the activity and mode; the upload code reads builder.activity for context, lifecycle
     * and thread switching.
     */
    private static class Builder {
        private final AppCompatActivity activity;
        private boolean autoUpload;

        public Builder(AppCompatActivity activity, boolean autoUpload) {
            this.activity = activity;
            this.autoUpload = autoUpload;
        }

        public LogUploadUtil build() {
            return new LogUploadUtil(this);
        }
    }

    /**
     * Listens to the accelerometer only while the activity is resumed, registering on resume and
     * unregistering on pause.
     */
    private final LifecycleObserver observer = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            if (manager != null) {
                Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                manager.registerListener(LogUploadUtil.this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            if (manager != null) {
                manager.unregisterListener(LogUploadUtil.this);
            }
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            //生命周期结束时，移除监听
            if (builder.activity != null) {
                builder.activity.getLifecycle().removeObserver(observer);
            }
        }
    };

    private SensorManager manager;
    private Vibrator mVibrator;
    /**
     * Receives true just before the put starts and false when it finishes, whether it succeeded or
     * failed.
     */
    private Consumer<Boolean> listener;
    /**
     * Three states: null means an upload may start, false means one is running, and true means one
     * succeeded. Only null passes the guard in startUpload, so an instance uploads successfully at
     * most once.
     */
    private Boolean hasUpload;

    /**
     * A reading above 18 on any single axis counts as a shake; e.g. x 2, y 19.5, z 9.8 triggers.
     * Readings during or after an upload stop at startUpload's guards.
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

    private void startUpload() {
        // Returns silently until the background task has stored all three credential values.
        if (TextUtils.isEmpty(AK) || TextUtils.isEmpty(SK) || TextUtils.isEmpty(Token)) {
            return;
        }
        if (hasUpload != null) {
            return;
        }
        // Marked as running before any async work, so further shake events arriving meanwhile
        // return at the check above.
        hasUpload = false;

        File currentFile = AsyncLogger.getInstance().currentFile();
        if (currentFile == null) {
            // There is no log file yet, so the flag is reset to null and a later shake can try
            // again.
            hasUpload = null;
            return;
        }

        Date date = new Date();
        String date1 = dateFormat.format(date);
        String time = timeFormat.format(date);
        //客户端
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AK, SK, Token);

        // A new client per attempt, built from the stored credentials and the shared
        // configuration.
        mOss = new OSSClient(builder.activity.getApplicationContext(), endpoint, credentialProvider, clientConfiguration);

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucketName, "idrs/ruidrs3/appLog/android/" + date1 + "/" + userAccount + "_" + time + ".log", currentFile.getAbsolutePath());

// 异步上传时可以设置进度回调。
        put.setProgressCallback((request, currentSize, totalSize) -> CLog.d("LogUploadUtil", "currentSize: " + currentSize + " totalSize: " + totalSize));

        if (listener != null) {
            listener.accept(true);
        }

        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                CLog.d("LogUploadUtil", "UploadSuccess");
                if (listener != null) {
                    listener.accept(false);
                }
                hasUpload = true;
                // mVibrator is set only in user mode, so auto uploads end without vibration or
                // toast.
                if (mVibrator != null) {
                    mVibrator.vibrate(500);
                    StToastUtil.showLong("日志上传成功");
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (listener != null) {
                    listener.accept(false);
                }
                // Reset to null so a later shake can retry with the same credentials.
                hasUpload = null;
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    CLog.d("LogUploadUtil", "Upload Failure client error:" + clientException.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常。
                    CLog.d("LogUploadUtil", "Upload Failure service error:ErrorCode " + serviceException.getErrorCode() + "RequestId" + serviceException.getRequestId() + "HostId" + serviceException.getHostId() + "RawMessage" + serviceException.getRawMessage());
                }
            }
        });

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Written on the pool thread before runOnUiThread posts its work, and read by startUpload
     * after that.
     */
    private String AK;
    private String SK;
    private String Token;
    private String bucketName;
    ClientConfiguration clientConfiguration;
    private String endpoint;
    private OSS mOss;

    public void setUploadListener(Consumer<Boolean> listener) {
        this.listener = listener;
    }
}
