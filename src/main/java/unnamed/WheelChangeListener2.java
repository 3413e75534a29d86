package unnamed;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class WheelChangeListener2 implements OnWheelChangedListener
{
	public final ConversionFragment owner;

	public WheelChangeListener2(ConversionFragment owner)
	{
		this.owner = owner;
	}

	/**
	 * The indices are not used. Every change just recomputes the conversion.
	 */
	public void onChanged(WheelView wheel, int oldIndex, int newIndex)
	{
		//oldIndex is the index that was displayed in the wheel, newIndex is the one that is displayed now
		//refresh the result
		owner.convert();
	}
}
