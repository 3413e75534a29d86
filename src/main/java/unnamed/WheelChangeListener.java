package unnamed;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

//listens for wheel changes and refreshes the result
public class WheelChangeListener implements OnWheelChangedListener
{
	public final ConversionFragment owner;

	public WheelChangeListener(ConversionFragment fragment)
	{
		this.owner = fragment;
	}

	/**
	 * Any wheel movement recomputes the conversion. Old and new positions are ignored.
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		//refresh the result
		owner.convert();
	}
}
