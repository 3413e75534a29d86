/*
 * Screen for linear algebra whose editing state lives in two static fields: the shared
 * EquationEditor and the list of finished lines. Every key handler calls one editor operation and
 * then refresh, which shows the editor's root in mathView once the views exist. evaluate computes
 * the editor's root symbolically, moves that root into a "line = result" node, stores it, adds a
 * row for it and resets the editor. onCreateView wires the keys, and onStart rebuilds all rows
 * from the static list, because the static list outlives the views.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

/**
 * Linear-algebra calculator: matrices, vectors and determinants come in through the host's insert
 * buttons, the keys combine them through the shared editor, and "=" adds the line with its result
 * to the list of terms below.
 */
public class ExpressionListFragment extends BaseFragment {

    /** The lines with results; static like the editor, so both outlive this fragment's views. */
    public static List terms = new ArrayList();
    /**
     * Every instance shares this one editor, so the typed line survives when the fragment's views
     * are destroyed and made again.
     */
    public static EquationEditor editor = new EquationEditor();

    public MathView mathView;
    public LinearLayout termLayout;
    public ScrollView scrollView;

    /**
     * The insert methods are called from outside this class; each inserts at the editor's cursor
     * and then redraws.
     */
    public void addMatrix(Matrix matrix) {
        editor.insertFunction(matrix);
        refresh();
    }

    public void addVector(VectorMatrix vector) {
        editor.insertVectorNode(vector);
        refresh();
    }

    public void addDeterminant(DeterminantMatrix determinant) {
        editor.insertPart(determinant);
        refresh();
    }

    public void addText(String text) {
        editor.typeText(text);
        refresh();
    }

    public void clearAll() {
        editor.clearAll();
        refresh();
    }

    public void undo() {
        editor.backspace();
        refresh();
    }

    /** + : matrix sum, or the matrix plus a typed number */
    public void applyExpand() {
        editor.applyAdd();
        refresh();
    }

    /** − : matrix difference, or the matrix minus a typed number */
    public void applyNegation() {
        editor.applySubtract();
        refresh();
    }

    /** × : vector (cross) or matrix product; a typed number instead makes it the scalar factor */
    public void applyFactor() {
        editor.wrapInProduct();
        refresh();
    }

    public void applySimplify() {
        editor.applyScalarProduct();
        refresh();
    }

    public void applyDerivative() {
        editor.applyNormal();
        refresh();
    }

    public void applyCancel() {
        editor.wrapInLength();
        refresh();
    }

    public void applySquare() {
        editor.applyMatrixSquare();
        refresh();
    }

    public void applyInverse() {
        editor.applyMatrixInverse();
        refresh();
    }

