package com.galravo.module_base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user can grant this app's permissions again.
 */
public class PermissionSettingsUtil {

    public void GoToPermissionSettingPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Some devices have no details page: fall back to the general settings page.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
