package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds equations as rows. Until compute runs, matrix is null and format prints the equations one
 * per line.
 */
public class ExpressionTable {

    public List<Equation2> rows;

    public SimplexTableau matrix;

    public ExpressionTable() {
        rows = new ArrayList<Equation2>();
        matrix = null;
    }

    public String format(boolean readable) {
        StringBuilder sb = new StringBuilder();
        if (matrix == null) {
            for (Equation2 eq : rows) {
                sb.append(eq.toText(readable) + "\n");
            }
        } else {
            // Names are collected the same way compute orders its columns, so each label matches
            // its column while rows are unchanged.
            matrix.setVariableNames(collectEntries());
            sb.append(matrix.toString());
        }
        return sb.toString();
    }

    public List<String> collectEntries() {
        List<String> variables = new ArrayList<>();

        for (Equation2 eq : rows) {
            eq.collectVariables(variables);
        }
        return variables;
    }

    public void addRow(Equation2 equation) {
        this.rows.add(equation);
    }

    /**
     * Builds the tableau from the equations, one row per equation and one column per variable.
     */
    public void compute() throws InvalidInputException {

        // Brings the stored equations into the form "variable terms = constant" in place; a
        // row already in that form stays as it is, so compute can run again.
        for (Equation2 eq : rows) {
            eq.swapSides();
        }

        List<String> variables = collectEntries();

        matrix = new SimplexTableau(variables.size(), rows.size());

        int rowNumber = 0;
        for (Equation2 eq : rows) {
            int columnNumber = 0;
            for (String var : variables) {
                // Columns follow collectEntries order; for example, variables [x, y] put x in
                // column 0 and y in column 1.
                double value = eq.sumTermsNamed(var);
                matrix.setValue(rowNumber, columnNumber++, value);
            }
            // The coefficient sum fills the row's last value, and rowNumber advances only here.
            matrix.setLastRowValue(rowNumber++, eq.sumCoefficients());
        }

        matrix.initialize();
    }

    @Override
    public String toString() {
        return format(true);
    }
}
