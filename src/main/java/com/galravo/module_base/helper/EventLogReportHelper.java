/*
 * Sends event log records to the service on a pool thread and reports the outcome on the main
 * thread. Both public reportEventLog methods hand a list to the private worker. The worker checks
 * the network, posts START, calls BaseServiceImpl.reportEventLog, retries once on a null result,
 * then posts FAILURE or COMPLETION. handleResult turns result code 0 into onSuccess and any other
 * code into onFailure with the result's code and message.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.util.StNetUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IEventLogReportListener;
import com.galravo.module_base.result.EventLogReportResult;
import com.galravo.module_base.result.RootResult;

import java.util.ArrayList;
import java.util.List;

public final class EventLogReportHelper extends BaseHelper {

    /**
     * Typed copy of the listener, because the base field only exposes IStBaseListener methods.
     */
    private IEventLogReportListener mEventLogReportListener;

    private EventLogReportHelper(Context context) {
        super(context);
    }

    public static EventLogReportHelper config(Context context) {
        return new EventLogReportHelper(context);
    }

    /**
     * Sets both the base listener, used by onStart and onNetworkError, and the typed one used by
     * handleResult.
     */
    public EventLogReportHelper addListener(IEventLogReportListener listener) {
        super.setListener(listener);
        this.mEventLogReportListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (null != mEventLogReportListener) {
            // The cast holds because this helper only posts COMPLETION with the
            // EventLogReportResult returned by the service.
            EventLogReportResult foundPassWordResult = (EventLogReportResult) result;
            if (0 == foundPassWordResult.getCode()) {
                mEventLogReportListener.onSuccess();
            } else {
                mEventLogReportListener.onFailure(
                    foundPassWordResult.getCode(),
                    foundPassWordResult.getMsg());
            }
        }
    }

    /**
     * @param event 记录事件
     * @Description: 记录事件
     */
    public void reportEventLog(EventInfo event) {
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // Wraps the single event in a one-element list so both entry points share the same
            // retry path.
            List<EventInfo> eventInfoList = new ArrayList<>();
            eventInfoList.add(event);
            reportEventLog(true, eventInfoList);
        });
    }

    /**
     * @param eventInfoList 记录事件
     * @Description: 记录多个事件
     */
    public void reportEventLog(List<EventInfo> eventInfoList) {
        ThreadPoolAppUtil.getInstance().execute(() -> reportEventLog(true, eventInfoList));
    }

    /**
     * retry is true on the first attempt and the recursive call passes false, so there are at most
     * two service calls. For example, null then null gives one FAILURE, and null then a result
     * gives COMPLETION.
     */
    private void reportEventLog(boolean retry, List<EventInfo> eventInfoList) {
        if (null != listener && !StNetUtil.isNetworkAvailable(context)) {
            // No network: reported through handler, as checkNetwork would call the listener on
            // this pool thread.
            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
        } else {
            // START is posted on each attempt, so a retried report delivers onStart twice.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            BaseServiceImpl baseService = new BaseServiceImpl(context);
            EventLogReportResult eventLogReportResult = baseService.reportEventLog(eventInfoList);
            if (null == eventLogReportResult) {
                //网络中断了，或者出错，重试1次
                if (retry) {
                    reportEventLog(false, eventInfoList);
                } else {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, eventLogReportResult).sendToTarget();
            }
        }
    }
}
