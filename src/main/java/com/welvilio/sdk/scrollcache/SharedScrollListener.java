/*
 * One listener shared by every RecyclerView attached through RecyclerTracker. When a list stops
 * scrolling it finds the list's state in RecyclerTracker's static map and sends a view event with
 * the stored page view and window. onScrolled only calls super, so movement alone reports nothing
 * here.
 */
package com.welvilio.sdk.scrollcache;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.input.InputSessionReplayEngine;

final class SharedScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && RecyclerTracker.scrollStates != null) {
            ScrollState scrollState = RecyclerTracker.scrollStates.get(recyclerView);
            if (scrollState != null && scrollState.viewRef.get() != null) {
                InputSessionReplayEngine.getInstance().sendViewEvent(scrollState.viewRef.get(), scrollState.windowRef.get());
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
