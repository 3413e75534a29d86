package unnamed;

import android.view.View;

public class Button4ClickListener implements View.OnClickListener {

    public final ScreenHost keypad;

    public Button4ClickListener(ScreenHost f) {
        keypad = f;
    }

    @Override
    public void onClick(View view) {
        // Appends to the static shared session, then redraws the keypad view.
        ScreenHost.session.appendText("4");
        keypad.updateView();
    }
}
