/*
 * Report result that reads only the common code and message.
 */
package com.galravo.module_base.result;

/**
 * <br>Description: 上报埋点的返回类
 * <br>
 */
public class EventLogReportResult extends BaseResult {
    @Override
    protected void onParsed() {
    }
}
