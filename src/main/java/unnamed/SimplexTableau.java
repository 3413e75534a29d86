/*
 * Keeps a simplex exchange tableau in a PivotTable and solves it by exchange steps. PivotTable is
 * addressed column first, row second, and its last column, named "1", holds the constants.
 * initialize names columns x1, x2, … and rows y1, y2, …, negates the constant column and pivots
 * variable by variable until no entry qualifies under isPivotElement. toString then prints every
 * row whose name starts with x as an equation in the names from variableNames.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SimplexTableau
{
    public boolean initialized;

    public PivotTable tableau;
    public int columnCount;
    public int variableCount;
    public List variableNames;


    public SimplexTableau(int variableCount, int columnCount)
    {
        this.initialized = false;
        this.tableau = null;
        this.variableNames = null;

        this.variableCount = variableCount;
        this.columnCount = columnCount;
        // initialize later uses columnCount as the row bound when it searches a column for a
        // pivot.
        this.tableau = new PivotTable(this.variableCount + 1, this.columnCount);
    }

    public double getLastRowValue(int i)
    {
        return tableau.getValue(tableau.getColumnCount() - 1, i);
    }

    public final String resolveVariable(String name)
    {
        // Strips the one-letter prefix and counts from 1: "x3" gives index 2, the third entry of
        // variableNames; a non-integer rest makes parseInt throw.
        int id = Integer.parseInt(name.substring(1, name.length())) - 1;
        return (String) variableNames.get(id);
    }

    public final void negateObjectiveRow()
    {
        for (int i = 0; i < tableau.getRowCount(); i++)
            setLastRowValue(i, -1D * getLastRowValue(i));
    }

    public void setLastRowValue(int i, double val)
    {
        tableau.setValue(tableau.getColumnCount() - 1, i, val);
    }

    public final void pivot(int col, int row) throws InvalidInputException
    {
        if( !isPivotElement(col, row) )
            throw new InvalidInputException("Ungültiges PivotElement");

        // All reads below go to oldTab, so entries already rewritten in newTab never feed later
        // ones.
        this.tableau.setSelection(col, row);
        PivotTable newTab = this.tableau.copy();
        PivotTable oldTab = this.tableau;

        // The pivot column and row swap names, which is how an x variable moves into a row and a y
        // into a column.
        newTab.setColumnName(col, oldTab.getRowName(row));
        newTab.setRowName(row, oldTab.getColumnName(col));

        double values = oldTab.getValue(col, row);
        for (int i = 0; i < oldTab.getColumnCount(); i++)
        {
            for (int j = 0; j < oldTab.getRowCount(); j++)
            {
                double pivotRow  = oldTab.getValue( col, j );
                double pivotCol  = oldTab.getValue( i, row );
                double curPivotT = oldTab.getValue( i, j );

                // With pivot 2: the pivot becomes 0.5; 4 in its column becomes 2; 6 in its row
                // becomes -3; any other 5, whose row holds 4 in the pivot column and whose column
                // holds 6 in the pivot row, becomes 5 - 4 * 6 / 2 = -7.
                if ((i == col) && (j == row))
                    newTab.setValue(i, j, 1D / values);
                else if (i == col)
                    newTab.setValue(i, j, curPivotT / values);
                else if (j == row)
                    newTab.setValue(i, j, -curPivotT / values);
                else
                    newTab.setValue(i, j, curPivotT -
                                    pivotRow * pivotCol / values);
            }

        }

        this.tableau = newTab;
    }

    public void setValue(int i, int j, double val)
    {
        // Callers give row first; the swap passes column first, so setValue(2, 0, v) writes column
        // 0, row 2.
        int t = i;
        i = j;
        j = t;
        tableau.setValue(i, j, val);
    }

    public void setVariableNames(List varNT)
    {
        // A null list is ignored. initialize replaces the list with x1, x2, … on its first run, so
        // custom names must be set after it.
        if (varNT != null) {
            this.variableNames = varNT;
        }
    }

    public double getValue(int i, int j)
    {
        int t = i;
        i = j;
        j = t;
        return tableau.getValue(i, j);
    }

    /**
     * The entry at column i, row j qualifies only if it is nonzero, its column name does
     * not start with "y", and its row name does not start with "x". Empty names make substring
     * throw.
     */
    public final boolean isPivotElement(int i, int j)
    {
        if (tableau.getValue(i, j) == 0D)
            return false;
        if (tableau.getColumnName(i).substring(0, 1).equals("y"))
            return false;
        return !tableau.getRowName(j).substring(0, 1).equals("x");
    }

    public final int countPivotElements()
    {
        // Zero means no further exchange step is possible; initialize stops there, and only then
        // does toString print.
        int result = 0;
        for (int i = 0; i < tableau.getColumnCount(); i++)
            for (int j = 0; j < tableau.getRowCount(); j++)
                if (isPivotElement(i, j))
                    result++;

        return result;
    }

    public String getLabel(int index)
    {
        return tableau.getRowName(index);
    }

    public void initialize() throws InvalidInputException
    {
        if (initialized)
            return;

        variableNames = new ArrayList();
        for (int i = 0; i < (tableau.getColumnCount() - 1); i++)
        {
            tableau.setColumnName(i, "x" + String.valueOf(i + 1));
            variableNames.add("x" + String.valueOf(i + 1));
        }

        tableau.setColumnName(tableau.getColumnCount() - 1, "1");
        for (int i = 0; i < tableau.getRowCount(); i++)
            tableau.setRowName(i, "y" + String.valueOf(i + 1));

        negateObjectiveRow();
        String allvars[] = new String[variableCount];
        for (int i = 0; i < allvars.length; i++)
            allvars[i] = "x" + String.valueOf(i + 1);

        // Tries x1, x2, … in order: for each, the first column still named so among the first
        // variableCount columns is pivoted at its first qualifying row; breaking label0 ends the
        // column search. A variable already moved into a row has no column of that name left, so
        // nothing happens for it. It stops early once no pivot element remains.
        int var = 0;
        do
        {
            if (!(var >= allvars.length))
            {
                int i;
                label0:
                {
                    for (i = 0; i < variableCount; i++)
                    {
                        if (!tableau.getColumnName(i).equals(allvars[var]))
                            continue;
                        for (int j = 0; j < columnCount; j++)
                        {
                            if (!isPivotElement(i, j))
                                continue;
                            pivot(i, j);
                            break;
                        }
                        break label0;
                    }

                }
                if (countPivotElements() != 0)
                {
                    var++;
                    continue;
                }
            }
            initialized = true;
            return;
        } while (true);
    }

    
    public String toString()
    {
        StringBuilder cBuilder = new StringBuilder();
        DecimalFormat df = new DecimalFormat("0.#####");
        // With variableNames [a, b], row x2 with constant 0 and -1 in column x1 prints "b = - a ".
        if (countPivotElements() == 0)
        {
            for (int i = 0; i < tableau.getRowCount(); i++)
            {
                double val = tableau.getValue(tableau.getColumnCount() - 1, i);
                String name = tableau.getRowName(i);
                if (!name.substring(0, 1).equals("x"))
                    continue;
                // A nonzero constant is printed first, then the row's combination of the x columns.
                cBuilder.append(resolveVariable(name) + " = ");
                int etwas = 0;
                if (val != 0.0D)
                {
                    Fraction f = null;
                    try
                    {
                        // Only the absolute value is converted, so the sign is added by hand; if
                        // conversion fails, DecimalFormat prints the signed value with no trailing
                        // space.
                        f = FractionConverter.toFraction(Double.valueOf(Math.abs(val)));
                    }
                    catch(MathException exc) {}
                    if (f != null)
                        cBuilder.append((val >= 0.0D ? "" : "-") + f.toString() + " ");
                    else
                        cBuilder.append(df.format(val));
                    etwas++;
                }
                {
                    for (int j = 0; j < tableau.getColumnCount(); j++)
                    {
                        String cname = tableau.getColumnName(j);
                        if (!cname.substring(0, 1).equals("x"))
                            continue;
                        double ntemp = tableau.getValue(j, i);
                        if (ntemp != 0.0D)
                        {
                            // A space is added only if the text does not end with one; "+" appears
                            // only after something counted in etwas.
                            cBuilder.append((cBuilder.charAt(cBuilder.length() - 1) == ' ' ? "" : " ") + (ntemp < 0.0D ? "-" : etwas <= 0 ? "" : "+") + " ");
                            if (Math.abs(ntemp) != 1.0D)
                            {
                                Fraction f = null;
                                try
                                {
                                    f = FractionConverter.toFraction(Double.valueOf(Math.abs(ntemp)));
                                }
                                catch(MathException exc) {}
                                if (f != null)
                                    cBuilder.append(f.toString() + " ");
                                else
                                    cBuilder.append(df.format(Math.abs(ntemp)));
                            }
                            cBuilder.append(resolveVariable(cname) + " ");
                        }
                        // Counts each x column visited, zero or not, so "0" is written only when
                        // the constant is zero and the row meets no x column.
                        etwas++;
                    }

                    if (etwas == 0)
                        cBuilder.append("0");
                }
                cBuilder.append("\n");
            }

        }
        return cBuilder.toString();
    }
}
