package com.welvilio.sdk.agent.engine.network.cronet;

import android.view.View;

import java.lang.ref.WeakReference;

/** A view held weakly by a replay event. */
public class ViewReference {
    private final WeakReference<View> view;

    public ViewReference(View view) {
        this.view = new WeakReference<>(view);
    }

    public View getView() {
        return view.get();
    }
}
