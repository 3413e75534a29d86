/*
 * Solves the equations of every EquationEditor in CalculatorFragment4.calculations on a background
 * thread, and hands all UI work back through runOnUiThread. Each editor's root is split into
 * equations, and all of them go into one Solver. Dismissal of the progress dialog is posted before
 * the result is checked. A non-null result becomes a new Solution with the extracted terms and
 * formatted LaTeX, which takes the place of the storage's current nonlinear equation before the
 * storage is saved. A null result posts a toast instead.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.List;

public class CalculationThread extends Thread {
    
    public final CalculatorFragment4 owner;
    public final ProgressDialog progressDialog;

    public CalculationThread(final CalculatorFragment4 owner, final ProgressDialog progressDialog) {
        super();
        
        this.owner = owner;
        this.progressDialog = progressDialog;
    }
    
    @Override
    public void run() {
    
        final Solver solver = new Solver();
            
        for (final Object o : CalculatorFragment4.calculations) {
            solver.addEquations(Equation.split(((EquationEditor) o).getRoot()));
        }

        final List result = solver.solve();
        CalculatorFragment4.activityOf(owner).runOnUiThread(new DismissDialogTask(this));

        if (result != null) {
                
            final Solution entry = new Solution();

            entry.setTerms(ExpressionConverter2.extractExpressions(CalculatorFragment4.calculations));
            entry.setLatex(CalculatorFragment4.formatStackOf(owner, result));

            // Removing the current entry before adding the new one means an edited equation is
            // replaced, not stored twice.
            CalculatorFragment4.storageOf(owner).getNonlinearEquations().remove(CalculatorFragment4.storageOf(owner).getCurrentNonlinearEquation());
            CalculatorFragment4.storageOf(owner).getNonlinearEquations().add(entry);
                
            CalculatorFragment4.storageOf(owner).saveToFile(CalculatorFragment4.activityOf(owner));

            // The screen is closed only when the fragment has a listener set.
            if (CalculatorFragment4.listenerOf(owner) != null) {
                CalculatorFragment4.activityOf(owner).runOnUiThread(new CloseScreenRunnable(CalculatorFragment4.listenerOf(owner)));
            }
        } else {
            CalculatorFragment4.activityOf(owner).runOnUiThread(new ShowToastRunnable(this));
        }
    }
}
