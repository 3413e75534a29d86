package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import de.brilefen.mathematics.gui.activity.matrix.LinearAlgebraActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import unnamed.ExpressionListFragment;
import unnamed.ExpressionNode;
import unnamed.Matrix;
import unnamed.VectorMatrix;

/** The linear-algebra screen, with matrices, vectors and determinants typed on the matrix entry screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolsLinearAlgebraTest {
    private LinearAlgebraActivity screen;

    @Before
    public void open() {
        ExpressionListFragment.terms.clear();
        ExpressionListFragment.editor.reset();
        screen = ToolsScreens.start(LinearAlgebraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinearAlgebraActivity.class));
    }

    /** The value right of "=" on the newest result line. */
    private static ExpressionNode lastResult() {
        List<ExpressionNode> terms = ExpressionListFragment.terms;
        List<ExpressionNode> line = terms.get(terms.size() - 1).children;
        return line.get(line.size() - 1);
    }

    /** The drawn rows of a matrix, top to bottom (its first index runs across). */
    private static String rows(Matrix m) {
        StringBuilder s = new StringBuilder();
        for (int y = 0; y < m.cols; y++) {
            double[] row = new double[m.rows];
            for (int x = 0; x < m.rows; x++) {
                row[x] = m.cells[x][y].evaluate();
            }
            s.append(Arrays.toString(row));
        }
        return s.toString();
    }

    private static Matrix inserted() {
        List<ExpressionNode> line = ExpressionListFragment.editor.getRoot().children;
        return (Matrix) line.get(line.size() - 1);
    }

    /** Drawer page 10: the determinant typed on the entry screen comes back to the page. */
    @Test
    public void determinantOnPage10() {
        SideNavigationActivity app = ToolsScreens.page(10);
        ToolsScreens.enterMatrix(app, "det", 2, 2, "1", "2", "3", "4");
        ToolsScreens.press(app, "=");
        assertEquals(-2.0, lastResult().evaluate(), 1e-9);
    }

    @Test
    public void inverse() {
        ToolsScreens.enterMatrix(screen, "Matrix", 2, 2, "2", "0", "0", "4");
        ToolsScreens.press(screen, "A⁻¹", "=");
        assertEquals("[0.5, 0.0][0.0, 0.25]", rows((Matrix) lastResult()));
    }

    /** Cells hold 7 decimals: the product check must not call an invertible matrix singular. */
    @Test
    public void inverseWithRoundedCells() {
        ToolsScreens.enterMatrix(screen, "Matrix", 2, 2, "5", "3", "2", "7");
        ToolsScreens.press(screen, "A⁻¹", "=");
        assertEquals(7 / 29.0, ((Matrix) lastResult()).cells[0][0].evaluate(), 1e-6);
    }

    @Test
    public void singularMatrixHasNoInverse() {
        ToolsScreens.enterMatrix(screen, "Matrix", 2, 2, "1", "2", "2", "4");
        ToolsScreens.press(screen, "A⁻¹", "=");
        assertEquals(0, ExpressionListFragment.terms.size());
    }

    /** A non-square matrix arrives as typed, row by row, and a vector with all its components. */
    @Test
    public void shapesArriveAsTyped() {
        ToolsScreens.enterMatrix(screen, "Matrix", 3, 2, "1", "2", "3", "4", "5", "6");
        assertEquals("[1.0, 2.0, 3.0][4.0, 5.0, 6.0]", rows(inserted()));
        ToolsScreens.press(screen, "C");
        ToolsScreens.enterMatrix(screen, "Vector", 0, 0, "1", "-2", "3");
        assertSame(VectorMatrix.class, inserted().getClass());
        assertEquals("[1.0][-2.0][3.0]", rows(inserted()));
    }

    /** Squaring the sum of two matrices squares the sum, not an empty matrix. */
    @Test
    public void squareOfASum() {
        ToolsScreens.enterMatrix(screen, "Matrix", 2, 2, "1", "0", "0", "1");
        ToolsScreens.press(screen, "+");
        ToolsScreens.enterMatrix(screen, "Matrix", 2, 2, "0", "1", "0", "0");
        ToolsScreens.press(screen, "A²", "=");
        assertEquals("[1.0, 2.0][0.0, 1.0]", rows((Matrix) lastResult()));
    }

    @Test
    public void vectorProducts() {
        ToolsScreens.enterMatrix(screen, "Vector", 0, 0, "1", "0", "0");
        ToolsScreens.press(screen, "×");
        ToolsScreens.enterMatrix(screen, "Vector", 0, 0, "0", "1", "0");
        ToolsScreens.press(screen, "=");
        assertEquals("[0.0][0.0][1.0]", rows((Matrix) lastResult()));
        ToolsScreens.enterMatrix(screen, "Vector", 0, 0, "3", "4", "0");
        ToolsScreens.press(screen, "|a|", "=");
        assertEquals(5.0, lastResult().evaluate(), 1e-9);
    }
}
