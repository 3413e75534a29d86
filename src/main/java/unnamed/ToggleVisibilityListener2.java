/*
 * Switches the fragment's tertiary panel between GONE and VISIBLE, then sets the arrow image to
 * match whether the panel is hidden or shown.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public class ToggleVisibilityListener2 implements View.OnClickListener
{
	public final FunctionOverviewFragment fragment;
	public final ImageView arrow;

	public ToggleVisibilityListener2(FunctionOverviewFragment fragment, ImageView arrow)
	{
		this.fragment = fragment;
		this.arrow = arrow;
	}

	public void onClick(View v)
	{
		if (fragment.tertiaryPanel != null)
			fragment.tertiaryPanel.setVisibility((fragment.tertiaryPanel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
		// Visibility is read after the toggle, so the arrow shows the new state.
		arrow.setImageResource((fragment.tertiaryPanel.getVisibility() == View.GONE ? 2131165297 : 2131165298));
	}
}
