package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

/**
 * Drawer toggle that ties the toolbar's navigation button to the drawer.
 */
public class NavigationDrawerToggle extends ActionBarDrawerToggle {

    /**
     * Creates a new navigation toggle.
     *
     * @param activity the side navigation activity
     * @param navigationActivity the activity the toggle is bound to
     * @param drawer the drawer widget
     * @param toolbar the toolbar
     * @param openDrawerContentDescRes the resource ID for the "open menu" text
     * @param closeDrawerContentDescRes the resource ID for the "close menu" text
     */
    public NavigationDrawerToggle(final SideNavigationActivity activity,
                                  final Activity navigationActivity,
                                  final DrawerLayout drawer,
                                  final Toolbar toolbar,
                                  final int openDrawerContentDescRes,
                                  final int closeDrawerContentDescRes) {
        
        // The two string resources are the accessibility descriptions for the open and close
        // actions of the toggle.
        super(navigationActivity, drawer, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
