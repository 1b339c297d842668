/*
 * Supplies OkHttp event listeners that wrap another listener in Ok3EventListener. The wrapped
 * listener comes from a factory the app registered through setDelegateFactory, or is
 * EventListener.NONE when no factory was registered. Listeners from a factory whose class name
 * contains one specific package string are returned unwrapped.
 */
package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.log.AgentLogger;

import okhttp3.Call;
import okhttp3.EventListener;

@Keep
public class Ok3EventFactory implements EventListener.Factory {

    private EventListener.Factory delegateFactory;

    /**
     * Holder idiom: the single instance is built when getInstance first touches Holder, and JVM
     * class initialization makes that creation happen once.
     */
    static final class Holder {
        private static final Ok3EventFactory instance = new Ok3EventFactory();

        private Holder() {
        }
    }

    private static Ok3EventFactory getInstance() {
        return Holder.instance;
    }

    @Keep
    @Override
    public EventListener create(Call call) {
        EventListener delegateListener = null;
        try {
            delegateListener = EventListener.NONE;
        } catch (Throwable ignore) {
            //ignore exception
        }

        if (delegateFactory != null) {
            delegateListener = delegateFactory.create(call);
            // Matches on the factory's class name text, so any factory class under that package
            // prefix is passed through without wrapping.
            if (!delegateFactory.getClass().toString().contains("com.tencent")) {
                return new Ok3EventListener(delegateListener);
            }
        } else {
            return new Ok3EventListener(delegateListener);
        }
        return delegateListener;
    }

    public final void setDelegateFactory(EventListener.Factory delegateFactory) {
        // Null values and other Ok3EventFactory instances are ignored, so the stored delegate is
        // never one of these factories, which would wrap each listener twice.
        if (delegateFactory != null && !(delegateFactory instanceof Ok3EventFactory)) {
            AgentLogger.getInstance().info("User EventFactory is "+  delegateFactory);
            this.delegateFactory = delegateFactory;
        }

    }


}
