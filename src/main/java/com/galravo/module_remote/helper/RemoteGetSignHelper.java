/*
 * Fetches the signature image URL for a verification ID through RemoteImpl on a pooled worker
 * thread and reports the outcome to an IRemoteGetSignListener. getSign posts START, runs the
 * network call off the calling thread, then posts FAILURE for a null response or COMPLETION
 * carrying the RemoteGetSignResult. handleResult turns the result code into onSuccess,
 * onLoginTimeout or onFailure, and does nothing while no listener is set. downloadSignImage
 * recreates the local sign file and downloads the image into it, reporting through the same
 * listener.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IRemoteGetSignListener;
import com.galravo.module_remote.result.RemoteGetSignResult;

import java.io.File;
import java.io.IOException;

/**
 * <p>desc： 获取远程签名Helper类</p>
 */
public final class RemoteGetSignHelper extends BaseHelper {

    /**
     * Typed copy of the listener, kept next to the one given to the base class so handleResult and
     * downloadSignImage can call the specific callbacks; null until addListener.
     */
    private IRemoteGetSignListener mListener;

    private RemoteGetSignHelper(Context context) {
        super(context);
    }

    /**
     * 用于配置Helper
     *
     * @param context 用于构建 Handler
     * @return 配置完成的 RemoteGetSignHelper 对象
     */
    public static RemoteGetSignHelper config(Context context) {
        return new RemoteGetSignHelper(context);
    }

    /**
     * Code 0 gives onSuccess with the image URL, 2909 gives onLoginTimeout, and any other code
     * gives onFailure with that code and message, e.g. code 5 leads to onFailure(5, msg).
     */
    @Override
    protected void handleResult(RootResult result) {
        if (mListener != null) {
            // getSign only ever attaches a RemoteGetSignResult as the message object, so this cast
            // holds; any other RootResult here would throw ClassCastException.
            RemoteGetSignResult response = (RemoteGetSignResult) result;
            if (0 == response.getCode()) {
                mListener.onSuccess(response.getImgUrl());
            } else {
                // 2909: 登录超时
                if (2909L == response.getCode()) {
                    mListener.onLoginTimeout();
                } else {
                    mListener.onFailure(response.getCode(), response.getMsg());
                }
            }
        }
    }


    /**
     * 下载签名图片
     *
     * @param url 签名图片Url
     */
    private void downloadSignImage(String url) {
        // A null file is reported as onFailure with code 0 before any download starts. mListener
        // is called here without a null check, so a listener has to be added first.
        File signFile = AiOrderFileManager.getInstance().addSignFile();
        if (null == signFile) {
            mListener.onFailure(0, "file path is empty!");
            return;
        }
        // An existing regular file is deleted and recreated empty so the download writes into a
        // blank file; a directory is left untouched. If createNewFile throws, the error is only
        // printed and the download still goes ahead.
        if (!signFile.isDirectory() && signFile.exists()) {
            signFile.delete();
            try {
                signFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The downloader reports through its own listener: failure passes its code and message
        // straight through, success hands back the remote url rather than the local path, and
        // start and progress are ignored.
        StFileDownloadHelper.config(context).addListener(new IStFileDownloadListener() {
            @Override
            public void onFailure(long code, String message) {
                mListener.onFailure(code, message);
            }

            @Override
            public void onSuccess() {
                mListener.onSuccess(url);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }
        }).download(signFile.getAbsolutePath(), url);
    }

    /**
     * 添加监听
     */
    public RemoteGetSignHelper addListener(IRemoteGetSignListener listener) {
        // Stores the listener in the base class and in the typed field, and returns this for
        // chaining, e.g. config(ctx).addListener(l).getSign(id).
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    /**
     * 获取签名图片Url
     *
     * @param checkID 核身ID
     */
    public void getSign(long checkID) {
        // When checkNetwork returns false nothing is posted and no request is made.
        if (checkNetwork()) {
            // START is queued before the worker starts, so it always comes before the FAILURE or COMPLETION
            // that the worker posts.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                // The ID goes out as its decimal string, e.g. 42L becomes "42".
                RemoteGetSignResult data = remoteImpl.getSign(String.valueOf(checkID));
                // A null response goes out as FAILURE with no object. Only a non-null result
                // travels with COMPLETION.
                if (data == null) {
                    handler.obtainMessage(BaseHandler.FAILURE)
                            .sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, data)
                            .sendToTarget();
                }
            });
        }
    }

}
