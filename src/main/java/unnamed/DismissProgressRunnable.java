/*
 * Runnable that closes the calc thread fragment's progress dialog and then refreshes that
 * fragment's displays.
 */
package unnamed;

public class DismissProgressRunnable implements Runnable {
	public final CalcThread thread;

	public DismissProgressRunnable(CalcThread thread) {
		this.thread = thread;
	}
    
	@Override
	public void run() {
    	// Any exception from dismiss is swallowed, so the display refresh below still runs.
    	try {
    		this.thread.fragment.progressDialog.dismiss();
    	} catch (Exception e) {
    		
    	}
    
    	this.thread.fragment.refreshDisplays();
    }
}
