package Utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes string values in the app's default SharedPreferences.
 */
public class PrefLoader {
    public static void SavePref(String key, String value, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, value).apply();
    }

    /**
     * The saved value as a number, 0 when none is saved.
     */
    public static int LoadPref(String key, Context ctx) {
        String v = LoadStringPref(key, ctx);
        return v == null ? 0 : Integer.parseInt(v);
    }

    public static String LoadStringPref(String key, Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, null);
    }
}
