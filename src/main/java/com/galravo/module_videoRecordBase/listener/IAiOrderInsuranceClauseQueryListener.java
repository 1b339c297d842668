/*
 * Callback for the insurance clause query: onSuccess delivers the parsed Video, and onLoginTimeout
 * reports an expired login.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Video;

/**
 * @ClassName: IAiOrderInsuranceClauseQueryListener
 * @Description: 投保条款查询
 */
public interface IAiOrderInsuranceClauseQueryListener extends IStBaseListener {
    void onSuccess(Video video);

    void onLoginTimeout();
}
