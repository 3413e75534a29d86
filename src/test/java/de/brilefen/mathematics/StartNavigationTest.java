/*
 * Drives the launcher activity under Robolectric and checks the result of each action. Each test
 * launches SideNavigationActivity through Screens and acts on it by clicks, drawer rows, back
 * presses or index changes. It then checks which fragment sits in R.id.body, the action-bar title,
 * the drawer state and which activity was started. The helpers frames and page run the main looper
 * and draw the window, so drawer slides and fragment swaps have finished before anything is read.
 * Drawer state and the current page are read through static members of SideNavigationActivity.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import de.brilefen.mathematics.gui.activity.InputActivity;
import de.brilefen.mathematics.gui.activity.SettingsActivity;
import de.brilefen.mathematics.gui.activity.bluetooth.BluetoothActivity;
import de.brilefen.mathematics.gui.activity.calculator.UnitActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.FormulaFolder;
import unnamed.MathWorkspace;

/** The launcher: home page, drawer pages, back, shared text and the dark theme. */
@RunWith(RobolectricTestRunner.class)
public class StartNavigationTest {

    /**
     * The Robolectric application, used to seed the workspace singleton, to address the
     * shared-text intent and to look up theme colours.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetPage() {
        // Runs before every test method, so each test begins from the state Screens.fresh sets up.
        Screens.fresh();
    }

    /** Lets the main loop run and the window draw frames, so that the drawer's slide completes. */
    private static void frames(SideNavigationActivity a) {
        // The canvas is sized to the decor view, so the window must already be laid out:
        // Bitmap.createBitmap rejects a zero width or height.
        View window = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten rounds of 100 ms give one second of simulated time, and each round also draws one
        // frame of the window.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.draw(canvas);
        }
    }

    private static Fragment page(SideNavigationActivity a) {
        // Settles posted work first, so the lookup returns the fragment that the last action put
        // in R.id.body.
        frames(a);
        return a.getSupportFragmentManager().findFragmentById(R.id.body);
    }

    private static String title(SideNavigationActivity a) {
        // String.valueOf turns a null title into "null", so a missing title fails the comparison
        // instead of throwing.
        return String.valueOf(a.getSupportActionBar().getTitle());
    }

    @Test
    public void launcherIntentOpensHomePage() {
        SideNavigationActivity a = Screens.launch();
        assertEquals("CalculatorFragment2", page(a).getClass().getSimpleName());
        assertEquals("Quick calculator", title(a));
    }

    @Test
    public void drawerOpensAndEachRowShowsItsPage() {
        // An empty folder goes into the favourites before launch, and the map below expects a page
        // for row 19, so the drawer has to list that row when the run starts.
        MathWorkspace.getInstance(context).getFavorites().add(new FormulaFolder());
        SideNavigationActivity a = Screens.launch();
        // the toolbar's drawer button opens the drawer
        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar rather than looking one up by id; the drawer
        // toggle is among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        frames(a);
        assertTrue(SideNavigationActivity.getDrawerLayout().isDrawerOpen(GravityCompat.START));

        // Expected fragment class per row id; ids 16, 17 and 18 are absent because they start
        // other activities. The final count only matches if the loop reaches every entry here.
        Map<Integer, String> pages = new LinkedHashMap<>();
        pages.put(1, "CalculationListFragment");
        pages.put(2, "EquationMenuFragment");
        pages.put(3, "NameGenerator");
        pages.put(4, "ToolsFragment");
        pages.put(5, "FunctionEditorFragment");
        pages.put(6, "CalculatorFragment2");
        pages.put(7, "ExpressionListFragment2");
        pages.put(8, "ModuloFragment");
        pages.put(9, "FactorizationFragment");
        pages.put(10, "ExpressionListFragment");
        pages.put(11, "CalculatorFragment5");
        pages.put(12, "ConverterFragment");
        pages.put(13, "UnitMenuFragment");
        pages.put(14, "Page14Fragment");
        pages.put(15, "ListFragment");
        pages.put(19, "FavoritesFragment");
        ListView drawer = a.drawerList;
        int shown = 0;
        for (int position = 0; position < drawer.getAdapter().getCount(); position++) {
            Integer id = a.titles.getItemIdAt(position);
            // Positions without an id are skipped and not counted.
            if (id == null) continue;
            String label = a.titles.getTitleById(id);
            // A null view still goes through the list's item-click listener, with the position
            // passed again as the row id.
            drawer.performItemClick(null, position, position);
            // Row 16 starts SettingsActivity instead of swapping the page, so only the started
            // intent is checked and the row is not counted.
            if (id == 16) {
                assertEquals(SettingsActivity.class.getName(), Screens.started(a));
                continue;
            }
            // The message names the failing id; an id missing from the map yields null and fails
            // here.
            assertEquals("page " + id, pages.get(id), page(a).getClass().getSimpleName());
            assertEquals(label, title(a));
            // Choosing a row must also close the drawer.
            assertFalse(SideNavigationActivity.getDrawerLayout().isDrawerOpen(GravityCompat.START));
            shown++;
        }
        // Sixteen pages are expected; a page that was never shown makes this fail.
        assertEquals(pages.size(), shown);
        // the first row's two buttons: 18 text input bar, 17 Bluetooth
        View pair = drawer.getAdapter().getView(0, null, drawer);
        pair.findViewById(R.id.drawer_left).performClick();
        Intent input = shadowOf(a).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
        // The default of 0 keeps a missing extra apart from the expected mode 2.
        assertEquals(2, input.getIntExtra("mode", 0));
        pair.findViewById(R.id.drawer_right).performClick();
        assertEquals(BluetoothActivity.class.getName(), Screens.started(a));
        // both return to the page shown last (9, the last row)
        assertEquals(9, SideNavigationActivity.currentPage);
    }

    @Test
    public void backClosesDrawerThenGoesHomeThenFinishes() {
        SideNavigationActivity a = Screens.launch();
        // Switches the page directly, without the drawer, to row 9.
        a.onIndexChanged(9);
        assertEquals("FactorizationFragment", page(a).getClass().getSimpleName());
        SideNavigationActivity.getDrawerLayout().openDrawer(GravityCompat.START);
        frames(a);
        // The first back with the drawer open only closes the drawer; the page stays at 9.
        a.onBackPressed();
        frames(a);
        assertFalse(SideNavigationActivity.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        assertEquals(9, SideNavigationActivity.currentPage);
        // The second back, with the drawer closed and away from home, returns to the home page
        // instead of finishing.
        a.onBackPressed();
        assertEquals("CalculatorFragment2", page(a).getClass().getSimpleName());
        assertEquals("Quick calculator", title(a));
        assertFalse(a.isFinishing());
        // The third back, on the home page, finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * The large-land qualifier selects a layout with an R.id.rightTab pane; the phone
     * configuration has none, as the next test checks.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void tabletShowsUnitConverterBesideTheUnitMenu() {
        SideNavigationActivity a = Screens.launch();
        View right = a.findViewById(R.id.rightTab);
        // The pane stays hidden until a page that uses it is shown.
        assertEquals(View.GONE, right.getVisibility());
        a.onIndexChanged(13);
        frames(a);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("ConversionFragment", a.getSupportFragmentManager().findFragmentById(R.id.rightTab).getClass().getSimpleName());
        // Choosing a unit on a tablet fills the side pane in place, so no activity is started,
        // unlike the phone case.
        a.put("unit", "mass");
        frames(a);
        assertEquals("ConversionFragment", a.getSupportFragmentManager().findFragmentById(R.id.rightTab).getClass().getSimpleName());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        a.onIndexChanged(9);
        // Leaving page 13 hides the pane again.
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void phoneOpensUnitScreenForACategory() {
        SideNavigationActivity a = Screens.launch();
        assertEquals(null, a.findViewById(R.id.rightTab));
        a.onIndexChanged(13);
        frames(a);
        // The handler is called with a null view, so it must not depend on which view was clicked.
        a.chooseCategoryMass(null);
        Intent unit = shadowOf(a).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals("mass", unit.getStringExtra("unit"));
    }

    @Test
    public void sharedTextOpensInputBarWithText() {
        // A plain-text share addressed to the launcher activity by class name.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "a = 2+3");
        send.setClassName(context, SideNavigationActivity.class.getName());
        SideNavigationActivity a = Screens.start(SideNavigationActivity.class, send);
        // Robolectric records started activities without launching them, so the forwarded intent
        // is taken from the shadow and started by hand.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), next.getComponent().getClassName());
        InputActivity input = Screens.start(InputActivity.class, next);
        assertEquals("a = 2+3", ((EditText) input.findViewById(2131231176)).getText().toString());
    }

    @Test
    public void darkThemeFromSettingsRestartsDark() {
        // A controller is kept so this instance can be paused, stopped and restarted around the
        // settings screen, like leaving and coming back.
        ActivityController<SideNavigationActivity> c = Screens.controller(SideNavigationActivity.class, Screens.launcher());
        SideNavigationActivity a = c.get();
        assertEquals(context.getColor(R.color.primary), colorPrimary(a));
        // Index 16 opens settings, the same row the drawer test treats as an activity rather than
        // a page.
        a.onIndexChanged(16);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Leaves the launcher stopped while settings is in front, so the return goes through
        // restart and resume.
        c.pause().stop();
        SettingsActivity s = Screens.start(SettingsActivity.class, settings);
        ((CheckBoxPreference) s.findPreference("darktheme")).setChecked(true);
        c.restart().resume();
        // On returning with the changed theme, the activity finishes and records a new start of
        // itself, which is then started by hand.
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(SideNavigationActivity.class.getName(), restart.getComponent().getClassName());
        SideNavigationActivity dark = Screens.start(SideNavigationActivity.class, restart);
        assertEquals(context.getColor(R.color.primary_dark), colorPrimary(dark));
        assertEquals("CalculatorFragment2", page(dark).getClass().getSimpleName());
    }

    private static int colorPrimary(SideNavigationActivity a) {
        TypedValue value = new TypedValue();
        // With resolveRefs true a colour reference is followed to its value, so data holds the
        // ARGB int compared with getColor.
        a.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
