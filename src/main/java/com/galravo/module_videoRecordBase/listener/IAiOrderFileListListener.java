/*
 * Callback for querying every file of an order: onSuccess delivers the AiOrderFile list, and
 * onLoginTimeout reports an expired login.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;

import java.util.List;

/**
 * @ClassName: IAiOrderFileListListener
 * @Description: 订单所有文件查询
 */
public interface IAiOrderFileListListener extends IStBaseListener {
    void onSuccess(List<AiOrderFile> list);

    void onLoginTimeout();
}
