package de.brilefen.mathematics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DataSeries;
import unnamed.MathWorkspace;

/** Test helper: starts the statistics screens by their intents and reads what they show. */
final class StatisticsScreens {
    private StatisticsScreens() {
    }

    /** The workspace, emptied of lists and tables. */
    static MathWorkspace workspace() {
        MathWorkspace storage = MathWorkspace.getInstance(RuntimeEnvironment.getApplication());
        storage.getLists().clear();
        storage.getTables().clear();
        storage.getFavorites().clear();
        return storage;
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        idle();
        return c;
    }

    static <T extends Activity> T start(Class<T> type) {
        return controller(type).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    /** The class the activity started last, or null. */
    static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static Fragment detail(android.support.v4.app.FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static DataSeries table(String name, double... xy) {
        DataSeries t = new DataSeries();
        t.setName(name);
        t.setValues("X", "Y");
        for (int i = 0; i < xy.length; i += 2) {
            t.addPoint(xy[i], xy[i + 1], "r" + (i / 2 + 1));
        }
        return t;
    }
}
