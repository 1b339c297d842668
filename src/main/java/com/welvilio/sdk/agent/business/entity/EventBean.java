package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.bus.BusData;
import com.welvilio.sdk.event.EventDispatcher;

import java.util.List;
import java.util.UUID;

/** One event the agent records: its type, time, state keys and type-specific info. */
public class EventBean {
    public String mEventType;
    public long mEventTime;
    public String uuid;
    public String[] mStateIndex;
    public BaseEventInfo mEventInfo;
    public List<EventBean> mRelatedEvents;
    public int mRelatedEventsType;
    public transient EventViewInfoBean eviForJs;
    public transient EventDispatcher.EventCallback callBack;
    public transient BusData busData;

    /** The state keys of an event seen on the given view info index. */
    public static String[] getStateIndexImpl(String viewInfoIndex) {
        return new String[]{viewInfoIndex == null ? "" : viewInfoIndex};
    }

    public static String[] getStateIndex(String viewInfoIndex) {
        return getStateIndexImpl(viewInfoIndex);
    }

    public String[] getStateIndex() {
        return getStateIndexImpl("");
    }

    /** Gives the event its id (an action's is its action id) and, when unset, the current time. */
    public void fillTraceData() {
        if (uuid == null) {
            uuid = mEventInfo instanceof ActionEventInfoBean && ((ActionEventInfoBean) mEventInfo).mActionId != null
                    ? ((ActionEventInfoBean) mEventInfo).mActionId : UUID.randomUUID().toString();
        }
        if (mEventTime == 0) {
            mEventTime = System.currentTimeMillis();
        }
    }

    public long getEventTime() {
        return mEventTime;
    }

    public void setEventTime(long eventTime) {
        this.mEventTime = eventTime;
    }

    @Override
    public String toString() {
        return "EventBean{type=" + mEventType + ", time=" + mEventTime + ", uuid=" + uuid + ", info=" + mEventInfo + '}';
    }
}
