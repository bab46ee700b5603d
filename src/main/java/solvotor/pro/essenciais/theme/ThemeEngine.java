/*
 * Holds the app-private SharedPreferences file named theme_prefs, opened from the given context.
 */
package solvotor.pro.essenciais.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEngine {
    public final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        this.prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }
}
