/*
 * Form screen for an exact binomial test. Taps on the level buttons, the side buttons or the
 * compute button run calculate, which parses n and the percentage, builds a new ProbabilityTest
 * and writes the hypothesis, region and p-value labels. The last test sits in a static field, so
 * after the view is rebuilt onStart can refill the form from it and then recalculate. A parse
 * failure happens before the stored test is replaced, so it leaves both the labels and the test as
 * they were.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import de.brilefen.mathematics.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Test of a probability with the exact binomial distribution: the form of HypothesisTestFragment,
 * which recomputes whenever a level or a side is tapped. The last test is kept for the next start.
 */
public class BinomialTestFragment extends BaseFragment {

    /**
     * The field is static, so it outlives the fragment's views and is shared by every instance of
     * this screen; it is null only until the first onCreateView.
     */
    public static ProbabilityTest binomialTest;

    public EditText sampleSizeField;
    public EditText probabilityField;
    public RadioButton fivePercentButton;
    public RadioButton onePercentButton;
    public RadioButton leftTestButton;
    public RadioButton rightTestButton;
    public RadioButton bothSidesButton;
    public TextView hypothesisLabel;
    public TextView complementLabel;
    public TextView intervalLabel;
    public TextView intervalListLabel;
    public TextView probabilityLabel;

    /**
     * Up to three decimals are shown and trailing zeros are dropped, so 0.5 shows as 0.5 and
     * 12.34567 as 12.346.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.###");

    /**
     * This is a static hook that lets click listeners run calculate on a given fragment.
     */
    public static void triggerCalculation(BinomialTestFragment fragment) {
        fragment.calculate();
    }

    /** Reads n and p (in percent), the level and the side, and shows the regions of the test. */
    public final void calculate() {
        try {
            int n = Integer.parseInt(sampleSizeField.getText().toString());
            // The field holds a percentage, so typing 30 gives p = 0.3.
            double p = Double.parseDouble(probabilityField.getText().toString()) / 100.0;
            // The left test is the default when neither the right button nor the both-sides button
            // is checked; each side brings the hypothesis sign and its complement shown in the
            // labels.
            TestSide side = TestSide.leftTest;
            String operator = "=>";
            String comparator = "<";
            if (rightTestButton.isChecked()) {
                side = TestSide.rightTest;
                operator = "<=";
                comparator = ">";
            } else if (bothSidesButton.isChecked()) {
                side = TestSide.bothSideTest;
                operator = "=";
                comparator = "<>";
            }
            // Any state other than the 1% button being checked counts as 5%.
            double alpha = onePercentButton.isChecked() ? 0.01 : 0.05;
            // The new test replaces the stored one only after both numbers have parsed, so
            // unreadable input keeps the old test.
            binomialTest = new ProbabilityTest(n, p, side, alpha, DistributionType.binominal);

            // The label shows p as a fraction, such as 0.3, although the field shows it in
            // percent.
            hypothesisLabel.setText("p " + operator + " " + p);
            complementLabel.setText("p " + comparator + " " + p);
            Pair sample = binomialTest.getSample();
            // A null sample interval shows as ---.
            intervalLabel.setText(sample != null ? format(sample) : "---");
            StringBuilder regions = new StringBuilder();
            // The regions are joined with two spaces, and an empty list shows as ---; the raw list
            // is cast to Pair elements.
            for (Pair region : (List<Pair>) binomialTest.getValues()) {
                regions.append(format(region)).append("  ");
            }
            intervalListLabel.setText(regions.length() > 0 ? regions.toString() : "---");
            Double pValue = binomialTest.pValue();
            // The p-value is shown in percent, so 0.0123 becomes 1.23.
            probabilityLabel.setText(pValue != null ? decimalFormat.format(pValue * 100.0) : "---");
        } catch (RuntimeException ex) {
            // invalid input keeps the previous result
        }
    }

    public final String format(Pair interval) {
        return "[ " + decimalFormat.format(interval.first) + " ... " + decimalFormat.format(interval.second) + " ]";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hypothesis test layout is reused, and the ids below are its views.
        View rootView = inflater.inflate(R.layout.fragment_hypothesis_test, container, false);
        sampleSizeField = rootView.findViewById(R.id.fragment_hypothesis_test_sample_edittext);
        probabilityField = rootView.findViewById(R.id.fragment_hypothesis_scale_edittext);
        fivePercentButton = rootView.findViewById(R.id.fragment_hypothesis_test_scale_radio5);
        onePercentButton = rootView.findViewById(R.id.fragment_hypothesis_test_scale_radio1);
        leftTestButton = rootView.findViewById(R.id.fragment_hypothesis_test_typeleft_radio);
        rightTestButton = rootView.findViewById(R.id.fragment_hypothesis_test_typeright_radio);
        bothSidesButton = rootView.findViewById(R.id.fragment_hypothesis_test_typebothsides_radio);
        hypothesisLabel = rootView.findViewById(R.id.fragment_hypothesis_test_hypothesis_label);
        complementLabel = rootView.findViewById(R.id.fragment_hypothesis_test_hypothesiscomplement_label);
        intervalLabel = rootView.findViewById(R.id.fragment_hypothesis_test_hypothesisconfidence_label);
        intervalListLabel = rootView.findViewById(R.id.fragment_hypothesis_test_hypothesisconfidencelist_label);
        probabilityLabel = rootView.findViewById(R.id.fragment_hypothesis_test_hypothesisp_label);

        // On the first start the test uses n = 100 and p = 0.5, as a left test at 5%.
        if (binomialTest == null) {
            binomialTest = new ProbabilityTest(100, 0.5, TestSide.leftTest, 0.05, DistributionType.binominal);
        }
        // One listener serves all five option buttons and the compute button.
        View.OnClickListener toggle = new ToggleClickListener5(this);
        for (View v : new View[]{fivePercentButton, onePercentButton, leftTestButton, rightTestButton,
                bothSidesButton, rootView.findViewById(R.id.fragment_hypothesis_test_compute_button)}) {
            v.setOnClickListener(toggle);
        }
        setHasOptionsMenu(false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        sampleSizeField.setText("" + binomialTest.sampleSize);
        // The stored fraction goes back to percent, so 0.5 becomes 50.0.
        probabilityField.setText("" + binomialTest.probability * 100.0);
        // alpha is compared with == against the same literals this screen passes in, so for tests
        // built here exactly one level button ends up checked.
        fivePercentButton.setChecked(binomialTest.alpha == 0.05);
        onePercentButton.setChecked(binomialTest.alpha == 0.01);
        leftTestButton.setChecked(binomialTest.testType == TestSide.leftTest);
        rightTestButton.setChecked(binomialTest.testType == TestSide.rightTest);
        bothSidesButton.setChecked(binomialTest.testType == TestSide.bothSideTest);
        // This must come after the fields are filled, because calculate reads them back; it also
        // replaces binomialTest with an equal new test.
        calculate();
    }
}
