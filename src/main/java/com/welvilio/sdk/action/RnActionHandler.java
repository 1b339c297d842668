package com.welvilio.sdk.action;

import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.view.ViewType;

/**
 * Turns RnActionData into action events with mSourceAction 2 and the RN view type, then adds them
 * to the owning service.
 */
public class RnActionHandler {
    private ActionService service;

    RnActionHandler(ActionService service) {
        this.service = service;
    }

    /**
     * Builds exactly the same event as handleRnAction.
     */
    private void dispatchRnAction(RnActionData rnActionData) {
        EventBean eventBean = new EventBean();
        eventBean.mEventType = "action";
        // timeMs is normalized first. If the result is 0, resolveTime substitutes the default
        // time.
        eventBean.setEventTime(ActionService.resolveTime(IoUtils.normalizeTime(rnActionData.timeMs)));
        eventBean.mStateIndex = eventBean.getStateIndex();

        ActionEventInfoBean actionEventInfoBean = new ActionEventInfoBean();
        actionEventInfoBean.mType = 1;
        actionEventInfoBean.mSourceAction = 2;
        actionEventInfoBean.mName = rnActionData.name;
        actionEventInfoBean.mViewName = rnActionData.viewName;
        actionEventInfoBean.mViewType = ViewType.RN.getValue();
        actionEventInfoBean.mInfo = rnActionData.info;
        actionEventInfoBean.isCustom = false;
        actionEventInfoBean.isSlow = false;
        // loadTime is widened from int to long before normalizing.
        actionEventInfoBean.mLoadTime = IoUtils.normalizeTime((long) rnActionData.loadTime);

        eventBean.mEventInfo = actionEventInfoBean;
        eventBean.fillTraceData();
        service.add(eventBean);
    }

    final void handleRnAction(RnActionData rnActionData) {
        EventBean eventBean = new EventBean();
        eventBean.mEventType = "action";
        eventBean.setEventTime(ActionService.resolveTime(IoUtils.normalizeTime(rnActionData.timeMs)));
        eventBean.mStateIndex = eventBean.getStateIndex();

        ActionEventInfoBean actionEventInfoBean = new ActionEventInfoBean();
        actionEventInfoBean.mType = 1;
        actionEventInfoBean.mSourceAction = 2;
        actionEventInfoBean.mName = rnActionData.name;
        actionEventInfoBean.mViewName = rnActionData.viewName;
        actionEventInfoBean.mViewType = ViewType.RN.getValue();
        actionEventInfoBean.mInfo = rnActionData.info;
        actionEventInfoBean.isCustom = false;
        actionEventInfoBean.isSlow = false;
        actionEventInfoBean.mLoadTime = IoUtils.normalizeTime((long) rnActionData.loadTime);

        eventBean.mEventInfo = actionEventInfoBean;
        eventBean.fillTraceData();
        service.add(eventBean);
    }

    static final class RnActionData {
        long timeMs;
        /**
         * Stored only for toString; it has no effect on the built event.
         */
        private int type;
        String name;
        String info;
        String viewName;
        int loadTime;

        RnActionData(long timeMs, int type, String name, String info, String viewName, int loadTime) {
            this.timeMs = timeMs;
            this.type = type;
            this.name = name;
            this.info = info;
            this.viewName = viewName;
            this.loadTime = loadTime;
        }

        @Override
        public final String toString() {
            return "RNActionData{" +
                    "timeMs=" + timeMs +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", info='" + info + '\'' +
                    ", viewName='" + viewName + '\'' +
                    ", loadTime=" + loadTime +
                    '}';
        }
    }

    /**
     * Appends two upper-case hex digits and a space per byte, for example {0x0A, -1} gives "0A FF
     * ". The capacity is only an initial size, and a null array throws NullPointerException.
     */
    public static StringBuilder toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length << 1);
        for (byte bb : b) {
            sb.append(String.format("%02X ", bb));
        }
        return sb;
    }

    /**
     * Leaves service null, so handling data through this instance fails when the event is added.
     */
    public RnActionHandler() {
    }
}
