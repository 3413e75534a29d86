/*
 * Fragment for entering a matrix. Two wheels choose its dimensions, a MatrixView shows it and
 * tracks the selected cell, and an EquationEditor collects typed input whose evaluated value is
 * written into that cell. hideOptions and labelMode pick the kind of matrix updateFunction builds,
 * and onCreateView reads them to hide controls. Every move of the selection clears the editor, so
 * the next input starts a new entry.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.brilefen.mathlib.views.interaction.MatrixView;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class FunctionEditorFragment2 extends BaseFragment implements OnWheelChangedListener, PairConsumer {
    
    public MatrixView matrixView;
    public WheelView cursorWheel;
    public WheelView valueWheel;
    public EquationEditor calculator;
    public Matrix function;
    public boolean hideOptions = false;
    public boolean labelMode = false;

    /**
     * Registered as the MatrixView's selection listener in onCreateView. A selection change clears
     * the editor so that input typed next goes only to the newly selected cell. Both indices are
     * ignored.
     */
    @Override
    public void accept(int a, int b) {
        calculator.clearAll();
    }

    /**
     * Styles a dimension wheel with three visible items and theme-dependent resources and text
     * color. It also registers this fragment, so any wheel change rebuilds the matrix.
     */
    public final void configureWheel(final WheelView wheelView) {
        wheelView.setVisibleItems(3);
        wheelView.setResource_WheelBg(Preferences.isDarkTheme(activity) ? 2131165455 : 2131165454);
        wheelView.setResource_WheelVal(Preferences.isDarkTheme(activity) ? 2131165457 : 2131165456);
        AbstractWheelTextAdapter adapter = new HighlightingWheelAdapter(activity, 2, 8, -1);
        adapter.setTextSize(14);
        adapter.setTextColor(activity.getResources().getColor(AppState.getInstance().settings.darkTheme ? 2131034186 : 2131034246));
        wheelView.setViewAdapter(adapter);
        wheelView.addChangingListener(this);
        wheelView.setShadowGradientColors(new int[]{Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0)});
    }

    public void resetView() {
        calculator.backspace();
    }

    public void refresh() {
        calculator.clearAll();
    }

    public final void updateFunction() {
        // hideOptions gives a fixed VectorMatrix(3). labelMode gives a DeterminantMatrix sized 2
        // plus the cursor wheel's item. Otherwise the Matrix gets 2 plus each wheel's item, so
        // items 1 and 0 give Matrix(3, 2), and item 0 always maps to 2.
        function = hideOptions ? new VectorMatrix(3)
                : labelMode ? new DeterminantMatrix(2 + cursorWheel.getCurrentItem())
                : new Matrix(2 + cursorWheel.getCurrentItem(), 2 + valueWheel.getCurrentItem());
        matrixView.setMatrix(function);
    }

    /**
     * Each selection move also clears the editor, so a half-typed entry is not carried into the
     * next cell.
     */
    public void panLeft() {
        matrixView.moveColDown();
        calculator.clearAll();
    }

    public Matrix getFunction() {
        return function;
    }

    public void recalculateAll() {
        // The editor is cleared before applySubtract, so that operation starts from an empty
        // entry.
        calculator.clearAll();
        calculator.applySubtract();
    }

    public void zoomIn() {
        matrixView.moveRowUp();
        calculator.clearAll();
    }

    public void zoomOut() {
        matrixView.moveRowDown();
        calculator.clearAll();
    }

    /**
     * Appends the pressed button's label to the editor and writes the evaluated result into the
     * selected cell. If the input so far does not evaluate, the cell keeps its previous value.
     */
    public void inputNumber(View view) {
        Button b = (Button) view;
        calculator.typeText(b.getText().toString());

        try {
            matrixView.setSelectedValue(calculator.getRoot().evaluate());
        } catch (MathException ex) {
            // evaluation errors are ignored
        }
    }

    public void panRight() {
        matrixView.moveColUp();
        calculator.clearAll();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateFunction();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131427328, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The clear item is forwarded to the inherited listener as put("insert", 0), and the item
        // still goes on to the superclass.
        if (item.getItemId() == R.id.menu_clear) {
            listener.put("insert", 0);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup vg, Bundle sis) {
        View v = i.inflate(2131361882, vg, false);
        // Wheels and matrixView are set before updateFunction runs at the end, because it reads
        // the wheels' current items and hands the matrix to the view.
        cursorWheel = (WheelView) v.findViewById(R.id.cursorWheel);
        valueWheel = (WheelView) v.findViewById(R.id.matrixValueWheel);
        configureWheel(cursorWheel);
        configureWheel(valueWheel);
        matrixView = (MatrixView) v.findViewById(R.id.matrixView);
        matrixView.setSelectionListener(this);
        calculator = new EquationEditor();
        // The editor's cursor is hidden because the editor only buffers the entry for the selected
        // cell.
        calculator.setCursorVisible(false);

        if (hideOptions) {
            v.findViewById(R.id.dimensionSelectLayout).setVisibility(View.GONE);
        }

        // In labelMode only the cursor wheel stays, since a determinant needs one size. The footer
        // shows two string resources joined by "/", with colons removed from the first.
        if (labelMode) {
            TextView line = (TextView) v.findViewById(R.id.footerLabel);
            String s = getResources().getString(2131558689).replace(":", "");
            s = s + "/" + getResources().getString(2131558504);
            line.setText(s);
            v.findViewById(R.id.matrixValueWheel).setVisibility(View.GONE);
            v.findViewById(R.id.zoomControlLayout).setVisibility(View.GONE);
        }

        updateFunction();
        setHasOptionsMenu(true);
        return v;
    }
}
