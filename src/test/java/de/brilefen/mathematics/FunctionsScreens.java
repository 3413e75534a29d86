package de.brilefen.mathematics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AppState;
import unnamed.EquationsFragment;
import unnamed.MathWorkspace;
import unnamed.PointsFragment;
import unnamed.Polynomial;
import unnamed.Term;

/** Test helper: fresh state, the function screens started by their intents, keys pressed as a user does. */
final class FunctionsScreens {
    private FunctionsScreens() {
    }

    static void reset() {
        AppState.instance = null;
        MathWorkspace.instance = null;
        PointsFragment.points.clear();
        EquationsFragment.items.clear();
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread until the worker threads have closed the newest dialog (at most 10 s). */
    static void awaitWorkers() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if ((dialog == null || !dialog.isShowing()) && !AppState.getInstance().busy) {
                idle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the workers did not finish");
    }

    /** The first visible view of this type showing exactly this text. */
    static View key(View root, String text) {
        return key(root, text, TextView.class);
    }

    static View key(View root, String text, Class<? extends TextView> type) {
        if (type.isInstance(root) && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = key(group.getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the buttons with these labels in order; each must be on screen. */
    static void press(Activity activity, String... keys) {
        for (String k : keys) {
            View view = key(activity.getWindow().getDecorView(), k, Button.class);
            if (view == null) {
                throw new AssertionError("no key " + k);
            }
            view.performClick();
            idle();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class name of the activity that the screen started last, or null. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A polynomial from coefficient, whole exponent pairs: poly(1, 3, -3, 1) is x³ − 3x. */
    static Polynomial poly(double... coefficientExponent) {
        Polynomial p = new Polynomial();
        for (int i = 0; i < coefficientExponent.length; i += 2) {
            Term term = new Term(Integer.toString((int) coefficientExponent[i + 1]));
            term.setValue(coefficientExponent[i]);
            p.addTerm(term);
        }
        return p;
    }
}
