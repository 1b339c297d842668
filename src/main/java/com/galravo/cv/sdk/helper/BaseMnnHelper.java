package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galravo.ai.util.ModelFileManager;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNNetInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * MNN 模型加载与识别的基类：在线程池中把下载解压后的模型（ModelFileManager 的模型目录）复制到缓存目录并创建会话，
 * 成功后在主线程回调 onSuccess。加载失败只记录日志（监听没有失败回调）。
 */
public abstract class BaseMnnHelper {

    protected final Context mContext;
    protected final ModelType modelType;
    protected final MNNNetInstance.Config config = new MNNNetInstance.Config();
    protected MNNNetInstance mnnNetInstance;
    protected MNNNetInstance.Session session;
    protected MNNNetInstance.Session.Tensor inputTensor;
    protected String postProcessOutput;
    protected String postProcessOutput1;
    protected String postProcessOutput2;
    protected String postProcessOutput3;
    private File modelFile;
    private volatile boolean closed;

    protected BaseMnnHelper(Context context, ModelType modelType, ICvInitListener cvInitListener) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.modelType = modelType;
        String[] outputs = modelType.getOutputNames();
        config.outputTensors = outputs;
        postProcessOutput = outputs.length > 0 ? outputs[0] : null;
        postProcessOutput1 = outputs.length > 1 ? outputs[1] : null;
        postProcessOutput2 = outputs.length > 2 ? outputs[2] : null;
        postProcessOutput3 = outputs.length > 3 ? outputs[3] : null;
        // 子类构造函数在此之后才设置 config，因此加载放到线程池里执行
        ThreadPoolAppUtil.getInstance().execute(() -> {
            synchronized (BaseMnnHelper.this) {
                if (closed) {
                    return;
                }
                try {
                    loadModel();
                } catch (Throwable e) {
                    CLog.e("BaseMnnHelper", modelType + " load failed: " + e);
                    releaseSession();
                    return;
                }
            }
            if (cvInitListener != null) {
                new Handler(Looper.getMainLooper()).post(cvInitListener::onSuccess);
            }
        });
    }

    /**
     * 复制模型文件并创建网络、会话和输入张量
     */
    protected void loadModel() {
        modelFile = copyDownloadedModel();
        mnnNetInstance = MNNNetInstance.createFromFile(modelFile.getAbsolutePath());
        if (mnnNetInstance == null) {
            throw new IllegalStateException("cannot create net from " + modelFile);
        }
        session = mnnNetInstance.createSession(config);
        if (session == null) {
            throw new IllegalStateException("cannot create session for " + modelFile);
        }
        inputTensor = session.getInput(null);
        if (inputTensor == null) {
            throw new IllegalStateException("model has no input: " + modelFile);
        }
    }

    /**
     * 会话创建后删除缓存目录里的模型副本
     */
    protected void deleteModel() {
        if (modelFile != null) {
            StFileUtil.getInstance().deleteFile(modelFile);
        }
    }

    /**
     * 会话就绪且图片有效时返回 true，子类据此继续推理
     */
    public synchronized boolean identify(Bitmap bitmap) {
        return !closed && bitmap != null && !bitmap.isRecycled() && session != null && inputTensor != null;
    }

    public synchronized void close() {
        closed = true;
        releaseSession();
    }

    private void releaseSession() {
        if (session != null) {
            session.release();
            session = null;
        }
        if (mnnNetInstance != null) {
            mnnNetInstance.release();
            mnnNetInstance = null;
        }
        inputTensor = null;
    }

    /**
     * 复制 AiInitHelper 下载并解压的模型；deleteModel 只删除这份副本
     */
    private File copyDownloadedModel() {
        File source = ModelFileManager.getInstance(mContext).addModelFile(modelType.getFileName());
        if (source == null || source.length() == 0) {
            throw new IllegalStateException("model not downloaded: " + modelType.getFileName());
        }
        File dir = new File(mContext.getCacheDir(), "mnn");
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File target = new File(dir, modelType.getFileName());
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            StFileUtil.copyFile(in, out);
        } catch (Exception e) {
            throw new IllegalStateException("cannot copy model " + source, e);
        }
        return target;
    }
}
