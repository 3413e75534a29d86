/*
 * Click handler whose tap calls selectAll on the owning expression list fragment and does nothing
 * else.
 */
package unnamed;

import android.view.View;

public class RefreshClickListener3 implements View.OnClickListener {
	public final ExpressionListFragment2 owner;

	public RefreshClickListener3(ExpressionListFragment2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		this.owner.selectAll();
	}
}
