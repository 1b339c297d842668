/*
 * Callbacks for the detail query: onSuccess receives the parsed PaperOrderInformationBean, and
 * onLoginTimeout is called for result code 2909.
 */
package com.galravo.module_orderCreatePaper.bqOrder.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;

/**
 * 纸质保单详情信息查询
 *
 */
public interface IPaperBqAiOrderInfoQueryListener extends IStBaseListener {
    void onSuccess(PaperOrderInformationBean paperOrderInformationBean);

    void onLoginTimeout();
}