    /**
     * Computes the line; it goes to the list as "line = result" and a new line starts. An error
     * (no inverse, sizes that do not fit) is shown and the line stays.
     */
    public void evaluate() {
        try {
            // The result is computed first. If it throws, the editor and the list are left exactly
            // as they were.
            CalcResult result = editor.getRoot().evaluateSymbolic();
            ExpressionNode line = new ExpressionNode();
            // appendChild makes the line the root's parent, so the typed root moves into the
            // stored line before the editor is reset.
            line.appendChild(editor.getRoot());
            line.appendChild(new TextElement(" "));
            line.appendChild(new TextElement("="));
            line.appendChild(new TextElement(" "));
            line.appendChild(result.toTerm());
            terms.add(line);
            addTermView(line);
            // Reset comes after the root has been moved into the line, and refresh then shows the
            // editor's new root.
            editor.reset();
            refresh();
            // Posted so the scroll runs after the new row has been laid out; scrolling straight
            // away would miss it.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } catch (RuntimeException e) {
            // String.valueOf turns a null message into the text "null", so the toast is shown
            // without failing.
            Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    public final void addTermView(ExpressionNode line) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; addView below attaches the row.
        View view = inflater.inflate(R.layout.entry_item, null);
        MathView lineView = (MathView) view.findViewById(R.id.result_view);
        // Stored lines are display only, so taps on them do not move a cursor.
        lineView.interactive = false;
        lineView.setRootNode(line);
        ImageButton menuButton = (ImageButton) view.findViewById(R.id.menu_button);
        // The menu listener gets the line and its row view, so it can act on that entry.
        menuButton.setOnClickListener(new OptionsMenuClickListener(this, menuButton, line, view));
        termLayout.addView(view);
    }

    /** Shows the editor's line; does nothing while the views are not made. */
    public void refresh() {
        if (mathView != null) {
            // The cursor is hidden before the root is handed to the view.
            editor.setCursorVisible(false);
            mathView.setRootNode(editor.getRoot());
            mathView.invalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linear_algebra, container, false);
        mathView = (MathView) view.findViewById(R.id.math_view);
        termLayout = (LinearLayout) view.findViewById(R.id.entry_container);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // Each digit and operation key gets its own listener, built with this fragment. Keys 5, 6,
        // inverse and equals share the listener below.
        view.findViewById(R.id.la_digit0).setOnClickListener(new Key0ClickListener(this));
        view.findViewById(R.id.la_digit1).setOnClickListener(new AppendOneClickListener(this));
        view.findViewById(R.id.la_digit2).setOnClickListener(new Digit2ClickListener(this));
        view.findViewById(R.id.la_digit3).setOnClickListener(new Key3ClickListener(this));
        view.findViewById(R.id.la_digit4).setOnClickListener(new Key4ClickListener(this));
        view.findViewById(R.id.la_digit7).setOnClickListener(new DigitSevenClickListener(this));
        view.findViewById(R.id.la_digit8).setOnClickListener(new DigitEightListener(this));
        view.findViewById(R.id.la_digit9).setOnClickListener(new NineKeyListener(this));
        view.findViewById(R.id.la_point).setOnClickListener(new DecimalClickListener(this));
        view.findViewById(R.id.la_clear).setOnClickListener(new ActionClickListener13(this));
        view.findViewById(R.id.la_backspace).setOnClickListener(new ClickListener(this));
        view.findViewById(R.id.la_add).setOnClickListener(new ToggleClickListener7(this));
        view.findViewById(R.id.la_subtract).setOnClickListener(new RefreshClickListener4(this));
        view.findViewById(R.id.la_product).setOnClickListener(new ResetClickListener18(this));
        view.findViewById(R.id.la_scalar_product).setOnClickListener(new ResetStateClickListener(this));
        view.findViewById(R.id.la_normal).setOnClickListener(new ResultClickListener3(this));
        view.findViewById(R.id.la_length).setOnClickListener(new EditClickListener(this));
        view.findViewById(R.id.la_square).setOnClickListener(new TriggerClickListener(this));
        View.OnClickListener keys = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared listener chooses by view id. Only the equals key is registered
                // without its own branch, so it is the one that reaches evaluate.
                if (v.getId() == R.id.la_digit5) {
                    addText("5");
                } else if (v.getId() == R.id.la_digit6) {
                    addText("6");
                } else if (v.getId() == R.id.la_inverse) {
                    applyInverse();
                } else {
                    evaluate();
                }
            }
        };
        view.findViewById(R.id.la_digit5).setOnClickListener(keys);
        view.findViewById(R.id.la_digit6).setOnClickListener(keys);
        view.findViewById(R.id.la_inverse).setOnClickListener(keys);
        view.findViewById(R.id.la_equals).setOnClickListener(keys);
        refresh();
        // This screen adds no options-menu items.
        setHasOptionsMenu(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The terms may have changed while the views were gone, so their rows are rebuilt.
        termLayout.removeAllViews();
        // The raw static list is read as ExpressionNode lines, which is what evaluate adds.
        for (ExpressionNode line : (List<ExpressionNode>) terms) {
            addTermView(line);
        }
        refresh();
    }
}
