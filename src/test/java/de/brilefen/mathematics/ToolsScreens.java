package de.brilefen.mathematics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import de.brilefen.mathematics.gui.activity.matrix.MatrixActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.FunctionEditorFragment2;

/** Test helper: starts the tools screens and presses their keys the way a user does. */
final class ToolsScreens {
    private ToolsScreens() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The app from its launcher intent, showing drawer page n. */
    static SideNavigationActivity page(int n) {
        Context context = RuntimeEnvironment.getApplication();
        SideNavigationActivity app = start(SideNavigationActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        app.onIndexChanged(n);
        idle();
        return app;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible key (Button) showing exactly this text. */
    static View key(View root, String text) {
        if (root instanceof Button && root.getVisibility() == View.VISIBLE
                && text.equals(((Button) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = key(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the keys in order; each must be on screen. */
    static void press(Activity activity, String... keys) {
        for (String k : keys) {
            View view = key(activity.getWindow().getDecorView(), k);
            if (view == null) {
                throw new AssertionError("no key " + k);
            }
            view.performClick();
            idle();
        }
    }

    /**
     * Answers the matrix entry that the host started with its insert key: picks the size on the
     * wheels (item 0 is size 2), types the values row by row and chooses "Insert".
     */
    static void enterMatrix(Activity host, String insertKey, int columns, int rows, String... values) {
        press(host, insertKey);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        MatrixActivity entry = start(MatrixActivity.class, request.intent);
        FunctionEditorFragment2 editor = entry.editor;
        if (columns > 0) {
            editor.cursorWheel.setCurrentItem(columns - 2);
            editor.valueWheel.setCurrentItem(rows - 2);
        }
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                press(entry, "→");
            }
            for (char c : values[i].toCharArray()) {
                press(entry, c == '-' ? "−" : String.valueOf(c));
            }
        }
        shadowOf(entry).clickMenuItem(R.id.menu_clear);
        shadowOf(host).receiveResult(request.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        idle();
    }
}
