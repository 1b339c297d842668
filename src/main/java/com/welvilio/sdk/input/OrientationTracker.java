/*
 * Reduces raw sensor rotation angles to one of four stored orientations and keeps the latest in a
 * field. The context and the OrientationCallback are set only through private members.
 */
package com.welvilio.sdk.input;

import android.content.Context;
import android.view.OrientationEventListener;

import com.welvilio.sdk.orientation.OrientationState;

public final class OrientationTracker extends OrientationEventListener {
    private static final int ANGLE_TOLERANCE = 10;
    /**
     * The latest snapped angle in degrees. It is 0 until a reading falls inside a band.
     */
    private int orientation;
    private Context context;
    private OrientationCallback callback;

    public interface OrientationCallback {
        OrientationState getOrientationState();

        void onLandscape();

        void onPortrait();

        void onReverseLandscape();

        void onReversePortrait();
    }

    private OrientationTracker(Context context) {
        super(context);
        this.orientation = 0;
        this.context = context;
    }

    private void setCallback(OrientationCallback orientationCallback) {
        this.callback = orientationCallback;
    }

    // Snaps the sensor angle to 0, 90, 180 or 270 degrees; angles between those bands are ignored.
    @Override
    public final void onOrientationChanged(int angle) {
        int snapped;
        // -1 is OrientationEventListener's unknown value, reported when the device lies flat, and
        // it leaves the stored angle unchanged.
        if (angle != -1) {
            // The bands are open intervals, so 350 and 10 themselves are ignored. For example, 355
            // becomes 0 and 85 becomes 90.
            if (angle > 350 || angle < ANGLE_TOLERANCE) {
                snapped = 0;
            } else if (angle > 80 && angle < 100) {
                snapped = 90;
            } else if (angle > 170 && angle < 190) {
                snapped = 180;
            } else if (angle <= 260 || angle >= 280) {
                return;
            } else {
                snapped = 270;
            }
            this.orientation = snapped;
        }
    }
}
