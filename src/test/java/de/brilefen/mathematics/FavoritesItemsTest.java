/*
 * Tests one favourite folder on FavoritesActivity and filing items into folders from other
 * screens. Folders hold FavoriteItem entries whose type picks a workspace list and whose index is
 * a position in that list, so rows resolve their items through MathWorkspace. The detail fragment
 * shows the rows, a popup-menu listener chain deletes or moves items, and an order screen swaps
 * into the same container for reordering. "Add to favorites" menu items from the calculations,
 * functions and statistics screens all open one folder dialog, where the last row creates a new
 * folder.
 */
package de.brilefen.mathematics;

import static de.brilefen.mathematics.Screens.idle;
import static de.brilefen.mathematics.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListsActivity;
import de.brilefen.mathlib.views.interaction.CustomOrderView;
import unnamed.AppState;
import unnamed.CalculationListFragment;
import unnamed.EquationListFragment;
import unnamed.FavoriteItem;
import unnamed.FavoriteItemMenuListener;
import unnamed.FavoritesOrderFragment;
import unnamed.FormulaFolder;
import unnamed.ItemMenuButtonListener;
import unnamed.ItemMenuItemClickListener;
import unnamed.MathWorkspace;
import unnamed.MenuButtonClickListener;
import unnamed.MenuItemClickListener;
import unnamed.MenuItemClickListener3;
import unnamed.NameGenerator;
import unnamed.PopupMenuClickListener;
import unnamed.PopupMenuListener;
import unnamed.StatisticSeries;
import unnamed.StatisticsListFragment;

/** One folder (FavoritesActivity): its items by type, open, rename, delete, move, reorder; "add to favorites". */
@RunWith(RobolectricTestRunner.class)
public class FavoritesItemsTest {

    private MathWorkspace workspace;

    @Before
    public void freshWorkspace() {
        workspace = Screens.freshWorkspace();
    }

    /**
     * The index is a position in the workspace list of that type; the first test shows a
     * TYPE_FORMULA index 0 opening getCalcs().get(0).
     */
    private static FavoriteItem item(int type, int index) {
        FavoriteItem item = new FavoriteItem();
        item.type = type;
        item.index = index;
        return item;
    }

    private FormulaFolder folder(String name, FavoriteItem... items) {
        FormulaFolder folder = new FormulaFolder();
        folder.name = name;
        for (FavoriteItem i : items) folder.items.add(i);
        workspace.getFavorites().add(folder);
        return folder;
    }

    private static EquationListFragment list(FavoritesActivity a) {
        // Commits pending fragment transactions before the detail fragment is looked up.
        idle();
        return (EquationListFragment) a.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
    }

    @Test
    public void folderListsItemsByTypeAndOpensThem() {
        FavoriteItem calc = item(FavoriteItem.TYPE_FORMULA, 0);
        // An enabled item is shown expanded, so the calculation lists its terms; the function is
        // left collapsed, so its plot stays hidden.
        calc.enabled = true;
        FavoriteItem function = item(FavoriteItem.TYPE_EQUATION, 0);
        FormulaFolder school = folder("School", calc, function);
        workspace.setCurrentFavorite(school);
        FavoritesActivity a = Screens.start(FavoritesActivity.class, new Intent().putExtra("index", -1));
        EquationListFragment list = list(a);

        assertEquals("School", list.editText.getText().toString());
        assertEquals(2, list.layout.getChildCount());
        // a shown calculation lists its terms with their values
        TextView terms = list.layout.getChildAt(0).findViewById(R.id.equation_chooser_textview);
        assertEquals(View.VISIBLE, terms.getVisibility());
        String first = workspace.getCalcs().get(0).getTerms().get(0).getName();
        // Each term is shown as its name, then " = ", then its value.
        assertTrue(terms.getText().toString(), terms.getText().toString().startsWith(first + " = "));
        // a function shows its formula; tapping its name shows its plot too
        View plot = list.layout.getChildAt(1).findViewById(R.id.equation_chooser_plot2dview);
        assertEquals(View.GONE, plot.getVisibility());
        // Tapping the name sets enabled and rebuilds the row, so the plot view is looked up again
        // below.
        list.layout.getChildAt(1).findViewById(R.id.equation_chooser_nameview).performClick();
        assertTrue(function.enabled);
        plot = list.layout.getChildAt(1).findViewById(R.id.equation_chooser_plot2dview);
        assertEquals(View.VISIBLE, plot.getVisibility());

        // opening an item opens its screen with it current
        terms.performClick();
        assertEquals(CalculationsActivity.class.getName(), started(a));
        assertSame(workspace.getCalcs().get(0), workspace.getCurrentCalc());
        plot.performClick();
        assertEquals(FunctionMenuActivity.class.getName(), started(a));
        assertSame(workspace.getFunctions().get(0), AppState.getInstance().getFunction());
    }

