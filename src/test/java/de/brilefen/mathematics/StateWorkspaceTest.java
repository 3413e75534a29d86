/*
 * Tests how MathWorkspace, the singleton holding calculations, functions, lists and favourite
 * folders, is saved and read back, together with AppState variables. One test edits every part and
 * stops the launcher so the workspace is written to mathematics.xml. It then starts over through
 * Screens.fresh and compares a new instance read from the file. The other test writes broken files
 * by hand. An unreadable file must yield the samples, and a bad section must be dropped without
 * losing the sections after it.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.AppState;
import unnamed.FavoriteItem;
import unnamed.FormulaFolder;
import unnamed.MathWorkspace;
import unnamed.StatisticSeries;

/** The workspace is read from mathematics.xml on first use (its samples when absent) and saved whole. */
@RunWith(RobolectricTestRunner.class)
public class StateWorkspaceTest {

    @Test
    public void workspaceSurvivesRestart() {
        Context context = RuntimeEnvironment.getApplication();
        Screens.fresh();
        // A controller is kept so the activity can be paused and stopped later, which is what
        // writes the file.
        ActivityController<SideNavigationActivity> app = Screens.controller(SideNavigationActivity.class, Screens.launcher());
        MathWorkspace first = MathWorkspace.getInstance(context);
        // no file yet: the sample content is loaded
        assertFalse(new File(context.getFilesDir(), "mathematics.xml").exists());
        // The samples hold two calculations; the function counts are only recorded here, to be
        // compared after reloading.
        assertEquals(2, first.getCalcs().size());
        int functions = first.getFunctions().size();
        int namedFunctions = first.getNamedFunctions().size();

        // The current calculation is sample index 1, which the assertions after the restart rely
        // on.
        first.getCurrentCalc().setTitle("Rent");
        StatisticSeries list = new StatisticSeries();
        list.setName("heights");
        list.addValue(1.5);
        list.addValue(2.0);
        first.getLists().add(list);
        FormulaFolder folder = new FormulaFolder();
        folder.name = "School";
        folder.enabled = true;
        FavoriteItem item = new FavoriteItem();
        // A formula item at index 1 points at the calculation renamed to "Rent", which is the
        // label checked after reloading.
        item.type = FavoriteItem.TYPE_FORMULA;
        item.index = 1;
        folder.items.add(item);
        first.getFavorites().add(folder);
        // Variables live in AppState rather than in the workspace, yet they must come back after
        // the restart too.
        AppState.getInstance().setVariable("rate", 0.25);
        // leaving the app stops its page, which saves the workspace
        app.pause().stop();

        // a new process: nothing in memory, everything read back from the file
        Screens.fresh();
        Screens.launch();
        MathWorkspace second = MathWorkspace.getInstance(context);

        // A different instance shows that the values were read from the file rather than kept in
        // memory.
        assertTrue(second != first);
        assertEquals(2, second.getCalcs().size());
        assertEquals("Rent", second.getCalcs().get(1).getTitle());
        assertEquals(first.getCalcs().get(1).getTerms().size(), second.getCalcs().get(1).getTerms().size());
        assertEquals(functions, second.getFunctions().size());
        assertEquals(namedFunctions, second.getNamedFunctions().size());
        assertEquals(1, second.getLists().size());
        assertEquals("heights", second.getLists().get(0).getName());
        // Index 1 is the second value added, 2.0.
        assertEquals(2.0, second.getLists().get(0).getValue(1), 0.0);
        assertEquals(1, second.getFavorites().size());
        assertEquals("School", second.getFavorites().get(0).name);
        assertTrue(second.getFavorites().get(0).enabled);
        assertEquals("Rent", ((FavoriteItem) second.getFavorites().get(0).items.get(0)).getLabel(context));
        assertEquals(0.25, AppState.getInstance().getVariable("rate"), 0.0);
    }

    @Test
    public void brokenFileFallsBackToSamplesAndBrokenSectionIsSkipped() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // A file cut off inside an element cannot be parsed, so the samples with their two
        // calculations are loaded instead.
        write(context, "<mathematics><calcs><calc n=\"a\">");
        Screens.fresh();
        assertEquals(2, MathWorkspace.getInstance(context).getCalcs().size());

        // Well-formed, but without calcs and with a list entry that yields no list; the favourites
        // section after it must still be read.
        write(context, "<mathematics><lists><l p=\"0\"/></lists><favs><fl n=\"F\" p=\"0\"/></favs></mathematics>");
        Screens.fresh();
        MathWorkspace workspace = MathWorkspace.getInstance(context);
        assertEquals(0, workspace.getCalcs().size());
        assertEquals(0, workspace.getLists().size());
        assertEquals("F", workspace.getFavorites().get(0).name);
    }

    private static void write(Context context, String xml) throws IOException {
        // Writes the same file the app uses in getFilesDir, replacing any earlier content.
        FileOutputStream out = context.openFileOutput("mathematics.xml", Context.MODE_PRIVATE);
        out.write(xml.getBytes());
        out.close();
    }
}
