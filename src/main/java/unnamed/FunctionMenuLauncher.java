/*
 * Closes the host activity's progress dialog, then starts FunctionMenuActivity from that activity.
 */
package unnamed;

import android.content.Intent;

import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;

public class FunctionMenuLauncher implements Runnable {

    public final TangentCalculator host;

    public FunctionMenuLauncher(TangentCalculator tangentCalculator) {
        this.host = tangentCalculator;
    }

    @Override
    public void run() {
        // Whatever dismiss throws is ignored, so the activity start below runs in every case.
        try {
            this.host.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        this.host.activity.startActivity(new Intent(this.host.activity, FunctionMenuActivity.class));
    }
}
