/*
 * Callback for fetching cloud speech recognition text by request ID; onSuccess receives the result
 * as one string.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * @ClassName: IAiOrderRecordGetAsrListener
 * @Description: 根据RequestId获取云端ASR识别文字
 */
public interface IAiOrderRecordGetAsrListener extends IStBaseListener {
    void onSuccess(String result);
}
