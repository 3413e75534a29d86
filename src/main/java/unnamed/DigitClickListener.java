package unnamed;

import android.view.View;

public class DigitClickListener implements View.OnClickListener {
    public final ExpressionListFragment2 owner;

    public DigitClickListener(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		// When digits is 7 or under, applyDigits(owner, 10) runs first. The 7 is appended either way.
		if(ExpressionListFragment2.digits<=7){
			ExpressionListFragment2.applyDigits(owner, 10);
		}
		owner.appendText("7");
	}
}
