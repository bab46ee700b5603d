/*
 * Applies the app's chosen language to a Context and stores it under "language_code" in the plain
 * SPHelper store. applySavedLocale reads that key, defaulting to "pt_BR", and hands it to
 * applyLocale. applyLocale writes the value back, sets the JVM default Locale and returns a
 * Context that carries the new configuration. onAttach is the form meant for attachBaseContext.
 */
package solvotor.pro.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleHelper {
    /**
     * The saved code is passed through applyLocale, which stores it again; on a first run this
     * persists "pt_BR" as the chosen language.
     */
    public static Context applySavedLocale(Context context) {
        String lang = Locale.getDefault().getLanguage();
        SPHelper spHelper = new SPHelper(context);
        String appLang = spHelper.prefs.getString("language_code", "pt_BR");
        return applyLocale(context, appLang);
    }

    public static Context applyLocale(Context context, String lang) {
        Context contextLocale = context;
        Locale locale;
        SPHelper spHelper = new SPHelper(context);
        SharedPreferences.Editor editor = spHelper.prefsEditor;
        String str = "language_code";
        editor.putString(str, lang);
        editor.apply();

        if (Build.VERSION.SDK_INT >= 24) {
            // Locale.Builder.setLanguage accepts only a bare language subtag, so "pt_BR" is split
            // into language "pt" and region "BR". Any other value is passed as is and must already
            // be a valid subtag, or the builder throws IllformedLocaleException.
            if (lang.equals("pt_BR")) {
                locale = new Locale.Builder().setLanguage("pt").setRegion("BR").build();
            } else {
                locale = new Locale.Builder().setLanguage(lang).build();
            }
            Locale.setDefault(locale);

            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            // On API 24 and up the new configuration lives in a created Context, so callers must
            // use the returned Context rather than the one they passed.
            contextLocale = context.createConfigurationContext(config);
        } else {
            if (lang.equals("pt_BR")) {
                locale = new Locale.Builder().setLanguage("pt").setRegion("BR").build();
            } else {
                locale = new Locale.Builder().setLanguage(lang).build();
            }
            Locale.setDefault(locale);

            Resources res = context.getResources();
            Configuration configuration = res.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);

            // Before API 24 the shared Resources are updated in place, which is why the same
            // context is returned.
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            contextLocale = context;
        }
        return contextLocale;
    }

    /** attachBaseContext form of applySavedLocale. */
    public static Context onAttach(Context context) {
        return applySavedLocale(context);
    }
}
