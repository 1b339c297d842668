/*
 * Shared base for the AI helpers: a worker thread posts numbered messages to a BaseHandler, which
 * calls the matching hook method on the helper on the handler's thread, and subclasses override
 * those hooks to forward results to their own listener. The check methods report any failure
 * through the listener before returning false, so a caller only has to stop when it gets false.
 * preCheckClientSecurityCode rebuilds a code from the app's signing SHA1 and package name and
 * compares it with the code it is given.
 */
package com.galravo.ai.core.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.ai.core.entity.AiModel;
import com.galravo.ai.core.listener.IAiBaseListener;
import com.galravo.ai.core.result.AiBaseResult;
import com.galravo.ai.util.AiAesEncryption;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;
import com.galravo.ai.util.AiMd5Util;
import com.galravo.ai.util.AiUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Ai基础辅助类
 */
public class AiBaseHelper {
    protected Context context;
    /**
     * Built through the no-argument Handler constructor, so it binds to the Looper of the thread
     * that creates the helper; that thread must have a Looper, and every hook runs on it.
     */
    protected BaseHandler handler;
    protected IAiBaseListener listener;
    /**
     * Set through setTaskCanceled and read through isTaskCanceled; no hook in this class checks it
     * before running.
     */
    protected boolean taskCanceled;

    public AiBaseHelper(Context context) {
        this.context = context;
        this.handler = new BaseHandler(context, this);
    }

    protected void setListener(IAiBaseListener listener) {
        this.listener = listener;
    }

    /**
     * 任务被取消
     */
    protected void onCanceled() {

    }

    /**
     * 任务完成
     *
     * @param result 任务完成的正确结果
     */
    protected void onCompletion(AiBaseResult result) {

    }

    /**
     * 任务执行失败
     */
    protected void onFailure2() {
        // The error code depends on the network state at the moment of failure: with a network it
        // reports CONNECTION_ERROR, without one NO_NETWORK.
        if (listener != null) {
            if (AiUtil.isNetworkAvailable(context)) {
                listener.onFailure(AiErrorCode.CONNECTION_ERROR.value(), AiErrorMsg.CONNECTION_ERROR.value());
            } else {
                listener.onFailure(AiErrorCode.NO_NETWORK.value(), AiErrorMsg.NO_NETWORK.value());
            }
        }
    }

    /**
     * 文件错误
     */
    protected void onFileError() {

    }

    /**
     * 文件下载时的进度信息
     *
     * @param progress 进度条
     */
    protected void onProgress2(int progress) {

    }

    /**
     * 开始任务
     */
    protected void onStart2() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 任务已成功
     */
    protected void onSuccess2() {
    }

