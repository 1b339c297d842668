/*
 * Collects trace events into a TraceStore on a background handler thread set up by
 * BaseEventTracker. addEvent posts add messages from any caller thread, and handleMessage applies
 * them to the store one at a time. isEnabled turns recording on only when the store's limit is
 * positive, so setLimit must come first. isActive turns recording off and queues a flush that
 * clears the store. The volatile enabled flag is shared between caller threads and these start and
 * stop calls.
 */
package com.welvilio.sdk.trace;

import android.os.Message;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.TraceInfo;
import com.welvilio.sdk.base.log.TraceLogEvent;
import com.welvilio.sdk.context.AgentContext;
import com.welvilio.sdk.event.BaseEventTracker;

import java.util.List;

public final class TraceManager extends BaseEventTracker {
    /**
     * Message codes that handleMessage uses to tell an add from a flush.
     */
    private static int addWhat = 10;
    private static int flushWhat = 11;
    private final String tag;
    private TraceStore store;
    private volatile boolean enabled = false;

    static final class InstanceHolder {
        /**
         * Built lazily on first getInstance call, through class loading, with a null context.
         */
        private static final TraceManager INSTANCE = new TraceManager(null);

        private InstanceHolder() {
        }
    }

    public TraceManager(AgentContext agentContext) {
        super(null);
        this.tag = "Trace";
        this.threadName = "BR_Trace_Thread";
        initThread("BR_Trace_Thread");
        this.store = new TraceStore();
    }

    public static TraceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override // com.welvilio.sdk.event.BaseEventTracker
    public final void addEvent(EventBean eventBean) {
        // Events of type launch are queued even while recording is off; any other type needs
        // enabled.
        if (eventBean != null && (this.enabled || eventBean.mEventType.equals("launch"))) {
            sendMessage(addWhat, eventBean);
        }
    }

    @Override // com.welvilio.sdk.event.BaseEventTracker
    public final boolean isActive() {
        logState("Trace", TraceLogEvent.STOP);
        this.enabled = false;
        // A zero-delay flush clears the store on the handler thread instead of on the caller's
        // thread.
        sendEmptyMessageDelayed(flushWhat, 0L);
        logState("Trace", TraceLogEvent.STOPPED);
        return true;
    }

    public final void setLimit(int i) {
        this.store.setLimit(i);
    }

    public final List<TraceInfo> getTraces() {
        // When recording is off, callers get null and a clear of the store is queued.
        if (this.enabled) {
            return this.store.getTraces();
        }
        sendEmptyMessageDelayed(flushWhat, 0L);
        return null;
    }

    @Override // com.welvilio.sdk.event.BaseEventTracker
    protected final void handleMessage(Message message) {
        // Runs on the handler thread, so only this thread touches the store for adds and clears.
        TraceStore traceStore = this.store;
        Object obj = message.obj;
        // An add carries its event; a flush is queued without one.
        int what = message.what;
        if (what == flushWhat) {
            traceStore.clear();
        } else if (what == addWhat && obj != null) {
            traceStore.add((EventBean) obj);
        }
    }

    @Override // com.welvilio.sdk.event.BaseEventTracker
    public final boolean isEnabled() {
        logState("Trace", TraceLogEvent.START);
        // A non-positive limit leaves tracing switched off.
        if (this.store.getLimit() > 0) {
            this.enabled = true;
            logState("Trace", TraceLogEvent.STARTED);
        }
        return true;
    }
}
