/*
 * Screen that keeps a shared list of integers in a PrimeFactorization model and shows each
 * number's prime factorization together with the gcd and lcm of the list. For exactly two numbers
 * it also shows an expression built from the two coefficients returned by
 * continuedFractionConvergent. Typed digits collect in inputView, and onSubmitInput adds the
 * number to the model. rebuildList redraws every row and then the summary. Deleting an item
 * updates the model and the summary but only hides its row. Each row's touch listener reports back
 * through the TouchCallback methods.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.util.List;

public class FactorizationFragment extends BaseFragment implements TouchCallback {
    /**
     * Static, so the list is shared by every instance and outlives recreation of the fragment
     * within the process.
     */
    public static PrimeFactorization model = new PrimeFactorization();
    public NumericSegmentView inputView;
    public NumericSegmentView summaryView;
    public NumericSegmentView detailView;
    public MathView equationView;
    public TableRow equationRow;
    public ScrollView scrollView;
    public TableLayout listLayout;
    /**
     * Writes the gcd and the lcm; a negative lcm from the model is shown as "---".
     */
    public final void refreshSummary(){
        summaryView.setText(Integer.valueOf(model.gcd()).toString());
        int lcm = model.lcm();
        if(lcm >= 0){
            detailView.setText(Integer.valueOf(lcm).toString());
        }else{
            detailView.setText("---");
        }
        // The equation row shows only for exactly two numbers: the first coefficient with a, a
        // plus sign when the second coefficient is not negative, then the second coefficient with
        // b.
        if(model.getNumbers().size() == 2){
            int a = model.getNumbers().get(0);
            int b = model.getNumbers().get(1);
            List<Integer> factors = FractionMath.continuedFractionConvergent(a, b);
            ExpressionNode f = new ExpressionNode();
            f.addChild(new ValueNode(factors.get(0).intValue()));
            f.appendChild(new ValueNode(a));
            if(factors.get(1) >= 0) {
                f.appendChild(new TextElement("+"));
            }
            f.addChild(new ValueNode(factors.get(1).intValue()));
            f.appendChild(new ValueNode(b));
            equationView.setRootNode(f);
            equationView.invalidate();
            equationRow.setVisibility(View.VISIBLE);
        }else{
            equationRow.setVisibility(View.GONE);
        }
    }
    /**
     * Clears the table and inflates one row per number, each listing its prime powers separated by
     * "cross" elements, then refreshes the summary.
     */
    public final void rebuildList(){
        listLayout.removeAllViews();
        for(int i = 0; i < model.getNumbers().size(); i++){
            int num = model.getNumbers().get(i);
            ExpressionNode function = new ExpressionNode();
            // Accumulates the product of p^e - p^(e-1) over the number's prime powers, which is
            // Euler's totient; for 12 = 2^2·3 this is (4-2)·(3-1) = 4.
            int sx = 1;
            for(int k = 0; k < model.getPrimes().size(); k++){
                int prime = model.getPrimes().get(k);
                int exq = model.getExponent(num, prime);
                if(exq > 0){
                    // The compound assignment narrows the double product from Math.pow back to
                    // int.
                    sx *= (Math.pow(prime, exq)) - Math.pow(prime, exq - 1);
                    function.appendChild(new ValueNode(Integer.valueOf(prime).toString()));
                    if(exq > 1){
                        function.appendChild(new PowerTerm(Integer.valueOf(exq).toString()));
                    }
                    function.appendChild(new TextElement("cross"));
                }
            }
            // Drops the separator left after the last factor; the exact class check means
            // subclasses of TextElement are kept.
            if(function.children.get(function.children.size() - 1).getClass() == TextElement.class){
                function.children.remove(function.children.size() - 1);
            }

            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.item_prime_function, null);
            TextView numberView = (TextView) v.findViewById(R.id.fff_text);
            numberView.setText(Integer.valueOf(num).toString() + " =");
            MathView functionView = (MathView) v.findViewById(R.id.fff_math);
            functionView.setRootNode(function);
            TextView countView = (TextView) v.findViewById(R.id.fff_value);
            countView.setText(getResources().getString(R.string.factor_word) + "(" +
                    num + ")=" + sx);
            // The listener carries the number, so the callbacks below receive it as their Integer
            // item.
            v.setOnTouchListener(new SwipeTouchListener(this, activity, num, v));
            listLayout.addView(v);
        }
        refreshSummary();
    }
    @Override
    public void onStart(){
        super.onStart();
        rebuildList();
    }
    /**
     * Only values above 1 are added, but the input is cleared either way. Non-numeric or
     * overflowing text throws inside the try and is dropped, which leaves the input and the list
     * unchanged.
     */
    public void onSubmitInput(){
        try {
            int nx = Integer.valueOf(inputView.getText());
            if(nx > 1){
                model.addNumber(nx);
            }
            inputView.setText("");
            rebuildList();
            // Posting defers the scroll to a later pass of the UI thread, after the new rows have
            // been added.
            scrollView.post(new ScrollToBottomRunnable(this));
        } catch (Exception ignored) {
        }
    }
    /**
     * Hides the row instead of rebuilding the list, so the remaining rows keep their views until
     * the next rebuildList.
     */
    public void deleteItem(Integer item, View view){
        model.removeNumber(item);
        view.setVisibility(View.GONE);
        Toast.makeText(activity, "" + item + " " +
                getResources().getString(R.string.delete_ellipsis), Toast.LENGTH_SHORT).show();
        refreshSummary();
    }
    /**
     * Backspace on an empty input clears every number; otherwise it only empties the input. The
     * list is rebuilt in both cases.
     */
    public void onBackspace(){
        if(inputView.getText().toString().length() == 0){
            model.clear();
        }
        inputView.setText("");
        rebuildList();
    }
    public void onItemDelete(final Integer item, final View view){
        deleteItem(item, view);
    }
    public void onItemClear(final Integer item, final View view){
        deleteItem(item, view);
    }
    public void onItemTap(final Integer item, final View view){
    }
    /**
     * The view must be a Button; its label is appended to the current input text.
     */
    public void inputNumber(final View view){
        Button btn = (Button) view;
        inputView.setText(inputView.getText().toString() + btn.getText().toString());
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_calculator_factorization,
                container, false);
        inputView = (NumericSegmentView)
                result.findViewById(R.id.factorization_input);
        inputView.setSegmentSize(18f);
        inputView.setInset(1);
        inputView.setText("");
        // The segment renderer is used only when the calculator-font preference is off; the two
        // summary views below follow the same rule.
        inputView.setUseRenderer(!Preferences.isCalculatorFont(activity));
        listLayout = (TableLayout)
                result.findViewById(R.id.factorization_list);
        summaryView = (NumericSegmentView) result.findViewById(R.id.gcd_result);
        summaryView.setSegmentSize(16f);
        summaryView.setInset(0);
        summaryView.setUseRenderer(!Preferences.isCalculatorFont(activity));
        detailView = (NumericSegmentView) result.findViewById(R.id.lcm_result);
        detailView.setSegmentSize(16f);
        detailView.setInset(0);
        detailView.setUseRenderer(!Preferences.isCalculatorFont(activity));
        equationRow = (TableRow) result.findViewById(R.id.equation_row);
        equationView = (MathView) result.findViewById(R.id.equation_value);
        scrollView = (ScrollView) result.findViewById(R.id.scrollView);
        setHasOptionsMenu(false);
        return result;
    }

    @Override
    public void onTap(Object obj, View view) {
        onItemTap((Integer) obj, view);
    }

    @Override
    public void onLongPress(Object obj, View view) {
        onItemDelete((Integer) obj, view);
    }

    @Override
    public void onSwipe(Object obj, View view) {
        onItemClear((Integer) obj, view);
    }
}
