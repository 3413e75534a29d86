/*
 * A row vector stored as a one-row Matrix, whose evaluate gives its Euclidean length. Static
 * helpers build new vectors for normalizing, component products and the three-component cross
 * product, or return a dot product.
 */
package unnamed;

public class VectorMatrix extends Matrix {

	public VectorMatrix(int msize) {
		super(1, msize);
	}

	/**
	 * Divides each component by the length, e.g. (3,4) has length 5 and becomes (0.6,0.8); a zero
	 * vector gives NaN components.
	 */
	public static Matrix normalize(Matrix m) {
		Matrix result = new VectorMatrix(m.cols);
		double x = m.evaluate();
		for (int i = 0; i < m.cols; i++) {
			result.cells[0][i].setNumber(m.cells[0][i].evaluate() / x);
		}
		return result;
	}

	public static Matrix componentProduct(Matrix m1, Matrix m2) {
		// The size comes from m1, so m2 needs at least as many components.
		Matrix result = new VectorMatrix(m1.cols);
		for (int i = 0; i < m1.cols; i++) {
			result.cells[0][i].setNumber(m1.cells[0][i].evaluate() * m2.cells[0][i].evaluate());
		}
		return result;
	}

	public static double scalarProduct(Matrix m1, Matrix m2) {
		double v = 0.0;
		// Any exception, such as m2 having fewer components, gives 0.
		try {
			for (int i = 0; i < m1.cols; i++) {
				v += m1.cells[0][i].evaluate() * m2.cells[0][i].evaluate();
			}
		} catch (Exception ex) {
			return 0.0;
		}
		return v;
	}

	public static Matrix crossProduct(Matrix m1, Matrix m2) {
		// Reads components 0 to 2 only. For (1,0,0) and (0,1,0): x1 = 0·0 − 0·1 = 0, x2 = −(1·0 −
		// 0·0) = 0, x3 = 1·1 − 0·0 = 1, giving (0,0,1).
		Matrix result = new VectorMatrix(m1.cols);

		double x1 = m1.cells[0][1].evaluate() * m2.cells[0][2].evaluate()
				- m1.cells[0][2].evaluate() * m2.cells[0][1].evaluate();
		double x2 = m1.cells[0][0].evaluate() * m2.cells[0][2].evaluate()
				- m1.cells[0][2].evaluate() * m2.cells[0][0].evaluate();
		double x3 = m1.cells[0][0].evaluate() * m2.cells[0][1].evaluate()
				- m1.cells[0][1].evaluate() * m2.cells[0][0].evaluate();
		// x2 was computed as a0·b2 − a2·b0; negating it gives the cross product's middle term
		// a2·b0 − a0·b2.
		x2 = -x2;

		result.cells[0][0].setNumber(x1);
		result.cells[0][1].setNumber(x2);
		result.cells[0][2].setNumber(x3);

		return result;
	}

	@Override
	public double evaluate() {
		double sum = 0.0;
		// Sums the squares of every cell, e.g. (3,4) gives sqrt(9 + 16) = 5.
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				sum += Math.pow(cells[i][j].evaluate(), 2.0);
			}
		return Math.sqrt(sum);
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("vector(");
		// Components are joined by semicolons inside vector( ), with none after the last.
		for (int i = 0; i < cols; i++) {
			buf.append(cells[0][i].toString());
			if (i + 1 < cols) {
				buf.append(";");
			}
		}
		buf.append(")");
		return buf.toString();

	}
}
