/*
 * On click, parses the segment display's text as a number and formats it with the pattern from
 * buildDecimalPattern(8). The result is typed into the static engine shared through
 * CalculatorFragment2, and the owner's display is refreshed.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.text.DecimalFormat;

public class ValueApplyClickListener implements View.OnClickListener {
	public final CalculatorFragment2 owner;
	public final NumericSegmentView display;

	public ValueApplyClickListener(CalculatorFragment2 owner, NumericSegmentView display) {
		this.owner = owner;
		this.display = display;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// Commas become dots so parseDouble accepts them, turning "3,5" into 3.5; text that
			// still fails throws, and the catch leaves the engine untouched.
			Double value = Double.parseDouble(display.getText().replace(",", "."));
			DecimalFormat format = new DecimalFormat(DecimalPatternBuilder.buildDecimalPattern(8));
			CalculatorFragment2.engine.typeText(format.format(value));
			owner.refreshDisplay();
		} catch (Exception ex) {
		}
	}
}
