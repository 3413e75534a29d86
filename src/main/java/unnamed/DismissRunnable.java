/*
 * Runnable that dismisses the progress dialog held by the SolveThread's owner, swallowing any
 * exception from that step, and then refreshes that owner's displays.
 */
package unnamed;

public class DismissRunnable implements Runnable {

    public final SolveThread owner;

    public DismissRunnable(SolveThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.owner.progressDialog.dismiss();
        } catch (Exception e) {
            // ignored
        }
        owner.owner.refreshDisplays();
    }
}
