/*
 * Stores app settings and login data in one private SharedPreferences file, shared through a
 * process-wide singleton. String values are AES-encrypted with a fixed key and Base64-encoded
 * before storage, then decrypted on read. Long, int and boolean values are stored as they are.
 * Every accessor is synchronized on the instance. Each setter first compares with what is stored
 * and commits only on a change, returning true when nothing needed writing.
 */
package com.galravo.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;

@Instrumented
public class SharedPreferenceUtil {

    // preference 名称
    private static final String PREFERENCE_NAME = "SeekTruth";

    /**
     * Created on the first getInstance call; the Context of that first call opens the file, and
     * later calls ignore their context argument.
     */
    private static volatile SharedPreferenceUtil instance;
    private final SharedPreferences sp;
    private static final String SALESMAN = "salesman";
    private static final String ADDRESS = "address";
    private static final String LOGIN_NAME = "login_name";
    private static final String LOGIN_PHONE = "login_phone";
    private static final String ASR_POSITIVE_DATA = "asr_positive_data";
    private static final String TTS_FAILED_TIME = "tts_failed_time";

    private static final String LOGIN_TOKEN = "token";

    //用户名或账号
    private static final String LOGIN_USR = "usr";

    //密码
    private static final String LOGIN_PWD = "pwd";


    /**
     * Key for every encrypted string here; values written under one key do not decrypt under
     * another, and a failed decryption makes getString return an empty string.
     */
    private static final String AES_ENCRYPTION_KEY = "PLACEHOLDER_AES_KEY_32_CHARS_XXX";

    private SharedPreferenceUtil(Context context) {
        if (context instanceof Context) {
            sp = XMLParseInstrumentation.getSharedPreferences(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * The outer check and the synchronized block sit inside a synchronized method, so every call
     * takes the class lock before the instance is returned.
     */
    public static synchronized SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    public synchronized boolean getBoolean(String key, Boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public synchronized String getAddress() {
        return getString(ADDRESS, "");
    }

    public synchronized void setAsrPositiveData(String value) {
        setString(ASR_POSITIVE_DATA, value);
    }

    public synchronized String getAsrPositiveData() {
        return getString(ASR_POSITIVE_DATA, "");
    }

    public synchronized String getLoginName() {
        return getString(LOGIN_NAME, "");
    }

    public synchronized String getSalesmanJson() {
        return getString(SALESMAN, "");
    }

    public synchronized long getLong(String key, Long defaultVal) {
        return sp.getLong(key, defaultVal);
    }

    public synchronized int getInt(String key, int defaultVal) {
        return sp.getInt(key, defaultVal);
    }

    public synchronized long getLastOfflineTTSFailedTime() {
        return getLong(TTS_FAILED_TIME, 0L);
    }

    /**
     * Reads the ciphertext with an empty default. A missing or empty entry yields defaultVal;
     * otherwise the decrypted text comes back, and a decryption failure gives an empty string
     * rather than defaultVal.
     */
    public synchronized String getString(String key, String defaultVal) {
        String encrypt = sp.getString(key, "");
        if (!TextUtils.isEmpty(encrypt))
            return StAesEncryption.decrypt(encrypt, AES_ENCRYPTION_KEY);

        return defaultVal;
    }

    /**
     * 清除地址缓存
     */
    public synchronized boolean clearAddress() {
        // Clears by storing an encrypted empty string through setString, so the key stays in the
        // file instead of being removed.
        return setString(ADDRESS, "");
    }

    public synchronized boolean setLoginName(String name) {
        return setString(LOGIN_NAME, name);
    }

    public synchronized boolean setSalesman(String name) {
        return setString(SALESMAN, name);
    }

    public synchronized boolean setAddress(String address) {
        return setString(ADDRESS, address);
    }

    public synchronized String getLoginPhone() {
        return getString(LOGIN_PHONE, "");
    }

    public synchronized boolean setLoginPhone(String phone) {
        return setString(LOGIN_PHONE, phone);
    }

    public synchronized boolean setLong(String key, Long longVal) {
        // The contains check means the 255 fallback is never what gets compared; an equal stored
        // value skips the write and returns true.
        if (sp.contains(key) && longVal.equals(sp.getLong(key, 255)))
            return true;
        // commit writes synchronously and returns whether the write succeeded.
        return sp.edit().putLong(key, longVal).commit();
    }

    public synchronized void setLastOfflineTTSFailedTime(long failedTime) {
        setLong(TTS_FAILED_TIME, failedTime);
    }

    public synchronized boolean setInt(String key, int intVal) {
        if (sp.contains(key) && intVal == (sp.getInt(key, 255)))
            return true;
        return sp.edit().putInt(key, intVal).commit();
    }

    public synchronized boolean setBoolean(String key, Boolean booleanVal) {
        if (sp.contains(key) && booleanVal.equals(sp.getBoolean(key, false)))
            return true;
        return sp.edit().putBoolean(key, booleanVal).commit();
    }

    public synchronized boolean setString(String key, String strVal) {
        // Compares ciphertexts instead of plaintexts. With this cipher mode the same text and key
        // give the same ciphertext, so an unchanged value short-circuits the || and nothing is
        // committed.
        String strEncrypt = StAesEncryption.encrypt(strVal, AES_ENCRYPTION_KEY);
        return sp.getString(key, "").equals(strEncrypt) || sp.edit().putString(key, strEncrypt).commit();
    }

    /**
     * Listeners are registered on the underlying file, so a changed string key holds ciphertext
     * there; read its value through getString.
     */
    public synchronized void setOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sp.registerOnSharedPreferenceChangeListener(listener);
    }

    public synchronized void clearOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sp.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public synchronized String getToken() {
        return getString(LOGIN_TOKEN, "");
    }

    public synchronized boolean clearToken() {
        return setString(LOGIN_TOKEN, "");
    }

    public synchronized boolean setToken(String token) {
        return setString(LOGIN_TOKEN, token);
    }

    public synchronized boolean setUsr(String usr) {
        return setString(LOGIN_USR, usr);
    }

    public synchronized String getUsr() {
        return getString(LOGIN_USR, "");
    }

    public synchronized boolean setPwd(String pwd) {
        return setString(LOGIN_PWD, pwd);
    }

    public synchronized String getPwd() {
        return getString(LOGIN_PWD, "");
    }

}
