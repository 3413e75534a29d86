/*
 * Base activity that applies the dark theme when enabled, shows the standard layout and sets up
 * the toolbar as the support action bar with an up button. Subclasses swap fragments into the main
 * or detail container, and static helpers hide or show a view, sliding it on newer platforms and
 * toggling visibility on older ones.
 */
package de.brilefen.mathematics.gui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import de.brilefen.mathematics.R;

import unnamed.Preferences;

/**
 * Stub Activity for all kind of Fragments.
 */
public class SimpleFragmentActivity extends AppCompatActivity {

    public void setupActionBar(final boolean up) {
        setupToolbar(up, null);
    }

    /**
     * The toolbar is looked up in parent when one is given, otherwise in the activity layout.
     */
    public void setupToolbar(final boolean up, final View parent) {
        Toolbar bar = (Toolbar) (parent == null ? findViewById(R.id.toolbar) : parent.findViewById(R.id.toolbar));
        // If setSupportActionBar throws, the toolbar is hidden instead of being left without a
        // working action bar.
        try {
            setSupportActionBar(bar);
        } catch (Throwable t) {
            if (bar != null) {
                bar.setVisibility(View.GONE);
            }
        }

        // The null checks cover a failed or missing toolbar, when no action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(up);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(up);
        }
    }

    // CHECKSTYLE:OFF
    public void replaceDetailFragment(final Fragment f) {

        // Each swap is committed at once, replacing whatever fragment the container held.
        FragmentManager fm = this.getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.detailFragment, f);
        ft.commit();
    }

    public void setFragment(final Fragment f) {
        FragmentManager fm = this.getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, f);
        ft.commit();
    }

    public static boolean hideView(final View v) {
        // View.animate needs API level 12, so older versions fall back to setting visibility.
        if (Build.VERSION.SDK_INT < 12) {
            v.setVisibility(View.GONE);
        } else {
            animateHide(v);
        }
        // Always returns true, whichever path ran.
        return true;
    }

    // CHECKSTYLE:ON

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void animateHide(final View v) {
        // Slides the view down by twice its height; its visibility stays unchanged, so it is only
        // moved out of sight.
        v.animate().translationY(v.getHeight() * 2).setInterpolator(new AccelerateInterpolator(2));
    }

    public static boolean showView(final View v) {
        if (Build.VERSION.SDK_INT < 12) {
            v.setVisibility(View.VISIBLE);
        } else {
            animateShow(v);
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void animateShow(final View v) {
        // Slides the view back to its laid-out position.
        v.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (Preferences.isDarkTheme(this)) {
            this.setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.standard_view);

        setupActionBar(true);
    }

    public void onCountChanged(final Integer i) {
        // i is the drawable id of the screen's icon, shown in the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setIcon(i);
        }
    }
}
