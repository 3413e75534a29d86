/*
 * Tests matrices and vectors on the linear-algebra screen. Each value is typed on the matrix entry
 * screen that the host starts for a result. The entry's result is handed back to the host, which
 * inserts the value into its editor. Results are then read from the static list of result lines
 * and compared cell by cell.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import de.brilefen.mathematics.gui.activity.matrix.LinearAlgebraActivity;
import de.brilefen.mathematics.gui.activity.matrix.MatrixActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.ExpressionListFragment;
import unnamed.ExpressionNode;
import unnamed.FunctionEditorFragment2;
import unnamed.Matrix;
import unnamed.VectorMatrix;

/** The linear-algebra screen, with matrices, vectors and determinants typed on the matrix entry screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolsLinearAlgebraTest {
    private LinearAlgebraActivity screen;

    @Before
    public void open() {
        Screens.fresh();
        // Each test starts with a fresh linear-algebra screen; the determinant test uses the
        // drawer page as host instead.
        screen = Screens.start(LinearAlgebraActivity.class);
    }

    /**
     * Answers the matrix entry that the host started with its insert key: picks the size on the
     * wheels (item 0 is size 2), types the values row by row and chooses "Insert".
     */
    private static void enterMatrix(Activity host, String insertKey, int columns, int rows, String... values) {
        // The insert key makes the host start the entry screen for a result, and that request is
        // taken next.
        Screens.press(host, insertKey);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // The entry screen is built from the same intent, so its result can be matched to the
        // request.
        MatrixActivity entry = Screens.start(MatrixActivity.class, request.intent);
        FunctionEditorFragment2 editor = entry.editor;
        // A column count of 0 leaves the wheels alone, which the vector calls use.
        if (columns > 0) {
            editor.cursorWheel.setCurrentItem(columns - 2);
            editor.valueWheel.setCurrentItem(rows - 2);
        }
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                // The arrow moves to the next cell, so the values fill the matrix in the order
                // given.
                Screens.press(entry, "→");
            }
            for (char c : values[i].toCharArray()) {
                // A typed '-' is sent as the "−" key.
                Screens.press(entry, c == '-' ? "−" : String.valueOf(c));
            }
        }
        shadowOf(entry).clickMenuItem(R.id.menu_clear);
        // The entry's result code and intent are delivered to the host, which then inserts the
        // value.
        shadowOf(host).receiveResult(request.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        Screens.idle();
    }

    /** The value right of "=" on the newest result line. */
    private static ExpressionNode lastResult() {
        // The result lines are held in a static list, so the host is not needed to read them.
        List<ExpressionNode> terms = ExpressionListFragment.terms;
        List<ExpressionNode> line = terms.get(terms.size() - 1).children;
        return line.get(line.size() - 1);
    }

    /** The drawn rows of a matrix, top to bottom (its first index runs across). */
    private static String rows(Matrix m) {
        StringBuilder s = new StringBuilder();
        // The outer loop runs to cols and the inner to rows, reading cells[x][y], so each string
        // segment is one drawn row.
        for (int y = 0; y < m.cols; y++) {
            double[] row = new double[m.rows];
            for (int x = 0; x < m.rows; x++) {
                row[x] = m.cells[x][y].evaluate();
            }
            s.append(Arrays.toString(row));
        }
        return s.toString();
    }

    /**
     * Before "=" the value just inserted is the last child of the editor's root.
     */
    private static Matrix inserted() {
        List<ExpressionNode> line = ExpressionListFragment.editor.getRoot().children;
        return (Matrix) line.get(line.size() - 1);
    }

    /** Drawer page 10: the determinant typed on the entry screen comes back to the page. */
    @Test
    public void determinantOnPage10() {
        SideNavigationActivity app = Screens.page(10);
        // det [[1,2],[3,4]] = 1·4 − 2·3 = −2.
        enterMatrix(app, "det", 2, 2, "1", "2", "3", "4");
        Screens.press(app, "=");
        assertEquals(-2.0, lastResult().evaluate(), 1e-9);
    }

    @Test
    public void inverse() {
        enterMatrix(screen, "Matrix", 2, 2, "2", "0", "0", "4");
        // The inverse of diag(2, 4) is diag(1/2, 1/4).
        Screens.press(screen, "A⁻¹", "=");
        assertEquals("[0.5, 0.0][0.0, 0.25]", rows((Matrix) lastResult()));
    }

    /** Cells hold 7 decimals: the product check must not call an invertible matrix singular. */
    @Test
    public void inverseWithRoundedCells() {
        // The determinant is 5·7 − 3·2 = 29, so the top-left cell of the inverse is 7/29.
        enterMatrix(screen, "Matrix", 2, 2, "5", "3", "2", "7");
        Screens.press(screen, "A⁻¹", "=");
        assertEquals(7 / 29.0, ((Matrix) lastResult()).cells[0][0].evaluate(), 1e-6);
    }

    @Test
    public void singularMatrixHasNoInverse() {
        // The determinant is 1·4 − 2·2 = 0, so no result line is added.
        enterMatrix(screen, "Matrix", 2, 2, "1", "2", "2", "4");
        Screens.press(screen, "A⁻¹", "=");
        assertEquals(0, ExpressionListFragment.terms.size());
    }

    /** Shrinking the matrix on the wheel moves a selection that lies outside it back to the first cell. */
    @Test
    public void shrinkingTheMatrixKeepsTheSelectionInside() {
        Screens.press(screen, "Matrix");
        MatrixActivity entry = Screens.start(MatrixActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        // Item 1 is size 3; the two arrows then move the selection to the third cell, which lies
        // outside a 2×2 matrix.
        entry.editor.cursorWheel.setCurrentItem(1);
        Screens.press(entry, "→", "→");
        entry.editor.cursorWheel.setCurrentItem(0);
        Screens.press(entry, "5");
        assertEquals(5.0, entry.editor.getFunction().cells[0][0].evaluate(), 0);
    }

    /** A non-square matrix arrives as typed, row by row, and a vector with all its components. */
    @Test
    public void shapesArriveAsTyped() {
        // Three columns and two rows, filled as 1, 2, 3 then 4, 5, 6.
        enterMatrix(screen, "Matrix", 3, 2, "1", "2", "3", "4", "5", "6");
        assertEquals("[1.0, 2.0, 3.0][4.0, 5.0, 6.0]", rows(inserted()));
        // Clears the line so the vector becomes the only inserted value.
        Screens.press(screen, "C");
        enterMatrix(screen, "Vector", 0, 0, "1", "-2", "3");
        assertSame(VectorMatrix.class, inserted().getClass());
        assertEquals("[1.0][-2.0][3.0]", rows(inserted()));
    }

    /** Squaring the sum of two matrices squares the sum, not an empty matrix. */
    @Test
    public void squareOfASum() {
        // [[1,0],[0,1]] + [[0,1],[0,0]] = [[1,1],[0,1]], and squaring that gives [[1,2],[0,1]].
        enterMatrix(screen, "Matrix", 2, 2, "1", "0", "0", "1");
        Screens.press(screen, "+");
        enterMatrix(screen, "Matrix", 2, 2, "0", "1", "0", "0");
        Screens.press(screen, "A²", "=");
        assertEquals("[1.0, 2.0][0.0, 1.0]", rows((Matrix) lastResult()));
    }

    @Test
    public void vectorProducts() {
        // (1,0,0) × (0,1,0) = (0,0,1).
        enterMatrix(screen, "Vector", 0, 0, "1", "0", "0");
        Screens.press(screen, "×");
        enterMatrix(screen, "Vector", 0, 0, "0", "1", "0");
        Screens.press(screen, "=");
        assertEquals("[0.0][0.0][1.0]", rows((Matrix) lastResult()));
        enterMatrix(screen, "Vector", 0, 0, "3", "4", "0");
        // |(3,4,0)| = √(9+16) = 5.
        Screens.press(screen, "|a|", "=");
        assertEquals(5.0, lastResult().evaluate(), 1e-9);
    }
}
