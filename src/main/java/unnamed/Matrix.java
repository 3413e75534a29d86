/*
 * Expression node holding a grid of expression cells, each starting as the value 0. Static
 * arithmetic builds new matrices of numeric results: it reads cells through evaluate and writes
 * them with setNumber. Drawing lays the first index out horizontally and the second vertically,
 * centering each cell in its slot. toArray and setValues share one order, first index fastest, so
 * their arrays round-trip.
 */
package unnamed;

import android.graphics.Canvas;

public class Matrix extends ExpressionNode {
    public ExpressionNode[][] cells;
    public int rows;
    public int cols;
    public int colSpacing;
    public int rowSpacing;

    public Matrix(int m, int n) {
        cells = new ExpressionNode[m][];

        rows = m;
        cols = n;

        colSpacing = 8;
        rowSpacing = 2;

        for (int c = 0; c < rows; c++) {
            cells[c] = new ExpressionNode[cols];
            for (int i = 0; i < cols; i++)
                cells[c][i] = new ValueNode("0");
        }

        // Brackets are on by default; DeterminantMatrix turns them off.
        bracketed = true;
    }

    /**
     * The inverse check allows for the rounding of the stored cells; a singular matrix raises
     * NoInverseException.
     */
    public static Matrix inverse(Matrix m) throws NoInverseException, InvalidInputException {
        // Cells are written with row and column swapped and read back below with the same swap, so
        // the two transpositions cancel.
        SimplexTableau t = new SimplexTableau(m.rows, m.cols);

        //fill inverse tableau of given matrix with values
        for (int r = 0; r < m.rows; r++)
            for (int c = 0; c < m.cols; c++)
                t.setValue(c, r, m.cells[r][c].evaluate());

        //calculate inverse tableau
        t.initialize();

        //construct inverse matrix
        Matrix inverse = new Matrix(m.rows, m.cols);

        for (int r = 0; r < m.rows; r++)
            for (int c = 0; c < m.cols; c++)
                inverse.cells[r][c].setNumber(t.getValue(c, r));

        //proof inverse property
        if (!multiply(m, inverse).isIdentity()) {
            throw new NoInverseException("No Inverse Matrix found");
        }

        return inverse;
    }

    public static Matrix addScalar(Matrix m, double right) {
        Matrix mn;
        // A single row of 2 or 3 entries comes back as a VectorMatrix; any other shape comes back
        // as a plain Matrix.
        if (m.rows == 1 && (m.cols == 3 || m.cols == 2))
            mn = new VectorMatrix(m.cols);
        else
            mn = new Matrix(m.rows, m.cols);

        for (int r = 0; r < m.rows; r++)
            for (int c = 0; c < m.cols; c++)
                mn.cells[r][c].setNumber(m.cells[r][c].evaluate() + right);

        return mn;
    }

    public static Matrix add(Matrix left, Matrix right) {
        Matrix mn;
        // right must be at least as large as left in both indexes. A single row of fewer than 4
        // entries yields a VectorMatrix.
        if (left.rows == 1 && left.cols < 4)
            mn = new VectorMatrix(left.cols);
        else
            mn = new Matrix(left.rows, left.cols);

        for (int r = 0; r < left.rows; r++)
            for (int c = 0; c < left.cols; c++)
                mn.cells[r][c].setNumber(left.cells[r][c].evaluate() + right.cells[r][c].evaluate());

        return mn;
    }

    public static Matrix multiplyScalar(Matrix m, double right) {
        Matrix mn;
        // Same shape rule as add: one row of fewer than 4 entries becomes a VectorMatrix.
        if (m.rows == 1 && m.cols < 4)
            mn = new VectorMatrix(m.cols);
        else
            mn = new Matrix(m.rows, m.cols);

        for (int r = 0; r < m.rows; r++)
            for (int c = 0; c < m.cols; c++)
                mn.cells[r][c].setNumber(m.cells[r][c].evaluate() * right);

        return mn;
    }

    /**
     * Result entry [y][x] is the sum over i < left.rows of left[i][x] * right[y][i], so right.cols
     * must be at least left.rows. With both operands holding cells[0] = {1, 2} and cells[1] = {3,
     * 4}, entry [0][0] is 1*1 + 3*2 = 7. The result is always a plain Matrix.
     */
    public static Matrix multiply(Matrix left, Matrix right) {
        Matrix mn;
        mn = new Matrix(right.rows, left.cols);

        for (int x = 0; x < mn.cols; x++)
            for (int y = 0; y < mn.rows; y++) {
                double sum = 0;
                for (int i = 0; i < left.rows; i++)
                    sum += left.cells[i][x].evaluate() * right.cells[y][i].evaluate();
                mn.cells[y][x].setNumber(sum);
            }

        return mn;
    }

    public static Matrix subtractScalar(Matrix m, double right) {
        Matrix mn;
        if (m.rows == 1 && m.cols < 4)
            mn = new VectorMatrix(m.cols);
        else
            mn = new Matrix(m.rows, m.cols);

        for (int r = 0; r < m.rows; r++)
            for (int c = 0; c < m.cols; c++)
                mn.cells[r][c].setNumber(m.cells[r][c].evaluate() - right);

        return mn;
    }

