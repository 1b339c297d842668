// Stand-in for ImmersionBar's internal notch helper d_2 (not part of the served AAR's public API).
package com.gyf.immersionbar;

import android.os.Build;
import android.view.WindowManager;

public final class d_2 {

    private d_2() {
    }

    /**
     * Sets layoutInDisplayCutoutMode (1 = SHORT_EDGES) on API 28+.
     */
    public static void a(WindowManager.LayoutParams lp, int mode) {
        if (lp != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = mode;
        }
    }
}