    @Test
    public void folderRenameDeleteMoveAndReorder() {
        FavoriteItem a0 = item(FavoriteItem.TYPE_FORMULA, 0), a1 = item(FavoriteItem.TYPE_FORMULA, 1);
        FavoriteItem f0 = item(FavoriteItem.TYPE_EQUATION, 0), f1 = item(FavoriteItem.TYPE_EQUATION, 1);
        FormulaFolder school = folder("School", a0, a1, f0, f1);
        FormulaFolder other = folder("Other");
        workspace.setCurrentFavorite(school);
        FavoritesActivity a = Screens.start(FavoritesActivity.class);
        EquationListFragment list = list(a);

        // rename: the title field is stored as the folder's name as it is typed
        list.editText.setText("Homework");
        // The name is stored on the key-up, without any confirm step.
        list.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_K));
        assertEquals("Homework", school.name);

        // delete from the item's menu
        View row = list.layout.getChildAt(1);
        new FavoriteItemMenuListener(new PopupMenuListener(list, a1, row)).onMenuItemClick(new RoboMenuItem(R.id.delete_menu_item));
        // The deleted row is hidden, not removed, so the rows keep their positions and f1 is still
        // row 3 below.
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(3, school.items.size());

        // move to another folder: the dialog lists the folders
        new FavoriteItemMenuListener(new PopupMenuListener(list, f1, list.layout.getChildAt(3)))
                .onMenuItemClick(new RoboMenuItem(R.id.move_menu_item));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the dialog is Other, the second stored folder.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(2, school.items.size());
        assertSame(f1, other.items.get(0));
        // Moving makes the target folder current, so school is made current again before
        // reordering.
        assertSame(other, workspace.getCurrentFavorite());

        // reorder the first folder's items: the order screen's move changes the folder
        workspace.setCurrentFavorite(school);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.order_action));
        idle();
        FavoritesOrderFragment order = (FavoritesOrderFragment) a.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
        // After the delete and the move the items are a0, f0; moving position 0 to 1 gives f0, a0.
        CustomOrderView.getListener(order.orderView).onItemMoved(0, 1);
        assertSame(f0, school.items.get(0));
        assertSame(a0, school.items.get(1));
        // Closing the order screen brings back the list, rebuilt with the two remaining items.
        order.onOptionsItemSelected(new RoboMenuItem(R.id.menu_clear_finished));
        list = list(a);
        assertEquals(2, list.layout.getChildCount());
    }

    /** Picks row `which` of the folder dialog that an "add to favorites" menu item shows. */
    private static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row is passed as both position and id.
        dialog.getListView().performItemClick(null, which, which);
    }

    private static FavoriteItem last(FormulaFolder folder) {
        // Newly filed items are appended, so the last item is the one just added.
        return (FavoriteItem) folder.items.get(folder.items.size() - 1);
    }

    @Test
    public void addToFavoritesFromCalculationsFunctionsAndLists() {
        FormulaFolder school = folder("School");
        // a calculation (page 1) into the existing folder
        SideNavigationActivity.currentPage = 1;
        SideNavigationActivity nav = Screens.start(SideNavigationActivity.class);
        Fragment page = nav.getSupportFragmentManager().findFragmentById(R.id.body);
        // The calculation page's row menu chain is built directly on the page fragment, here for
        // the calculation at index 1.
        new MenuItemClickListener3(new PopupMenuClickListener((CalculationListFragment) page, workspace.getCalcs().get(1), null))
                .onMenuItemClick(new RoboMenuItem(R.id.favorite));
        // Row 0 is School, the only folder so far.
        choose(0);
        assertEquals(FavoriteItem.TYPE_FORMULA, last(school).type);
        assertEquals(1, last(school).index);
        assertEquals(FavoritesActivity.class.getName(), started(nav));

        // a function (page 3) into a new folder, the dialog's last row
        SideNavigationActivity.currentPage = 3;
        nav = Screens.start(SideNavigationActivity.class);
        NameGenerator functions = (NameGenerator) nav.getSupportFragmentManager().findFragmentById(R.id.body);
        new MenuItemClickListener(new MenuButtonClickListener(functions, workspace.getFunctions().get(0), null))
                .onMenuItemClick(new RoboMenuItem(R.id.menuFavorites));
        // With one folder stored, row 1 is the row after it, which creates a new folder at
        // favourites index 1 and makes it current.
        choose(1);
        FormulaFolder added = workspace.getFavorites().get(1);
        assertEquals(FavoriteItem.TYPE_EQUATION, last(added).type);
        assertEquals(0, last(added).index);
        assertSame(added, workspace.getCurrentFavorite());

        // a statistic list into the first folder
        StatisticSeries heights = new StatisticSeries();
        heights.setName("heights");
        workspace.getLists().add(heights);
        StatisticListsActivity lists = Screens.start(StatisticListsActivity.class);
        StatisticsListFragment listPage = lists.listsFragment;
        new ItemMenuItemClickListener(new ItemMenuButtonListener(listPage, heights, null))
                .onMenuItemClick(new RoboMenuItem(R.id.item_save));
        choose(0);
        // A statistic list is expected to be filed as TYPE_FUNCTION, with its position in getLists
        // as index.
        assertEquals(FavoriteItem.TYPE_FUNCTION, last(school).type);
        assertEquals(workspace.getLists().indexOf(heights), last(school).index);
        assertEquals(FavoritesActivity.class.getName(), started(lists));
    }
}
