/*
 * Abstract base for event trackers: it inherits EventDispatcher's static filter and handler
 * routing, leaves isEnabled and isActive to subclasses, and appends to the protected events list
 * under the tracker's own lock.
 */
package com.welvilio.sdk.event;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.util.TimeUtils;
import com.welvilio.sdk.config.AgentContext;

import java.util.List;

public abstract class BaseEventTracker extends EventDispatcher
{
    protected List<EventBean> events;

    public BaseEventTracker( AgentContext agentContext )
    {
        super( agentContext );
    }

    @Override
    public abstract boolean isEnabled();

    @Override
    public abstract boolean isActive();

    public synchronized void addEvent( EventBean eventBean )
    {
        // The list is not created in this class, so it must be assigned before the first call.
        events.add( eventBean );
    }

    protected synchronized long getCurrentTime()
    {
        return TimeUtils.currentTime();
    }
}
