/*
 * Runnable that dismisses the owning calculation thread's progress dialog, ignoring any exception
 * the dismissal throws.
 */
package unnamed;

public class DismissDialogTask implements Runnable {
    public final CalculationThread owner;

    public DismissDialogTask(CalculationThread owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.progressDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
