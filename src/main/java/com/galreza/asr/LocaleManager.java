/*
 * Stores a chosen language in a shared preferences file, falls back to the device locale when none
 * is stored, and builds a Context whose resources use a given locale. setNewLocale persists only
 * the language; the country key is read here but never written. AsrHelper reads getCountry to pick
 * its model language.
 */
package com.galreza.asr;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {
    private static final String SELECTED_LANGUAGE = "Locale.Manager.Selected.Language";
    private static final String SELECTED_COUNTRY = "Locale.Manager.Selected.Country";
    /**
     * The preferences file is named after this package, "com.galreza.asr".
     */
    private static final String PREFERENCES_NAME = LocaleManager.class.getPackage().getName();
    private static final int PREFERENCES_MODE = Context.MODE_MULTI_PROCESS;

    /**
     * Returns currently selected country.
     */
    public static String getCountry(Context context) {
        // With nothing stored, this is the default locale's country, which updateResources
        // changes.
        return getPersistedData(context, SELECTED_COUNTRY, Locale.getDefault().getCountry());
    }

    public static String getLanguage(Context context) {
        return getPersistedData(context, SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Get the value saved in SharedPreferences.
     */
    private static String getPersistedData(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, PREFERENCES_MODE);
        return preferences.getString(key, defaultValue);
    }

    /**
     * Persist locale language in SharePreferences.
     */
    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, PREFERENCES_MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    /**
     * Set Locale with persisted selected language.
     */
    public static Context setLocale(Context context) {
        String language = getLanguage(context);
        String country = getCountry(context);
        return setNewLocale(context, language, country);
    }

    public static Context setNewLocale(Context context, String language, String country) {

        // apply writes asynchronously, but the in-memory preferences already hold the new value
        // for the next getLanguage.
        persistLanguage(context, language);
        return updateResources(context, language, country);
    }

    /**
     * Update resources with new locale settings.
     */
    private static Context updateResources(Context context, String language, String country) {

        // Setting the JVM-wide default also changes the fallbacks used by getCountry and
        // getLanguage.
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);

        // Returns a new Context; the passed-in one keeps its old resources, so callers must use
        // the result.
        return context.createConfigurationContext(config);
    }


}
