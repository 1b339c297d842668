/*
 * Drives model initialization: init checks the network, posts a START message to the base handler
 * and queries the model list from baseUrl, and a list that passes checkModelsAvailable goes to
 * downloadAiModelFileList. That method keeps only models whose local zip is missing or has a
 * different MD5, downloads them, then unzips each one next to its zip. Query failures, download
 * failures and the first unzip failure are each forwarded to the registered IAiInitListener. Its
 * onSuccess fires only after the loop has unzipped every downloaded zip.
 */
package com.galravo.ai;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.ai.core.entity.AiModel;
import com.galravo.ai.core.helper.AiBaseHelper;
import com.galravo.ai.core.helper.AiModelFileListDownloadHelper;
import com.galravo.ai.core.helper.AiModelListQueryHelper;
import com.galravo.ai.core.listener.IAiModelFileListDownloadListener;
import com.galravo.ai.core.listener.IAiModelListQueryListener;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;
import com.galravo.ai.util.ModelFileManager;
import com.galravo.base.util.StZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AI工具接口初始化辅助类
 */
public class AiInitHelper extends AiBaseHelper {

    /**
     * Set by addListener; every callback below checks it for null, so an init without a listener
     * runs without reporting.
     */
    private IAiInitListener mAiInitListener;

    private AiInitHelper(Context context) {
        super(context);
    }

    public static AiInitHelper config(Context context) {
        return new AiInitHelper(context);
    }

    /**
     * Stored twice: the base helper gets it through setListener, and this field is what the query
     * and download callbacks below report to.
     */
    public AiInitHelper addListener(IAiInitListener listener) {
        super.setListener(listener);
        this.mAiInitListener = listener;
        return this;
    }

    /**
     * AI模型文件列表下载
     *
     * @param modelList
     */
    public void downloadAiModelFileList(List<AiModel> modelList) {
        // Holds only the models that need downloading; the AiModel objects are reused, not copied,
        // so setAiModelFile below also changes them in the caller's list.
        List<AiModel> list = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            // The zip is named after the model type, so a model of type face maps to face.zip.
            File file = ModelFileManager.getInstance(context).addModelZipFile(modelList.get(i).getAiModelType() + ".zip");
            // TextUtils.equals treats two nulls as equal and one null as unequal, so a null MD5 on
            // both sides skips the download.
            if (!TextUtils.equals(ModelFileManager.getFileMd5(file), modelList.get(i).getAiModelMd5())) {
                //模型文件不存在或者md5不匹配，则都下载更新
                AiModel aiModel = modelList.get(i);
                // The target file travels with the model so onSuccess below can find the zip to
                // unzip.
                aiModel.setAiModelFile(file);
                list.add(aiModel);
            }
        }
        // onStart and onProgress are left empty, so the init listener gets no download start or
        // progress events.
        AiModelFileListDownloadHelper.config(context).addListener(new IAiModelFileListDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int total, int current) {

            }

            @Override
            public void onSuccess() {
                // Each downloaded zip is unzipped beside it, into the model files the classifiers
                // load (ModelFileManager.addModelFile). A zip that fails is removed, so the next
                // init downloads it again.
                for (AiModel aiModel : list) {
                    File zip = aiModel.getAiModelFile();
                    // A false result returns at once, so any later zips in list are left unzipped
                    // and onSuccess is not reported.
                    if (!StZipUtil.unZipFile(zip.getPath(), zip.getParent())) {
                        ModelFileManager.getInstance(context).deleteFile(zip);
                        if (mAiInitListener != null) {
                            mAiInitListener.onFailure(AiErrorCode.FILE_PATH_ERROR.value(), AiErrorMsg.FILE_PATH_ERROR.value());
                        }
                        return;
                    }
                }
                if (mAiInitListener != null) {
                    mAiInitListener.onSuccess();
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                if (mAiInitListener != null) {
                    mAiInitListener.onFailure(errorCode, errorMsg);
                }
            }
        }).downloadAiModelFileList(list);
    }

    /**
     * 初始化
     *
     * @param baseUrl AI模型列表查询地址
     */
    public void init(String baseUrl) {
        // When checkNetwork returns false, neither the START message is posted nor the query
        // started.
        if (checkNetwork()) {
            // START
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            queryAiModelList(baseUrl);
        }
    }

    /**
     * AI模型列表信息查询
     *
     * @param baseUrl AI模型列表查询地址
     */
    public void queryAiModelList(String baseUrl) {
        AiModelListQueryHelper.config(context).addListener(new IAiModelListQueryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<AiModel> modelList) {
                // If checkModelsAvailable rejects the list, this callback neither downloads nor
                // calls the init listener itself.
                if (checkModelsAvailable(modelList)) {
                    downloadAiModelFileList(modelList);
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                if (mAiInitListener != null) {
                    mAiInitListener.onFailure(errorCode, errorMsg);
                }
            }
        }).queryAiModelList(baseUrl);
    }

}
