/*
 * Callback for the voice model query; onSuccess receives a URL string.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * @ClassName: IAiVoiceListener
 * @Description: 查询声音模型
 */
public interface IAiVoiceListener extends IStBaseListener {
    void onSuccess(String url);
}
