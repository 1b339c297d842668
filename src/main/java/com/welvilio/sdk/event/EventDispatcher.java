/*
 * Routes tracker events through a process-wide registry: filters and handlers are registered per
 * EventType through the static protected methods, then any caller can ask whether an event passes
 * the filters of its source type or pass it to every handler of a destination type. All six static
 * methods forward to one lazily created ListenerRegistry, whose filter map and handler map are
 * each guarded by their own monitor. Listener callbacks run while that monitor is held.
 */
package com.welvilio.sdk.event;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.base.BaseComponent;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.config.ComponentConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class EventDispatcher extends BaseComponent
{
    /**
     * Keys for the registry maps; a filter or handler only sees events dispatched under the type
     * it was registered for.
     */
    public enum EventType
    {
        NETWORK, CRASH, LAG, LAUNCH, VIEW, ACTION, SPAN, H5, NETWORK_BACK
    }

    public interface EventCallback
    {

        /**
         * How often this is invoked depends entirely on the handlers, since each registered
         * handler receives the same callback.
         */
        void onResult( boolean result, EventBean eventBean );
    }

    public interface EventFilter
    {

        /**
         * Receives the source type as well, so one filter instance can be registered under several
         * types.
         */
        boolean accept( EventType tracker, EventBean eventBean );
    }

    public interface EventHandler
    {

        void handle( EventType tracker, EventBean eventBean, EventCallback callback );
    }

    public EventDispatcher( ComponentConfig config )
    {
        // config and logger are inherited fields, set here after the superclass constructor has
        // run.
        super( config );
        this.config = config;
        logger = AgentLogger.getInstance();
    }

    protected static void addFilter( EventType targetTracker, EventFilter filter )
    {
        ListenerRegistry.getInstance().addFilter( targetTracker, filter );
    }

    protected static void removeFilter( EventType targetTracker, EventFilter filter )
    {
        ListenerRegistry.getInstance().removeFilter( targetTracker, filter );
    }

    protected static void addHandler( EventType targetTracker, EventHandler handler )
    {
        ListenerRegistry.getInstance().addHandler( targetTracker, handler );
    }

    protected static void removeHandler( EventType targetTracker, EventHandler handler )
    {
        ListenerRegistry.getInstance().removeHandler( targetTracker, handler );
    }

    public static boolean applyFilters( EventType sourcetracker, EventBean eventBean )
    {
        return ListenerRegistry.getInstance().applyFilters( sourcetracker, eventBean );
    }

    public static void notifyHandlers( EventType destTracker, EventBean eventBean, EventCallback callback )
    {
        ListenerRegistry.getInstance().notifyHandlers( destTracker, eventBean, callback );
    }

    /**
     * Singleton store of per-type filter and handler lists shared by every EventDispatcher
     * subclass.
     */
    final static class ListenerRegistry
    {
        private List<BaseComponent> listeners;

        private Map<EventType, List<EventFilter>> filters;
        private Map<EventType, List<EventHandler>> handlers;

        /**
         * The holder class is initialized only on the first getInstance call, and JVM class
         * initialization makes that creation happen once even across threads.
         */
        static final class InstanceHolder
        {
            private static final ListenerRegistry INSTANCE = new ListenerRegistry();

            private InstanceHolder()
            {
            }
        }

        public static ListenerRegistry getInstance()
        {
            return InstanceHolder.INSTANCE;
        }

        ListenerRegistry()
        {
            this.listeners = new ArrayList<>();
            this.filters = new HashMap<>();
            this.handlers = new HashMap<>();
        }

        protected final void addFilter( EventType targetTracker, EventFilter filter )
        {
            if( targetTracker == null ) return;
            if( filter == null ) return;
            // Locking the map also covers the per-type list, since lists are only read or changed
            // inside this monitor.
            synchronized( filters )
            {
                List<EventFilter> list = filters.get( targetTracker );
                if( list == null )
                {
                    list = new ArrayList<>();
                    filters.put( targetTracker, list );
                }
                // Duplicates are detected with equals, so registering the same filter twice leaves
                // one entry and it is consulted once.
                if( !list.contains( filter ) )
                {
                    list.add( filter );
                }
            }
        }

        protected final void removeFilter( EventType targetTracker, EventFilter filter )
        {
            if( targetTracker == null ) return;
            if( filter == null ) return;
            synchronized( filters )
            {
                List<EventFilter> list = filters.get( targetTracker );
                if( list != null )
                {
                    // An emptied list stays in the map; applyFilters then finds it and returns
                    // false after checking no filters.
                    list.remove( filter );
                }
            }
        }

        protected final void addHandler( EventType targetTracker, EventHandler handler )
        {
            if( targetTracker == null ) return;
            if( handler == null ) return;
            synchronized( handlers )
            {
                List<EventHandler> list = handlers.get( targetTracker );
                if( list == null )
                {
                    list = new ArrayList<>();
                    handlers.put( targetTracker, list );
                }
                // Same rule as for filters: a handler registered twice is notified only once per
                // event.
                if( !list.contains( handler ) )
                {
                    list.add( handler );
                }
            }
        }

        protected final void removeHandler( EventType targetTracker, EventHandler handler )
        {
            if( targetTracker == null ) return;
            if( handler == null ) return;
            synchronized( handlers )
            {
                List<EventHandler> list = handlers.get( targetTracker );
                if( list != null )
                {
                    list.remove( handler );
                }
            }
        }

        // returns true as soon as one filter accepts the event
        protected final boolean applyFilters( EventType sourcetracker, EventBean eventBean )
        {
            // Holding the lock during accept means a filter must not add or remove filters of the
            // same type from inside accept, or the iterator would be invalidated.
            synchronized( filters )
            {
                List<EventFilter> list = filters.get( sourcetracker );
                // Null keys are never stored, so a null source type also lands here and yields
                // false.
                if( list == null ) return false;
                Iterator<EventFilter> iterator = list.iterator();
                while( iterator.hasNext() )
                {
                    if( iterator.next().accept( sourcetracker, eventBean ) )
                    {
                        return true;
                    }
                }
            }
            return false;
        }

        protected final void notifyHandlers( EventType destTracker, EventBean eventBean, EventCallback callback )
        {
            // Handlers run in registration order on the caller's thread while the lock is held, so
            // a slow handler delays every other registration or dispatch on the handler map.
            synchronized( handlers )
            {
                List<EventHandler> list = handlers.get( destTracker );
                // With no handlers for the type, the callback is never invoked.
                if( list == null ) return;
                for( EventHandler handler : list )
                {
                    handler.handle( destTracker, eventBean, callback );
                }
            }
        }
    }
}
