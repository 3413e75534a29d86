/*
 * Click handler that asks the owning sequence list fragment to add a new sequence on each tap.
 */
package unnamed;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
	public final SequenceListFragment owner;

	public BackClickListener(SequenceListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addNewSequence();
	}
}
