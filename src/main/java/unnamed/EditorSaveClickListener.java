package unnamed;

import android.view.View;

public class EditorSaveClickListener implements View.OnClickListener {
    public final CalculatorFragment6 editor;

    public EditorSaveClickListener(CalculatorFragment6 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // The formula is cleared only while the controller is unlocked. The display is refreshed
        // either way.
        if(!this.editor.controller.isLocked()) {
            this.editor.controller.setFormula((ExpressionNode)null);
        }

        this.editor.refreshDisplay();
    }
}
