/*
 * Callback contract for the count query. Success receives the six status counts and the
 * availability list that AiOrderListCountQueryResult exposes, but not its needDelList.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_orderShow.result.AiOrderAvailableResult;

import java.util.List;

public interface IAiOrderListCountQueryListener extends IStBaseListener {

    void onLoginTimeout();

    void onSuccess(int wait2RecordCount, int wait2UploadCount, int wait2AuditCount, int rejectedCount,
                   int completedCount, int cancelledCount, List<AiOrderAvailableResult> orderAvailableInfoList);
}
