package unnamed;

/**
 * Holds a grid of doubles addressed as values[column][row], with a name for each column and row
 * and one selected cell. The size is fixed at construction. Every cell starts at 0.0, and names
 * default to col<i> and row<j>. The accessors ignore indices that are out of range: getters return
 * 0.0 or null and setters do nothing. copy builds a table of the same size and copies the names,
 * values and selection through these accessors.
 */
public class PivotTable {
	public int selectedRow = 0;
	public int selectedColumn = 0;

	public int columnCount = 0;
	public int rowCount = 0;
	public double[][] values = null;

	public String[] columnNames = null;
	public String[] rowNames = null;

	public PivotTable(int columnCount, int rowCount) {
		this.columnCount = columnCount;
		this.rowCount = rowCount;

		// The outer index is the column, so values[c] holds the rowCount entries of column c. With
		// zero columns the outer array is empty.
		this.values = new double[this.columnCount][];
		for (int i = 0; i < this.columnCount; i++) {
			this.values[i] = new double[this.rowCount];
			for (int j = 0; j < this.rowCount; j++) {
				this.values[i][j] = 0.0;
			}
		}

		this.columnNames = new String[this.columnCount];
		this.rowNames = new String[this.rowCount];

		setSelection(0, 0);

		for (int i = 0; i < this.columnCount; i++) {
			this.columnNames[i] = "col" + i;
		}

		for (int i = 0; i < this.rowCount; i++) {
			this.rowNames[i] = "row" + i;
		}
	}

	/**
	 * An out-of-range column or row gives 0.0, the same as an unset cell, so callers cannot tell
	 * the two apart.
	 */
	public double getValue(int column, int row) {
		if ((column < 0) || (column >= this.columnCount)) {
			return 0.0;
		}

		if ((row < 0) || (row >= this.rowCount)) {
			return 0.0;
		}

		return this.values[column][row];
	}

	public void setValue(int column, int row, double value) {
		if ((column < 0) || (column >= this.columnCount)) {
			return;
		}

		if ((row < 0) || (row >= this.rowCount)) {
			return;
		}

		this.values[column][row] = value;
	}

	public int getColumnCount() {
		return this.columnCount;
	}

	public String getColumnName(int column) {
		if ((column < 0) || (column >= this.columnCount)) {
			return null;
		}

		return this.columnNames[column];
	}

	public void setColumnName(int column, String name) {
		if ((column < 0) || (column >= this.columnCount)) {
			return;
		}

		this.columnNames[column] = name;
	}

	public int getRowCount() {
		return this.rowCount;
	}

	public String getRowName(int row) {
		if ((row < 0) || (row >= this.rowCount)) {
			return null;
		}

		return this.rowNames[row];
	}

	public void setRowName(int row, String name) {
		if ((row < 0) || (row >= this.rowCount)) {
			return;
		}

		this.rowNames[row] = name;
	}

	/**
	 * Takes the row first, unlike the column-first order of getValue and setValue. No bounds are
	 * checked, so any pair is stored.
	 */
	public void setSelection(int row, int column) {
		this.selectedRow = row;
		this.selectedColumn = column;
	}

	public PivotTable copy() {
		PivotTable table = new PivotTable(columnCount, rowCount);
		for (int i = 0; i < columnCount; i++) {
			table.setColumnName(i, getColumnName(i));
		}

		for (int i = 0; i < rowCount; i++) {
			table.setRowName(i, getRowName(i));
		}

		for (int i = 0; i < columnCount; i++) {
			for (int j = 0; j < rowCount; j++) {
				table.setValue(i, j, getValue(i, j));
			}
		}

		table.setSelection(selectedRow, selectedColumn);
		return table;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// Each row repeats the header of column names before its own line. A 2x2 table therefore
		// prints four lines, such as "PivotTable | col0 | col1 | " followed by "row0 | 0.0 | 0.0 |
		// ".
		for (int r = 0; r < rowCount; r++) {
			builder.append("PivotTable | ");
			for (int c = 0; c < columnCount; c++) {
				builder.append(getColumnName(c) + " | ");
			}

			builder.append("\n");
			builder.append(getRowName(r) + " | ");

			for (int c = 0; c < columnCount; c++) {
				builder.append(getValue(c, r));
				builder.append(" | ");
			}

			builder.append("\n");
		}

		return builder.toString();
	}
}
