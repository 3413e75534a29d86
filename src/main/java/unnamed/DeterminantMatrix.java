/*
 * Square matrix node whose value is its determinant, drawn between two vertical lines instead of
 * brackets and printed as det(...). Evaluation goes through determinant, which uses closed
 * formulas up to 3×3 and cofactor expansion above that, recursing on minors filled with plain
 * numbers.
 */
package unnamed;

import android.graphics.Canvas;

public class DeterminantMatrix extends Matrix {

    public DeterminantMatrix() {
        this(2);
    }

    public DeterminantMatrix(int size) {
        super(size, size);
        bracketed = false;
    }

    @Override
    public double evaluate() {
        return scale * determinant(this);
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        // getWidth reserves 4 extra pixels for the two lines, and the cells are shifted 2 pixels
        // right so they sit between them.
        super.setPosition(x, y);

        //placeholder for det instead of parantheses, make space
        bracketed = false;

        //draw left line
        canvas.drawLine(x + 0, y + 0, x + 0, y + this.getHeight() - 1, paint);

        //draw cells
        super.draw(canvas, x + 2, y + 0);

        //draw right line
        canvas.drawLine(x + this.getWidth() - 1, y + 0, x + this.getWidth() - 1, y + this.getHeight() - 1, paint);

    }

    /**
     * Throws EvaluationException for a non-square matrix; every cell of m is evaluated, so an
     * evaluation failure in any cell propagates out of here.
     */
    public final double determinant(Matrix m) {
        if (m.rows != m.cols) {
            // the checked exception is thrown without being declared
            throw sneakyThrow(new EvaluationException("Matrix muss quadratisch sein!"));
        }
        if (m.rows == 1)
            return m.cells[0][0].evaluate();
        else if (m.rows == 2)
            return m.cells[0][0].evaluate() * m.cells[1][1].evaluate() - m.cells[0][1].evaluate() * m.cells[1][0].evaluate();
        else if (m.rows == 3)
            return m.cells[0][0].evaluate() * m.cells[1][1].evaluate() * m.cells[2][2].evaluate() +
                    m.cells[1][0].evaluate() * m.cells[2][1].evaluate() * m.cells[0][2].evaluate() +
                    m.cells[2][0].evaluate() * m.cells[0][1].evaluate() * m.cells[1][2].evaluate() -
                    m.cells[0][2].evaluate() * m.cells[1][1].evaluate() * m.cells[2][0].evaluate() -
                    m.cells[1][2].evaluate() * m.cells[2][1].evaluate() * m.cells[0][0].evaluate() -
                    m.cells[2][2].evaluate() * m.cells[0][1].evaluate() * m.cells[1][0].evaluate();
        else {
            double det = 0;
            boolean positive = true;
            // Expands along cells[y][0] with alternating signs, and each minor drops index y and
            // column 0. For a 4×4 and y = 1, minor rows 0, 1, 2 read source rows 0, 2, 3, and
            // minor column c reads source column c + 1.
            for (int y = 0; y < m.rows; y++) {
                double d = m.cells[y][0].evaluate();
                //create
                Matrix mi = new Matrix(m.rows - 1, m.cols - 1);
                for (int r = 0; r < mi.rows; r++)
                    for (int c = 0; c < mi.cols; c++)
                        mi.cells[r][c].setNumber(m.cells[y <= r ? r + 1 : r][c + 1].evaluate());

                // The minor holds numeric copies made with setNumber, so the recursion works on
                // plain values and bottoms out in the 3×3 formula.
                double sub = determinant(mi);
                d *= sub;
                if (positive) det += d;
                else det -= d;
                positive = !positive;
            }
            return det;
        }
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public CalcResult evaluateSymbolic() {
        return new CalcResult(evaluate());
    }

    @Override
    public int getWidth() {
        return super.getWidth() + 4;
    }

    @Override
    public String toString() {
        return "det(" + super.toString() + ")";
    }

    /**
     * The generic cast lets a checked exception leave without a throws clause. The
     * RuntimeException return type is never produced; it only lets callers write throw
     * sneakyThrow(...) so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
