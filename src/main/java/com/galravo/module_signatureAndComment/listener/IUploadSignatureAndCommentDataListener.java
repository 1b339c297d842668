package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * 上传签名和批注数据的回调
 */
public interface IUploadSignatureAndCommentDataListener extends IStBaseListener {
    /**
     * 上传批注信息成功
     *
     * @param tip      提示语
     * @param identity 批注类型
     */
    void onSuccess(String tip, int identity);
}
