package com.welvilio.sdk.orientation;

/** The screen orientation last seen: portrait or landscape. */
public enum OrientationState {
    PORTRAIT, LANDSCAPE
}
