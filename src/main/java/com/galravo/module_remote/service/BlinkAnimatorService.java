/*
 * Contract for starting a blink animation on a given view and stopping it.
 */
package com.galravo.module_remote.service;

import android.view.View;

public interface BlinkAnimatorService {

    void startBlink(View view);

    void stopBlink();
}
