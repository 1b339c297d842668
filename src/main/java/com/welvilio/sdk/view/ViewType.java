package com.welvilio.sdk.view;

/** Kind of view an action happened on; the value goes into the action event. */
public enum ViewType {
    NATIVE(1), H5(2), RN(3), FLUTTER(4);

    private final int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
