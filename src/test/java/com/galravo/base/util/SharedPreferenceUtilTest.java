package com.galravo.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {

    @Test
    public void stringsRoundTripEncryptedAndTokenClears() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        assertTrue(prefs.setToken("abc-token"));
        assertTrue(prefs.setUsr("agent01"));
        assertEquals("abc-token", prefs.getToken());
        assertEquals("agent01", prefs.getUsr());

        assertTrue(prefs.clearToken());
        assertEquals("", nullToEmpty(prefs.getToken()));
        assertEquals("agent01", prefs.getUsr());
    }

    @Test
    public void numbersAndBooleansKeepDefaultsUntilSet() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(7, prefs.getInt("k_int", 7));
        assertTrue(prefs.setInt("k_int", 3));
        assertEquals(3, prefs.getInt("k_int", 7));
        assertTrue(prefs.setLong("k_long", 1234567890123L));
        assertEquals(1234567890123L, prefs.getLong("k_long", 0L));
        assertTrue(prefs.setBoolean("k_bool", true));
        assertTrue(prefs.getBoolean("k_bool", false));
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
