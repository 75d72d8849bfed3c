/*
 * Writes boolean flags to the private radio_settings preferences file; apply saves in the
 * background and returns at once, so the value may not yet be on disk when the call returns.
 */
package unnamed;

import android.content.Context;

/** The app's flags, kept in its shared preferences. */
public class SettingManager {
    private static final String PREFERENCES = "radio_settings";
    private static final String KEY_ONLINE = "online";
    private static final String KEY_RATE_APP = "rate_app";

    private static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void setOnline(Context context, boolean online) {
        putBoolean(context, KEY_ONLINE, online);
    }

    public static void setRateApp(Context context, boolean rated) {
        putBoolean(context, KEY_RATE_APP, rated);
    }
}
