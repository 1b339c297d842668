/*
 * Callback for the check run before recording: onSuccess delivers the order's AiOrderFile list,
 * and onLoginTimeout reports an expired login.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;

import java.util.List;

/**
 * 录制前校验相关信息功能
 */
public interface CheckCardInformationBeforeRecordListener extends IStBaseListener {
    void onSuccess(List<AiOrderFile> aiOrderFileList);

    void onLoginTimeout();
}
