/*
 * Holds a bounded, thread-shared list of events for a Looper-bound component. Callers add events
 * from any thread; once 200 are held, each new one evicts the oldest. clear empties it for reuse.
 */
package com.welvilio.sdk.event;

import android.os.Looper;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.base.BaseComponent;
import com.welvilio.sdk.base.LooperComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// keeps the most recent events, dropping the oldest once LIMIT is reached
public class EventBuffer<T extends BaseComponent> extends LooperComponent<T>
{
    private static int maxSize = 1000;
    private static final int LIMIT = 200;
    
    protected final List<EventBean> events;

    public EventBuffer( Looper looper, T component )
    {
        super( looper, component );

        // The synchronized wrapper locks on the list itself, which is the same monitor the
        // explicit blocks below use.
        events = Collections.synchronizedList( new ArrayList<EventBean>() );
    }

    public final void add( EventBean eventBean )
    {
        if( eventBean == null ) return;
        // The size check, removal and add must be one atomic step, or two threads could both see
        // 199 and grow the list past the limit.
        synchronized( events )
        {
            // At 200 entries, adding a 201st removes index 0 first, so the size stays at 200.
            if( events.size() >= LIMIT )
            {
                events.remove( 0 );
            }
            events.add( eventBean );
        }
    }

    @Override
    public final void clear()
    {
        if( !events.isEmpty() )
        {
            synchronized( events )
            {
                events.clear();
            }
        }
    }
}
