package com.welvilio.sdk.action;

import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.lifecycle.BaseData;
import com.welvilio.sdk.logging.AgentLogger;

import java.util.List;

/** Takes the action events out of ActionService and queues them for the collector. */
final class EventRouter {

    static final class Holder {
        static final EventRouter INSTANCE = new EventRouter();

        private Holder() {
        }
    }

    private volatile int sampleRate = 100;
    private volatile int bufferSize = 200;
    private volatile int timeout;

    /** Queues every buffered action, the gestures still open included. */
    void flush(ActionService service) {
        List<EventBean> actions = service.drainActions(true);
        for (EventBean bean : actions) {
            dispatch(bean);
        }
    }

    void dispatch(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        DataCollector.getInstance().add(eventBean.mEventType == null ? "action" : eventBean.mEventType, eventBean);
    }

    void dispatchWithService(EventBean eventBean, ActionService service) {
        if (eventBean != null) {
            service.add(eventBean);
        }
    }

    /** Network records of an action reach the collector with the network traces; here they are only logged. */
    void handleEvent(ActionService service, BaseData baseData) {
        AgentLogger.get().log("ActionService network data %s", baseData);
    }

    /** Going to the background sends what the buffer holds. */
    void onAppState(AppStateData stateData) {
        if (stateData == AppStateData.BACKGROUND) {
            DataCollector.getInstance().flush();
        }
    }

    void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
