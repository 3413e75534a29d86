package unnamed;

import android.view.View;

public class EditorSaveClickListener implements View.OnClickListener {
    public final CalculatorFragment6 editor;

    public EditorSaveClickListener(CalculatorFragment6 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Moves the cursor to the end; if it is there already, back to the root. The display is
        // refreshed either way.
        if(!this.editor.controller.resetCursorOffset()) {
            this.editor.controller.moveCursorTo(null);
        }

        this.editor.refreshDisplay();
    }
}
