/*
 * Callback for looking up an online TTS audio file; onSuccess receives its URL.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * @ClassName: IAiOrderTtsQueryListener
 * @Description: 模块化-查询TTS的在线音频文件的路径
 */
public interface IAiOrderTtsQueryListener extends IStBaseListener {
    void onSuccess(String url);
}
