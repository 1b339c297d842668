// Stand-in for React Native's ReactRootView (not served): a FrameLayout with its root view tag.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private int rootViewTag;

    public ReactRootView(Context context) {
        super(context);
    }

    public int getRootViewTag() {
        return rootViewTag;
    }

    public void setRootViewTag(int rootViewTag) {
        this.rootViewTag = rootViewTag;
    }
}
