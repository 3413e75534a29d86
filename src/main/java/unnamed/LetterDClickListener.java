package unnamed;

import android.view.View;

public class LetterDClickListener implements View.OnClickListener
{
	public final KeypadPanel owner;

	public LetterDClickListener(KeypadPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// Below 14 digits the panel is widened to 16 before appending.
		if (KeypadPanel.digits < 14)  //make room for extra digits
			KeypadPanel.applyDigits(owner, 16);
		owner.appendText("D");
	}
}
