/*
 * On each editor action, has the activity parse its input into fresh input and substitution lists,
 * then passes both to InputActivity.refreshHint.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.InputActivity;

import java.util.ArrayList;

public class InputEditorActionListener implements TextView.OnEditorActionListener {

	public final InputActivity activity;

	public InputEditorActionListener(InputActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
		ArrayList input = new ArrayList();
		ArrayList substitution = new ArrayList();
		
		this.activity.parseInput(input, substitution);
		InputActivity.refreshHint(this.activity, input, substitution);
		
		// Returning false reports the action as not consumed, so the TextView's default handling
		// still runs.
		return false;
	}

}
