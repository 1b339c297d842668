/*
 * RecyclerView scroll listener bound to a RecyclerViewTracker. It looks up the scrolled list in
 * that tracker's scrollStates map, which attach sets before adding this listener, and sends a view
 * event with the stored page view and window.
 */
package com.welvilio.sdk.scrollcache;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.input.InputSessionReplayEngine;

final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerViewTracker owner;

    RecyclerScrollListener(RecyclerViewTracker recyclerViewTracker) {
        this.owner = recyclerViewTracker;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Fires once scrolling settles, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ScrollState scrollState = this.owner.scrollStates.get(recyclerView);
            if (scrollState != null && scrollState.viewRef.get() != null) {
                InputSessionReplayEngine.getInstance().sendViewEvent(scrollState.viewRef.get(), scrollState.windowRef.get());
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ScrollState scrollState = this.owner.scrollStates.get(recyclerView);
        // Both deltas must be non-zero, so a purely vertical scroll with dx 0 and dy 12 sends
        // nothing here and is reported only when the list goes idle.
        if (scrollState != null && scrollState.viewRef.get() != null && dx != 0 && dy != 0) {
            InputSessionReplayEngine.getInstance().sendViewEvent(scrollState.viewRef.get(), scrollState.windowRef.get());
        }
    }
}
