/*
 * Click listener that types the digit 8 into the editor's static session, then has the owning
 * fragment redraw its view.
 */
package unnamed;

import android.view.View;

public class DigitClickListener2 implements View.OnClickListener
{	
	public final FunctionEditorFragment owner;

	// constructor
	public DigitClickListener2(FunctionEditorFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{	
		FunctionEditorFragment.session.typeText("8");
		owner.updateView();
	}	
}
