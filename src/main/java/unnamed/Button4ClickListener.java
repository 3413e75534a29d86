/*
 * Digit key that types "4" into the static session shared by every FunctionEditorFragment, then
 * redraws the fragment it was given.
 */
package unnamed;

import android.view.View;

public class Button4ClickListener implements View.OnClickListener {

    public final FunctionEditorFragment keypad;

    public Button4ClickListener(FunctionEditorFragment f) {
        keypad = f;
    }

    @Override
    public void onClick(View view) {
        FunctionEditorFragment.session.typeText("4");
        keypad.updateView();
    }
}
