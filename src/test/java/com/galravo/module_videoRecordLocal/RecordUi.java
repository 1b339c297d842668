package com.galravo.module_videoRecordLocal;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;

/** Drives the recording screens in tests: a logged-in session, orders in Beijing (waits, clicks, dialogs: Ui). */
final class RecordUi extends Ui {

    private RecordUi() {
    }

    /**
     * Makes the wait-to-record orders local recordings whose allowed area is Beijing (province
     * check), and caches a location fixed there a moment ago, so no location fix is needed.
     */
    static void localOrdersInBeijing() {
        for (stand.backend.OrderHandlers.Order o : Backend.orders(stand.backend.OrderHandlers.WAIT2RECORD)) {
            o.fields.addProperty("systemType", 1);
            o.fields.addProperty("area", 3);
            o.fields.addProperty("range", "北京市-北京市");
        }
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app());
        prefs.setAddress("北京市-北京市-朝阳区");
        prefs.setLong("addressGetTime", System.currentTimeMillis());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }
}
