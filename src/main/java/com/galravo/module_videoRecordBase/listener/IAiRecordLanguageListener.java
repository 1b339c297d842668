/*
 * Callback for the supported-language query; onSuccess receives a list of AiLanguageBean entries,
 * the type LanguageResult produces.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_videoRecordBase.bean.AiLanguageBean;

import java.util.List;

/**
 * @ClassName: IAiRecordLanguageListener
 * @Description: 查询支持的语言
 */
public interface IAiRecordLanguageListener extends IStBaseListener {
    void onSuccess(List<AiLanguageBean> result);
}
