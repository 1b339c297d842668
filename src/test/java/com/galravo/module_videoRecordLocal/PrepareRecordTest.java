package com.galravo.module_videoRecordLocal;

import static com.galravo.module_videoRecordLocal.RecordUi.click;
import static com.galravo.module_videoRecordLocal.RecordUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderShow.activity.AiOrderListWait2RecordActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderDeviceDetectionActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;
import com.galravo.permission.PermissionFragment;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;


/** The prepare screen, opened from an order of the wait-to-record list. */
@RunWith(RobolectricTestRunner.class)
public class PrepareRecordTest {

    @Before
    public void setUp() {
        RecordUi.login();
        RecordUi.localOrdersInBeijing();
    }

    static void config(String field, Object value) throws ReflectiveOperationException {
        Field f = GlobalConfig.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(MainApplication.getGlobalConfig(), value);
    }

    /** Opens the prepare screen the way the wait-to-record list does. */
    static AiOrderPrepareRecordActivity openFromWaitToRecordList() {
        AiOrderListWait2RecordActivity list = Robolectric.buildActivity(AiOrderListWait2RecordActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The adapter's last row is the list footer.
        waitUntil("the wait-to-record list", () -> rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        click(row.findViewById(R.id.iv_record));
        RecordUi.clickText(RecordUi.waitForDialog("请您核对"), "确认");
        Intent intent = RecordUi.waitForStarted(list);
        assertEquals(AiOrderPrepareRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AiOrderPrepareRecordActivity.class, intent).setup().get();
    }

    private static void grant(String... permissions) {
        shadowOf(RecordUi.app()).grantPermissions(permissions);
    }

    @Test
    public void choosesSpeedDownloadsTheOrderFilesAndGoesToTheDeviceCheck() throws Exception {
        config("isDeviceCheck", true);
        AiOrderPrepareRecordActivity activity = openFromWaitToRecordList();
        waitUntil("the language list", () -> activity.findViewById(R.id.ll_language).getVisibility() == View.VISIBLE);
        assertFalse(Backend.requests("order/speechReplyConfig").isEmpty());

        click(activity, R.id.tv_ttsSpeedFast);
        assertTrue(activity.findViewById(R.id.tv_ttsSpeedFast).isSelected());

        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(activity, R.id.tv_local_record);
        Intent next = RecordUi.waitForStarted(activity);
        assertEquals(AiOrderDeviceDetectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(125, next.getIntExtra("currentTTSSpeed", 0));
        @SuppressWarnings("unchecked")
        ArrayList<AiOrderFile> files = (ArrayList<AiOrderFile>) next.getSerializableExtra("pdfInfoList");
        assertEquals(1, files.size());
        AiOrderFile pdf = files.get(0);
        assertNotNull(pdf.getFile());
        // The downloaded order file is the one the server listed, checked by its MD5.
        assertEquals(pdf.getFileMd5(), com.galravo.ai.util.ModelFileManager.getFileMd5(pdf.getFile()));
        assertFalse(Backend.requests("order/agent/file/list").isEmpty());
    }

    @Test
    public void deniedLocationPermissionAsksToOpenTheSettings() {
        AiOrderPrepareRecordActivity activity = openFromWaitToRecordList();
        click(activity, R.id.tv_local_record);
        RecordUi.settle();
        PermissionFragment fragment = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof PermissionFragment) {
                fragment = (PermissionFragment) f;
            }
        }
        assertNotNull("no permission request", fragment);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        fragment.onRequestPermissionsResult(1024, asked, denied);
        RecordUi.waitForDialog("因监管要求，双录过程需获取您的设备当前地理位置信息");
        // Nothing goes on to the order files without the location.
        assertTrue(Backend.requests("order/agent/file/list").isEmpty());
    }

    @Test
    public void locationOutsideTheOrderAreaStopsBeforeRecording() {
        for (stand.backend.OrderHandlers.Order o : Backend.orders(stand.backend.OrderHandlers.WAIT2RECORD)) {
            o.fields.addProperty("range", "上海市-上海市");
        }
        AiOrderPrepareRecordActivity activity = openFromWaitToRecordList();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(activity, R.id.tv_local_record);
        RecordUi.waitForDialog("您的定位在北京市,不在上海市范围内，无法进行双录");
        assertTrue(Backend.requests("order/agent/file/list").isEmpty());
    }
}