    /**
     * @param modelList 模型列表
     * @return true：可用，false不可用
     * @检测AI模型的可用性
     */
    protected boolean checkModelsAvailable(List<AiModel> modelList) {
        // Stops at the first model whose code is 1 to 4, and only code 1 notifies the listener,
        // which must already be set because it is called without a null check. For example, codes
        // [0, 2, 1] stop at 2 and return false with no callback. An empty list returns true.
        for (AiModel model : modelList) {
            switch (model.getAvailable()) {
                case 1:
                    listener.onFailure(AiErrorCode.MODEL_RESOURCE_EXPIRED.value(), AiErrorMsg.MODEL_RESOURCE_EXPIRED.value());
                    return false;
                case 4:
                case 3:
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    public boolean isTaskCanceled() {
        return taskCanceled;
    }

    /**
     * @return true:网络可用，false:网络不可用
     * @检测联网状态
     */
    protected boolean checkNetwork() {
        if (!AiUtil.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.NO_NETWORK.value(), AiErrorMsg.NO_NETWORK.value());
            }
            return false;
        }
        return true;
    }

    /**
     * @param packageName 客户端APP的包名
     * @return true:包名可用，false:包名不可用
     * @验证客户端APP的包名
     */
    protected boolean checkPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.APP_PACKAGE_NAME_NULL.value(), AiErrorMsg.APP_PACKAGE_NAME_NULL.value());
            }
            return false;
        }
        return true;
    }

    /**
     * @param sha1 客户端APP的数字签名SHA1
     * @return true:数字签名SHA1可用，false：数字签名SHA1不可用
     * @检测数字签名SHA1
     */
    protected boolean checkSha1(String sha1) {
        if (TextUtils.isEmpty(sha1)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.APP_SHA1_NULL.value(), AiErrorMsg.APP_SHA1_NULL.value());
            }
            return false;
        }
        return true;
    }

    /**
     * @param clientSecurityCode 客户端安全码
     * @return true：安全码合法，false：安全码非法
     * @预验证包名和证书是否合法
     */
    public boolean preCheckClientSecurityCode(String clientSecurityCode) {
        // An empty code fails here, before any signature or package work is done.
        if (TextUtils.isEmpty(clientSecurityCode)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.CLIENT_SECURITY_CODE_NULL.value(), AiErrorMsg.CLIENT_SECURITY_CODE_NULL.value());
            }
            return false;
        }

        String sha1 = AiUtil.generateSHA1(context);
        if (checkSha1(sha1)) {
            String sha1String = AiMd5Util.string2Md5(sha1);

            String packageName = AiUtil.getPackageName(context);
            if (checkPackageName(packageName)) {
                // Expected code = MD5 of the AES encryption of MD5(sha1), keyed with
                // MD5(packageName); equals is case-sensitive, so the supplied code must match it
                // exactly.
                String encrypt = AiAesEncryption.encrypt(sha1String, AiMd5Util.string2Md5(packageName));
                String encrypt_md5 = AiMd5Util.string2Md5(encrypt);

                if (!clientSecurityCode.equals(encrypt_md5)) {
                    if (listener != null) {
                        listener.onFailure(AiErrorCode.CLIENT_SECURITY_CODE_ERROR.value(), AiErrorMsg.CLIENT_SECURITY_CODE_ERROR.value());
                    }
                    return false;
                }
                return true;
            }
            // The empty-package failure was already reported by checkPackageName.
            return false;
        }
        // The empty-SHA1 failure was already reported by checkSha1.
        return false;

    }

    public AiBaseHelper setTaskCanceled(boolean taskCanceled) {
        this.taskCanceled = taskCanceled;
        return this;
    }

    /**
     * Ai基础处理器
     */
    @Instrumented
    public static class BaseHandler extends Handler {
        /**
         * Message codes: PROGRESS carries an Integer in obj and COMPLETION an AiBaseResult; any
         * other what value is ignored.
         */
        public static final int CANCELED = 5;
        public static final int COMPLETION = 6;
        public static final int FAILURE = 4;
        public static final int FILE_ERROR = 7;
        public static final int PROGRESS = 2;
        public static final int START = 1;
        public static final int SUCCESS = 3;
        /**
         * The weak reference lets the Context be collected; once it is gone, queued messages are
         * dropped without calling any hook.
         */
        private final WeakReference<Context> reference;
        private final AiBaseHelper baseHelper;

        public BaseHandler(Context context, AiBaseHelper baseHelper) {
            this.reference = new WeakReference<>(context);
            this.baseHelper = baseHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            // Begin and End bracket each message for the instrumentation agent; End is also called
            // on the early return so that every Begin is matched.
            AsynchronousInstrumentation.handlerMessageBegin(this,msg);
                Context context = reference.get();
                if (context == null) {
                    AsynchronousInstrumentation.handlerMessageEnd();
                    return;
                }

                switch (msg.what) {
                    case START://开始任务
                        baseHelper.onStart2();
                        break;
                    case PROGRESS://任务进度
                        // The unboxing cast needs a non-null Integer in obj, otherwise it throws.
                        baseHelper.onProgress2((Integer) msg.obj);
                        break;
                    case SUCCESS://任务成功（没有结果时，就是任务成功）
                        baseHelper.onSuccess2();
                        break;
                    case FAILURE://任务失败
                        baseHelper.onFailure2();
                        break;
                    case CANCELED://任务取消
                        baseHelper.onCanceled();
                        break;
                    case COMPLETION://任务完成，同时有结果
                        baseHelper.onCompletion((AiBaseResult) msg.obj);
                        break;
                    case FILE_ERROR://文件错误
                        baseHelper.onFileError();
                        break;
                }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

}
