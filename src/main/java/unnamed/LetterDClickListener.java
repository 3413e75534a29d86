/*
 * Appends "D" to the owner's text. If the shared static digit count is below 14, it first applies
 * 16 digits.
 */
package unnamed;

import android.view.View;

public class LetterDClickListener implements View.OnClickListener
{
	public final ExpressionListFragment2 owner;

	public LetterDClickListener(ExpressionListFragment2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// Counts from 14 to 16 are left as they are, while 13 becomes 16.
		if (ExpressionListFragment2.digits < 14)  //make room for extra digits
			ExpressionListFragment2.applyDigits(owner, 16);
		owner.appendText("D");
	}
}
