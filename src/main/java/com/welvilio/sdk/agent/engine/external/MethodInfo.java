package com.welvilio.sdk.agent.engine.external;

import android.view.View;

/** Click trace hooks; they record nothing yet. */
public class MethodInfo {

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventEnd() {
    }
}
