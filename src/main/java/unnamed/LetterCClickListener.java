package unnamed;

import android.view.View;

public class LetterCClickListener implements View.OnClickListener
{
	public final KeypadPanel owner;

	public LetterCClickListener(KeypadPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// Below 13 digits the panel is widened to 16 before appending.
		if (KeypadPanel.digits < 13)  //make room for extra digits
			KeypadPanel.applyDigits(owner, 16);
		owner.appendText("C");
	}
}
