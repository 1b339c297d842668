package com.galravo.base.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@Instrumented
public class StUuidFactory {
	/**
	 * Computed once per process under the class lock. Every instance returns this same value.
	 */
	protected static volatile UUID deviceUuid = null;

	public StUuidFactory(Context context) {
		if (deviceUuid == null) {
			synchronized (StUuidFactory.class) {
				if (deviceUuid == null) {
					String PREFS_FILE = "device_id.xml";
					String PREFS_DEVICE_ID = "seektruth";
					final SharedPreferences prefs;
					if (!(context instanceof Context)) {
						prefs = context.getSharedPreferences(
							PREFS_FILE, Context.MODE_PRIVATE);
					} else {
						prefs = XMLParseInstrumentation.getSharedPreferences(context,
							PREFS_FILE, Context.MODE_PRIVATE);
					}
					final String id = prefs.getString(PREFS_DEVICE_ID, null);
					// A stored id always wins, so the UUID stays the same across restarts even if
					// the source ids change.
					if (id != null) {
						// Use the ids previously computed and stored in the
						// prefs file
						deviceUuid = UUID.fromString(id);

					} else {

						final String androidId = Settings.Secure.getString(
							context.getContentResolver(),
							Settings.Secure.ANDROID_ID);

						// Use the Android ID unless it's broken, in which case
						// fallback on deviceId,
						// unless it's not available, then fallback on a random
						// number which we store to a prefs file
						if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
							deviceUuid = UUID.nameUUIDFromBytes(androidId
								.getBytes(StandardCharsets.UTF_8));
						}
						else {
              String deviceId = null;
              // getDeviceId is only called once READ_PHONE_STATE has been granted.
              if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){

                deviceId = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
              }

              // A random UUID stays stable across runs only because it is written to prefs below.
              deviceUuid = deviceId != null ? UUID
								.nameUUIDFromBytes(deviceId
									.getBytes(StandardCharsets.UTF_8))
                : UUID.randomUUID();
						}

						// Write the value out to the prefs file
						prefs.edit()
							.putString(PREFS_DEVICE_ID, deviceUuid.toString())
							.apply();
					}
				}
			}
		}
	}

	/**
	 * Returns the device UUID as a string. The UUID is derived from ANDROID_ID,
	 * falling back on TelephonyManager.getDeviceId() and finally on a random
	 * UUID, and is persisted to SharedPreferences.
	 */

	public static String getDeviceId(Context context) {
		return (new StUuidFactory(context)).getDeviceUuid().toString();
	}

	public UUID getDeviceUuid() {
		return deviceUuid;
	}
}
