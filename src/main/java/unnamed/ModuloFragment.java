/*
 * A single-screen tool. On each press of the calculate button, it parses three text fields into an
 * expression tree, evaluates it and shows both the tree and the rounded value. An optional
 * exponent picks the expression type, and a slash in the value turns it into a fraction. Any parse
 * or evaluation failure is reported only as "---".
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

import de.brilefen.mathlib.views.display.MathView;

/**
 * Modulo: "a mod m", "p/q mod m" through the modular inverse of q, and "a^b mod m" with the inverse
 * for b = -1. The expression is shown with its result.
 */
public class ModuloFragment extends BaseFragment {

    public EditText valueInput;
    public EditText exponentInput;
    public EditText modulusInput;
    public MathView expressionView;
    public TextView resultView;

    /** Builds the expression from the fields and shows its value; any error shows "---". */
    public void calculate() {
        // Every parse and evaluation step sits inside this try, so one bad field aborts the whole
        // calculation and changes nothing but the result text.
        try {
            String value = valueInput.getText().toString().trim();
            String exponent = exponentInput.getText().toString().trim();
            ModExpression mod;
            // A non-empty exponent selects ScaledExpression with that exponent; an empty one gives
            // a plain ModExpression. A non-numeric exponent throws in parseDouble and lands in the
            // catch.
            if (exponent.length() > 0) {
                ScaledExpression power = new ScaledExpression();
                power.setExponent(new ValueNode(Double.parseDouble(exponent)));
                mod = power;
            } else {
                mod = new ModExpression();
            }
            // Only the first slash splits the text. "3/4" becomes Fraction(3, 4). In "3/4/5" the
            // part "4/5" is not a double, so it fails into the catch.
            int slash = value.indexOf('/');
            if (slash >= 0) {
                mod.numerator.appendChild(new Fraction(new ValueNode(Double.parseDouble(value.substring(0, slash))),
                        new ValueNode(Double.parseDouble(value.substring(slash + 1)))));
            } else {
                mod.numerator.appendChild(new ValueNode(Double.parseDouble(value)));
            }
            // An empty modulus field throws in parseDouble, so the result shows "---".
            mod.denominator.appendChild(new ValueNode(Double.parseDouble(modulusInput.getText().toString().trim())));
            // Evaluation runs before the view is updated, so if it throws, the previously shown
            // expression stays on screen.
            double result = mod.evaluate();
            expressionView.setRootNode(mod);
            expressionView.invalidate();
            // DecimalFormat("0") always prints a whole number. Under its default half-even
            // rounding, 2.5 shows as "= 2" and 3.5 as "= 4".
            resultView.setText("= " + new DecimalFormat("0").format(result));
        } catch (RuntimeException e) {
            // NumberFormatException is a RuntimeException, so empty or malformed fields arrive
            // here too.
            resultView.setText("---");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modulo, container, false);
        valueInput = (EditText) view.findViewById(R.id.modulo_value);
        exponentInput = (EditText) view.findViewById(R.id.modulo_exponent);
        modulusInput = (EditText) view.findViewById(R.id.modulo_modulus);
        expressionView = (MathView) view.findViewById(R.id.modulo_expression);
        // The view only displays the built expression; taps on it are not meant to edit anything.
        expressionView.interactive = false;
        resultView = (TextView) view.findViewById(R.id.modulo_result);
        view.findViewById(R.id.modulo_calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
        // The fragment adds no items to the options menu.
        setHasOptionsMenu(false);
        return view;
    }
}
