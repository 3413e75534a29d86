/*
 * Click handler that forwards every click to the calculator fragment's onPresenterClick, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

public class PresenterClickListener implements View.OnClickListener {

	public final CalculatorFragment3 presenter;

	public PresenterClickListener(CalculatorFragment3 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		presenter.onPresenterClick();
	}
}
