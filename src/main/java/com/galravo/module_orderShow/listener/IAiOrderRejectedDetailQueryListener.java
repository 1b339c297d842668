/*
 * Callback contract for the rejection query; success receives the all-phases-rejected flag and the
 * per-phase reasons exposed by AiOrderRejectedDetailQueryResult.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_orderShow.entity.AiOrderRejectedDetail;

import java.util.List;

public interface IAiOrderRejectedDetailQueryListener extends IStBaseListener {
    void onLoginTimeout();

    void onSuccess(boolean allPhaseRejected, List<AiOrderRejectedDetail> aiOrderRejectedDetailList);
}
