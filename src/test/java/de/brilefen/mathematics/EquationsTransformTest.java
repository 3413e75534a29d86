/*
 * Drives the transformable-equation screens from start to end. The list screen opens the editor,
 * whose clear menu item stores the entry in MathWorkspace and finishes. The view screen shows the
 * current equation, solves it for a symbol picked in a dialog, and opens the editor on it when
 * tapped. All state passes through the MathWorkspace and AppState singletons, so each screen is
 * started only after the step before it has stored what it needs. A second test files an equation
 * as a favourite through the row's menu.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationTransformActivity;
import de.brilefen.mathematics.gui.activity.equation.TransformEquationEditorActivity;
import de.brilefen.mathematics.gui.activity.equation.TransformEquationViewActivity;
import de.brilefen.mathlib.views.display.MathView;
import unnamed.AppState;
import unnamed.EquationFactory;
import unnamed.EquationListFragment3;
import unnamed.EquationTransform;
import unnamed.FavoriteItem;
import unnamed.MathWorkspace;
import unnamed.PopupMenuClickListener4;
import unnamed.ShareMenuItemListener2;

/** Transformable equations: the list, the editor and solving for a symbol. */
@RunWith(RobolectricTestRunner.class)
public class EquationsTransformTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void enterAnEquationAndSolveItForASymbol() {
        MathWorkspace workspace = MathWorkspace.getInstance(context);
        // z is typed into the shared editor first, so the later x=a+b assertion shows that the
        // editor screen starts empty and does not keep this leftover.
        AppState.getInstance().getEditor().insertNumber("z");
        EquationTransformActivity list = Screens.start(EquationTransformActivity.class);
        // The list shows one row per stored transform equation, so this count is the baseline for
        // the single addition below.
        int before = ((LinearLayout) list.findViewById(R.id.equation_holder)).getChildCount();
        assertEquals(workspace.getTraEquations().size(), before);
        list.findViewById(R.id.add_button).performClick();
        assertEquals(TransformEquationEditorActivity.class.getName(), Screens.started(list));

        // The editor opens empty and an expression is saved as "x = expression".
        TransformEquationEditorActivity editor = Screens.start(TransformEquationEditorActivity.class);
        Screens.press(editor, "a", "+", "b");
        // This one menu item both stores the entry and finishes the editor, as the next assertions
        // show.
        shadowOf(editor).clickMenuItem(R.id.menu_clear);
        assertTrue(editor.isFinishing());
        List<EquationTransform> stored = workspace.getTraEquations();
        assertEquals(before + 1, stored.size());
        // No equals sign was typed, so x becomes the left side, the same rule as in the rules
        // test.
        assertEquals("x=a+b", workspace.getCurrentEquation().toFormula().toString());

        TransformEquationViewActivity view = Screens.start(TransformEquationViewActivity.class);
        MathView result = view.findViewById(R.id.resultView);
        assertEquals("x=a+b", result.getRootNode().toString());
        shadowOf(view).clickMenuItem(R.id.action_transform);
        // Row 1 of the symbol dialog is expected to be a, which turns x=a+b into a=x-b.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("a=x-b", result.getRootNode().toString());

        // Tapping the equation edits it: the editor opens on the equation shown.
        result.listener.onMenuShow(result);
        assertEquals(TransformEquationEditorActivity.class.getName(), Screens.started(view));
        editor = Screens.start(TransformEquationEditorActivity.class);
        // The shared editor's cursor is hidden before the editor's formula is compared as text.
        AppState.getInstance().getEditor().setCursorVisible(false);
        assertEquals("a=x-b", ((MathView) editor.findViewById(R.id.formula_view)).getRootNode().toString());

        list = Screens.start(EquationTransformActivity.class);
        assertEquals(before + 1, ((LinearLayout) list.findViewById(R.id.equation_holder)).getChildCount());
    }

    /** "Add to favorites" files the equation as a calculation favourite in a new folder. */
    @Test
    public void favoriteOfAnEquationPointsAtIt() {
        MathWorkspace workspace = MathWorkspace.getInstance(context);
        EquationTransform equation = EquationFactory.create(Screens.equation("x=a+b"), null);
        workspace.getTraEquations().add(equation);
        int folders = workspace.getFavorites().size();
        EquationTransformActivity list = Screens.start(EquationTransformActivity.class);
        // The favourite action is reached through the same listener chain the row's popup menu
        // uses, built here on the list's presenter.
        new ShareMenuItemListener2(new PopupMenuClickListener4((EquationListFragment3) list.presenter, equation, null))
                .onMenuItemClick(new RoboMenuItem(R.id.item_favorite));
        ListView folderList = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row at position folders is the one after all existing folders, which files the
        // equation into a new folder stored at that same index.
        folderList.performItemClick(null, folders, folders);
        // Lets posted main-looper work finish before the stored favourite is read.
        Screens.idle();
        FavoriteItem item = (FavoriteItem) workspace.getFavorites().get(folders).items.get(0);
        assertEquals(FavoriteItem.TYPE_CALCULATION, item.type);
        // The favourite refers to the equation by its position in the transform list.
        assertEquals(workspace.getTraEquations().indexOf(equation), item.index);
        assertEquals(FavoritesActivity.class.getName(), Screens.started(list));
    }
}
