package de.brilefen.mathematics;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** Test helper for the calc screens: press a key by its label, let the main looper run. */
final class CalcScreens {
    private CalcScreens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The first view under root whose text is label. */
    static View key(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = key(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses the keys with these labels in turn. */
    static void press(View root, String... labels) {
        for (String label : labels) {
            View k = key(root, label);
            if (k == null) throw new AssertionError("no key " + label);
            k.performClick();
        }
        idle();
    }
}
