package unnamed;

import android.view.View;

public class Button5ClickListener implements View.OnClickListener {

    public final ScreenHost keypad;

    public Button5ClickListener(ScreenHost f) {
        keypad = f;
    }

    @Override
    public void onClick(View view) {
        // Appends to the static shared session, then redraws the keypad view.
        ScreenHost.session.appendText("5");
        keypad.updateView();
    }
}
