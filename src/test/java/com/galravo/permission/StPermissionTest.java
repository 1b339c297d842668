package com.galravo.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.util.PermissionInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StPermissionTest {

    static class Recorder implements OnPermissionCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            events.add("granted" + permissions + all);
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            events.add("denied" + permissions + never);
        }
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Group.STORAGE);
        Recorder recorder = new Recorder();
        StPermission.checkPermission(activity, new PermissionInterceptor(), recorder, Group.STORAGE);
        assertEquals("[granted[android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]true]",
                recorder.events.toString());
    }

    @SuppressWarnings("deprecation")
    @Test
    public void deniedForGoodShowsTheSettingsDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        StPermission.checkPermission(activity, new PermissionInterceptor(), recorder, Manifest.permission.CAMERA);
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = activity.getFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        // the system answers "denied" (no rationale, so never ask again)
        fragments.get(0).onRequestPermissionsResult(1024, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[denied[android.permission.CAMERA]true]", recorder.events.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("相机"));
    }

    @SuppressWarnings("deprecation")
    @Test
    public void aCancelledRequestIsReportedAsDeniedButNotForGood() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        StPermission.checkPermission(activity, new PermissionInterceptor(), recorder, Manifest.permission.CAMERA);
        ShadowLooper.idleMainLooper();
        // the system cancels the request (interrupted): empty permissions and results
        activity.getFragmentManager().getFragments().get(0).onRequestPermissionsResult(1024, new String[0], new int[0]);
        assertEquals("[denied[android.permission.CAMERA]false]", recorder.events.toString());
    }
}
