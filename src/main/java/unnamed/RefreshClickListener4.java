/*
 * On click, calls applyNegation on the owning ExpressionListFragment and does nothing else.
 */
package unnamed;

import android.view.View;

public class RefreshClickListener4 implements View.OnClickListener
{
	public final ExpressionListFragment owner;

	public RefreshClickListener4(ExpressionListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.applyNegation();
	}
}
