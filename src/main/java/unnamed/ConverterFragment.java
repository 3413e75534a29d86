/*
 * Combinatorics screen. The two number fields and the two check boxes all lead to refresh, which
 * parses n and k and shows the result of the static count method. Listener objects are attached to
 * each field and box, and update and hideKeyboard are static entry points that end in refresh.
 * BigInteger holds the counts, so large results do not overflow.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;

/**
 * Combinatorics: the number of ways to pick k of n elements. The two check boxes say whether the
 * order matters and whether an element may be picked more than once.
 */
public class ConverterFragment extends BaseFragment {

    public EditText elementsInput;
    public EditText chosenInput;
    public CheckBox orderBox;
    public CheckBox repetitionBox;
    public TextView resultView;

    /**
     * Ordered with repetition n^k, ordered without n!/(n-k)!, unordered without C(n,k), unordered
     * with C(n+k-1,k). Without repetition more than n picks give 0.
     */
    public static BigInteger count(int n, int k, boolean ordered, boolean repetition) {
        if (repetition) {
            // Unordered picks with repetition become unordered picks without repetition from n + k
            // - 1 elements; for n = 3 and k = 2 this is C(4, 2) = 6.
            return ordered ? BigInteger.valueOf(n).pow(k) : count(n + k - 1, k, false, false);
        }
        // Without repetition, asking for more picks than there are elements gives zero.
        if (k > n) {
            return BigInteger.ZERO;
        }
        BigInteger result = BigInteger.ONE;
        // k = 0 skips the loop and gives 1. For n = 5 and k = 2, the ordered count is 5 * 4 = 20,
        // and the unordered count is 5 / 1 = 5 and then 5 * 4 / 2 = 10.
        for (int i = 0; i < k; i++) {
            result = result.multiply(BigInteger.valueOf(n - i));
            if (!ordered) {
                // Dividing after each factor stays exact, because after step i the product is C(n,
                // i + 1), which is an integer; dividing at every step also keeps the intermediate
                // numbers small.
                result = result.divide(BigInteger.valueOf(i + 1));
            }
        }
        return result;
    }

    /** Recomputes the count; empty, negative or unreadable numbers show "---". */
    public void refresh() {
        try {
            int n = Integer.parseInt(elementsInput.getText().toString().trim());
            int k = Integer.parseInt(chosenInput.getText().toString().trim());
            // Negative numbers are sent to the same handler as unreadable text, so both show ---.
            if (n < 0 || k < 0) {
                throw new NumberFormatException();
            }
            resultView.setText(count(n, k, orderBox.isChecked(), repetitionBox.isChecked()).toString());
        } catch (NumberFormatException e) {
            resultView.setText("---");
        }
    }

    /**
     * This is a static hook that lets listeners recompute a given fragment.
     */
    public static void update(ConverterFragment fragment) {
        fragment.refresh();
    }

    /**
     * Hides the soft keyboard and recomputes once the key has reached the field.
     */
    public static void hideKeyboard(final ConverterFragment fragment) {
        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the window token of the n field.
        imm.hideSoftInputFromWindow(fragment.elementsInput.getWindowToken(), 0);
        // Posting delays refresh until the current key event has finished, so the field's text
        // includes the last key.
        fragment.elementsInput.post(new Runnable() {
            @Override
            public void run() {
                fragment.refresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combinatorics, container, false);
        elementsInput = (EditText) view.findViewById(R.id.combinatorics_n);
        chosenInput = (EditText) view.findViewById(R.id.combinatorics_k);
        orderBox = (CheckBox) view.findViewById(R.id.combinatorics_order);
        repetitionBox = (CheckBox) view.findViewById(R.id.combinatorics_repetition);
        resultView = (TextView) view.findViewById(R.id.combinatorics_result);
        elementsInput.setOnKeyListener(new KeyDismissListener(this));
        chosenInput.setOnKeyListener(new KeyHideListener(this));
        orderBox.setOnCheckedChangeListener(new CheckedChangeListener2(this));
        repetitionBox.setOnCheckedChangeListener(new CheckedChangeListener3(this));
        // The first refresh shows --- while the fields are empty or unreadable, or the count for
        // any text they already hold.
        refresh();
        setHasOptionsMenu(false);
        return view;
    }
}
