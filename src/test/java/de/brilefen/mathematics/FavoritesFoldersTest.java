/*
 * Tests the favourite-folder page and the launcher shortcuts. Folders are added straight into the
 * favourites of a fresh MathWorkspace, and the page is then driven through its row views and its
 * menu listener chain. The page sorts rows by name, while pinning, shortcut ids and index extras
 * keep using the stored positions, so each assertion says which of the two orders it relies on.
 * Shortcut intents name their target by text and are sent to SideNavigationActivity, which opens
 * the matching screen with that item made current.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.idle;
import static de.brilefen.mathematics.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;
import unnamed.FavoritesFragment;
import unnamed.FormulaFolder;
import unnamed.MathWorkspace;
import unnamed.NavigationMenuItemClickListener;
import unnamed.OverflowMenuClickListener;
import unnamed.StatisticSeries;

/** Page 19: the favorite folders (new, pin, open, delete) and the launcher shortcuts that open items. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFoldersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MathWorkspace workspace;

    @Before
    public void freshWorkspace() {
        // The page test counts only the two folders it adds, so the fresh workspace is expected to
        // hold no favourites.
        workspace = Screens.freshWorkspace();
    }

    /**
     * Appends the folder, so its stored position is the current favourites count.
     */
    private FormulaFolder folder(String name) {
        FormulaFolder folder = new FormulaFolder();
        folder.name = name;
        workspace.getFavorites().add(folder);
        return folder;
    }

    private static String row(FavoritesFragment page, int i) {
        // i indexes the rows in display order, not in stored order.
        View row = page.favoritesContainer.getChildAt(i);
        return ((TextView) row.findViewById(R.id.favorite_title)).getText().toString();
    }

    @Test
    public void folderPageNewPinOpenDelete() {
        FormulaFolder physics = folder("Physics");
        FormulaFolder algebra = folder("algebra");
        // Screens.launch shows the page held in currentPage; 19 is the folder page.
        SideNavigationActivity.currentPage = 19;
        SideNavigationActivity nav = Screens.launch();
        FavoritesFragment page = (FavoritesFragment) nav.getSupportFragmentManager().findFragmentById(R.id.body);

        // listed by name, ignoring case; the stored order (shortcut ids, "index" extras) stays
        assertEquals(2, page.favoritesContainer.getChildCount());
        // Sorting ignores case, so algebra comes before Physics even though Physics was stored
        // first.
        assertEquals("algebra (0)", row(page, 0));
        assertEquals("Physics (0)", row(page, 1));
        assertSame(physics, workspace.getFavorites().get(0));

        // pin: the folder becomes a launcher shortcut named after it, its id from the stored position
        new NavigationMenuItemClickListener(new OverflowMenuClickListener(page, physics))
                .onMenuItemClick(new RoboMenuItem(R.id.reset_menu_item));
        assertTrue(physics.enabled);
        List<ShortcutInfo> shortcuts = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        // The id comes from Physics' stored position 0, even though it is shown in row 1.
        assertEquals("favorite0", shortcuts.get(0).getId());
        assertEquals("Physics", shortcuts.get(0).getShortLabel().toString());
        // The pin icon follows the row of the pinned folder, row 1, and stays gone on row 0.
        assertEquals(View.VISIBLE, page.favoritesContainer.getChildAt(1).findViewById(R.id.pin_icon).getVisibility());
        assertEquals(View.GONE, page.favoritesContainer.getChildAt(0).findViewById(R.id.pin_icon).getVisibility());

        // open: one tap on a row opens that folder
        page.favoritesContainer.getChildAt(0).findViewById(R.id.favorites_layout).performClick();
        assertEquals(FavoritesActivity.class.getName(), started(nav));
        assertSame(algebra, workspace.getCurrentFavorite());

        // new: "+" adds an empty folder, makes it current and opens it
        page.navigationIcon.performClick();
        assertEquals(3, workspace.getFavorites().size());
        assertSame(workspace.getFavorites().get(2), workspace.getCurrentFavorite());
        assertEquals(FavoritesActivity.class.getName(), started(nav));

        // delete from the folder's menu; the page is shown again without it
        new NavigationMenuItemClickListener(new OverflowMenuClickListener(page, algebra))
                .onMenuItemClick(new RoboMenuItem(R.id.delete_menu_item));
        idle();
        assertFalse(workspace.getFavorites().contains(algebra));
        // The page is shown anew after a delete, so it is fetched again instead of reusing the
        // earlier reference.
        page = (FavoritesFragment) nav.getSupportFragmentManager().findFragmentById(R.id.body);
        assertEquals(2, page.favoritesContainer.getChildCount());
        // The rows left are Physics and the new folder, which sorts first because f comes before p
        // when case is ignored.
        assertEquals("favorite1 (0)", row(page, 0));
    }

    private Intent shortcut(String command, String target) {
        // Intents of the same form as the pinned shortcuts: ACTION_VIEW plus a command and the
        // text that names the target.
        Intent intent = new Intent(context, SideNavigationActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("shortcut", command);
        intent.putExtra("target", target);
        return intent;
    }

    @Test
    public void launcherShortcutsOpenTheirItem() {
        folder("Physics");
        FormulaFolder school = folder("School");
        SideNavigationActivity nav = Screens.start(SideNavigationActivity.class, shortcut("favorite", "School"));
        assertEquals(FavoritesActivity.class.getName(), started(nav));
        assertSame(school, workspace.getCurrentFavorite());

        // The calculation at index 1 is used, so the match is shown to go by title and not simply
        // pick the first calculation.
        String title = workspace.getCalcs().get(1).getTitle();
        nav = Screens.start(SideNavigationActivity.class, shortcut("calclist", title));
        assertEquals(CalculationsActivity.class.getName(), started(nav));
        assertSame(workspace.getCalcs().get(1), workspace.getCurrentCalc());

        StatisticSeries heights = new StatisticSeries();
        heights.setName("heights");
        workspace.getLists().add(heights);
        nav = Screens.start(SideNavigationActivity.class, shortcut("statisticlist", "heights"));
        assertEquals(StatisticListActivity.class.getName(), started(nav));
        assertSame(heights, workspace.getCurrentList());
    }
}
