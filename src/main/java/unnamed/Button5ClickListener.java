/*
 * Digit key that types "5" into the static session shared by every FunctionEditorFragment, then
 * redraws the fragment it was given.
 */
package unnamed;

import android.view.View;

public class Button5ClickListener implements View.OnClickListener {

    public final FunctionEditorFragment keypad;

    public Button5ClickListener(FunctionEditorFragment f) {
        keypad = f;
    }

    @Override
    public void onClick(View view) {
        FunctionEditorFragment.session.typeText("5");
        keypad.updateView();
    }
}
