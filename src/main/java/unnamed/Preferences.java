/*
 * Static accessors over the app's default SharedPreferences: each getter reads one key with a
 * fallback default, and setDegreeMode is the only writer. Numeric settings (zoom factor, result
 * digits, stroke width, color index) are stored as strings and parsed on every call, so a stored
 * value that is not a number makes Float.valueOf or Integer.valueOf throw NumberFormatException.
 * Nothing is cached; each call looks the preferences up again, so a change shows on the next read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    public static float getZoomFactor(Context context) {
        // With no stored value, the string "1.25" is parsed to 1.25f.
        return Float.valueOf(getPreferences(context).getString("zoomfactor", "1.25"));
    }

    public static boolean isResultFraction(Context context) {
        return getPreferences(context).getBoolean("result_fraction", true);
    }

    public static boolean isNaturalFractions(Context context) {
        return getPreferences(context).getBoolean("natural_fractions", true);
    }

    public static boolean isResultExp(Context context) {
        return getPreferences(context).getBoolean("result_exp", true);
    }

    public static boolean isAutoLeave(Context context) {
        return getPreferences(context).getBoolean("autoleave", false);
    }

    public static boolean isCalculatorFont(Context context) {
        return getPreferences(context).getBoolean("calculator_font", true);
    }

    public static int getResultDigits(Context context) {
        // Unset, the key yields -1 after parsing.
        return Integer.valueOf(getPreferences(context).getString("result_digits", "-1"));
    }

    public static boolean isDegreeMode(Context context) {
        return getPreferences(context).getBoolean("degree_mode", false);
    }

    public static void setDegreeMode(Context context, boolean on) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("degree_mode", on);
        // commit writes the change synchronously on the calling thread; its boolean result is not
        // checked.
        editor.commit();
    }

    public static boolean isDarkTheme(Context context) {
        return getPreferences(context).getBoolean("darktheme", false);
    }

    // Plot settings (SideNavigationActivity.syncAppState copies them into AppState.displaySettings); the
    // defaults are those of PlotSettings.

    public static float getStrokeWidth(Context context) {
        // Same "1.25" default as the zoom factor, but under its own key.
        return Float.valueOf(getPreferences(context).getString("plot_stroke", "1.25"));
    }

    public static boolean isAntialias(Context context) {
        return getPreferences(context).getBoolean("plot_antialias", true);
    }

    public static boolean isSmoothCurves(Context context) {
        return getPreferences(context).getBoolean("plot_smooth", true);
    }

    public static int getColorIndex(Context context) {
        // Stored as a string like the other numeric values; unset gives -1.
        return Integer.valueOf(getPreferences(context).getString("plot_color", "-1"));
    }

    public static boolean isShowPoints(Context context) {
        return getPreferences(context).getBoolean("plot_points", false);
    }

    public static boolean isShowGrid(Context context) {
        return getPreferences(context).getBoolean("plot_grid", false);
    }

}
