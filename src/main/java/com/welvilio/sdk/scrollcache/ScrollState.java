/*
 * Per-view scroll record: the last seen scroll offsets, the change since then, and weak references
 * to the page view and window that an event is reported with.
 */
package com.welvilio.sdk.scrollcache;

import android.graphics.Point;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public class ScrollState {
    private static int unusedCounter = 0;
    private static int fieldOne = 1;
    private static int fieldTwo = 2;
    private static int fieldThree = 3;
    private static int fieldThreeAlt = 3;
    private static int fieldFour = 4;
    private static int fieldFourAlt = 4;
    private static int fieldFive = 5;
    private static int fieldThreeB = 3;
    private static int fieldOneB = 1;

    private int dx;
    private int dy;
    /**
     * Mutable Point that ScrollWatcher updates in place through getPosition to hold the latest
     * offsets.
     */
    private Point position;

    /**
     * Weak, so a stored state does not keep the page view or window alive; get may return null.
     */
    public WeakReference<View> viewRef;
    public WeakReference<Window> windowRef;

    public ScrollState(int x, int y, WeakReference<View> viewRef, WeakReference<Window> windowRef) {
        this.position = new Point(x, y);
        this.viewRef = viewRef;
        this.windowRef = windowRef;
    }

    public final Point getPosition() {
        return this.position;
    }

    public final int getDx() {
        return this.dx;
    }

    public final int getDy() {
        return this.dy;
    }

    public final void setDx(int dx) {
        this.dx = dx;
    }

    public final void setDy(int dy) {
        this.dy = dy;
    }

    private ScrollState() {
    }
}