    /**
     * Element-wise left minus right over left's size, using the same VectorMatrix rule as add.
     */
    public static Matrix subtract(Matrix left, Matrix right) {
        Matrix mn;
        if (left.rows == 1 && left.cols < 4)
            mn = new VectorMatrix(left.cols);
        else
            mn = new Matrix(left.rows, left.cols);

        for (int r = 0; r < left.rows; r++)
            for (int c = 0; c < left.cols; c++)
                mn.cells[r][c].setNumber(left.cells[r][c].evaluate() - right.cells[r][c].evaluate());

        return mn;
    }

    @Override
    public double evaluate() {
        return 0.0;
    }

    @Override
    public void setFontScale(float scale) {
        super.setFontScale(scale);

        // The scale is pushed to every cell, so the sizes read by rowWidth and columnHeight follow
        // it.
        for (int c = 0; c < cols; c++)
            for (int r = 0; r < rows; r++)
                cells[r][c].setFontScale(scale);
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        super.setPosition(x, y);

        // The left bracket is sized to the matrix height less 2, and its width also places the
        // right bracket further down.
        TextElement bracket = new TextElement("(", getHeight() - 2);
        int x0 = 0;

        //draw left bracket
        if (needsParentheses()) {
            // The baseline offset lines the bracket up with the matrix, clamped at 0 so it never
            // starts above the top.
            int py = getBaseline() - bracket.getBaseline();
            if (py < 0) py = 0;

            bracket.draw(canvas, x + x0, y + py);

            x0 += bracket.getWidth();
        }

        int y0 = 0;

        //draw cells
        for (int c = 0; c < cols; c++) {
            int colHeight = columnHeight(c);

            int py = y0 + colHeight / 2;
            int x1 = x0;

            for (int r = 0; r < rows; r++) {
                int celWidth = rowWidth(r);
                int px = x1 + celWidth / 2;
                ExpressionNode cel = cells[r][c];
                cel.draw(canvas, x + px - cel.getWidth() / 2, y + py - cel.getHeight() / 2);

                x1 += celWidth + colSpacing;
            }

            y0 += colHeight + rowSpacing;
        }

        x0 = getWidth() - bracket.getWidth();

        //draw right bracket
        if (needsParentheses()) {
            bracket = new TextElement(")", getHeight() - 2);
            int py = getBaseline() - bracket.getBaseline();
            if (py < 0) py = 0;

            bracket.draw(canvas, x + x0, y + py);

            bracket.getWidth();
        }
    }

    /**
     * Reads values in toArray's order, first index fastest, so values needs at least rows * cols
     * entries.
     */
    public void setValues(double[] values) {
        int idx = 0;
        for (int x = 0; x < cols; x++)
            for (int y = 0; y < rows; y++)
                cells[y][x].setNumber(values[idx++]);
    }

    /**
     * Widest cell among cells[row][*], used as that slot's width when drawing.
     */
    public int rowWidth(int row) {
        int xMax = 0;

        for (int x = 0; x < cols; x++)
            if (xMax < cells[row][x].getWidth())
                xMax = cells[row][x].getWidth();

        return xMax;
    }

    /**
     * Tallest cell among cells[*][column], used as that band's height.
     */
    public int columnHeight(int column) {
        int yMax = 0;

        for (int y = 0; y < rows; y++)
            if (yMax < cells[y][column].getHeight()) yMax = cells[y][column].getHeight();

        return yMax;
    }

    @Override
    public int getHeight() {
        // Sum of band heights plus one rowSpacing between bands: heights 20 and 30 give 20 + 30 +
        // 2 = 52. The floor of 1 keeps an empty matrix sized.
        int height = (cols - 1) * rowSpacing;
        for (int i = 0; i < cols; i++)
            height += columnHeight(i);

        if (height <= 0) height = 1;
        return height;
    }

    @Override
    public int getWidth() {
        // Sum of slot widths plus colSpacing between slots, plus two bracket widths when brackets
        // show: widths 10 and 14 give 10 + 14 + 8 = 32 before brackets.
        int width = (rows - 1) * colSpacing;

        for (int i = 0; i < rows; i++)
            width += rowWidth(i);

        //add parantheses size
        if (needsParentheses()) width += new TextElement("(", getHeight()).getWidth() * 2;

        if (width <= 0) width = 1;
        return width;
    }

    @Override
    public String toString() {
        // Groups entries by second index, with | between groups and ; inside a group: cells[0] =
        // {a, b} and cells[1] = {c, d} print as matrix(a;c|b;d).
        StringBuilder s = new StringBuilder("matrix(");

        for (int x = 0; x < cols; x++) {
            for (int y = 0; y < rows; y++) {
                s.append(cells[y][x].toString());
                if (y + 1 < rows) s.append(";");
            }

            if (x + 1 < cols) s.append("|");
        }

        return s.append(")").toString();
    }

    public double[] toArray() {
        double[] a = new double[rows * cols];

        int idx = 0;
        for (int x = 0; x < cols; x++)
            for (int y = 0; y < rows; y++)
                a[idx++] = cells[y][x].evaluate();

        return a;
    }

    public boolean isIdentity() {
        if (rows != cols) return false;

        for (int c = 0; c < cols; c++)
            for (int r = 0; r < rows; r++)
                if (c == r) {
                    // Cells hold up to 7 decimals, so products are compared within 1e-4.
                    if (Math.abs(cells[r][c].evaluate() - 1) > 1e-4)
                        return false;
                } else {
                    if (Math.abs(cells[r][c].evaluate()) > 1e-4)
                        return false;
                }
        return true;
    }
}
