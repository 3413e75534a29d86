/*
 * Form for a probability hypothesis test. The user enters a trial count and a probability in
 * percent, picks a left, right or two-sided test, and picks a 5% or 1% level. compute turns these
 * into a ProbabilityTest with the normal distribution type and writes the hypothesis, its
 * complement, an interval, a list of intervals and a percent p-value into labels. The test is kept
 * in a static field, so it outlives the view and fills the form again in onStart. Any exception
 * stops the label updates at the point where it occurs.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class HypothesisTestFragment extends BaseFragment {

    /**
     * Shared by every instance. onStart reads its fields, so onCreateView creates a default before
     * the first start.
     */
    public static ProbabilityTest hypothesisTest;

    public EditText sampleSizeField;
    public EditText significanceField;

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
     * Shows up to three decimals with no trailing zeros, e.g. 1.5 shows as 1.5 and 0.12345 as
     * 0.123.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.###");

    public static void recompute(HypothesisTestFragment ta) {
        ta.compute();
    }

    /**
     * Parsing comes first, so an empty or non-integer sample size throws NumberFormatException
     * into the catch before any label or the static test changes.
     */
    public final void compute() {
        try {
            // Trials, Probability
            Integer n = Integer.parseInt(sampleSizeField.getText().toString());
            // The field holds a percentage, e.g. typing 90 gives p = 0.9.
            Double p = Double.parseDouble(significanceField.getText().toString()) / 100.0;

            // left/right/both test
            TestSide side = TestSide.leftTest;
            // Left applies when neither the right nor the two-sided button is checked.
            if (rightTestButton.isChecked())
                side = TestSide.rightTest;
            else if (bothSidesButton.isChecked())
                side = TestSide.bothSideTest;

            // alpha
            Double alpha = 0.05;
            // Alpha is 0.05 unless the 1% button is checked; fivePercentButton itself is never
            // read here.
            if (onePercentButton.isChecked())
                alpha = 0.01;

            hypothesisTest = new ProbabilityTest(n, p, side, alpha, DistributionType.normal);
            String operator = "";
            String comparator = "";
            // The first symbol goes with the hypothesis and the second with its complement. With p
            // = 0.9, a left test shows p => 0.9 and p < 0.9, a right test shows p <= 0.9 and p >
            // 0.9, and a two-sided test shows p = 0.9 and p <> 0.9.
            if (side == TestSide.leftTest) {
                operator = "=>";
                comparator = "<";
            } else if (side == TestSide.rightTest) {
                operator = "<=";
                comparator = ">";
            } else if (side == TestSide.bothSideTest) {
                operator = "=";
                comparator = "<>";
            }

            hypothesisLabel.setText("p " + operator + " " + p);
            complementLabel.setText("p " + comparator + " " + p);

            // getSample is called again for each bound, and a null sample shows ---.
            if (hypothesisTest.getSample() != null) {
                intervalLabel.setText("[ " + hypothesisTest.getSample().first + " ... " + hypothesisTest.getSample().second + " ]");
            } else {
                intervalLabel.setText("---");
            }

            StringBuilder string = new StringBuilder();
            // Reset to --- first so that a null list replaces the previous run's text; each
            // interval is appended as [ a ... b ] followed by two spaces.
            intervalListLabel.setText("---");
            if (hypothesisTest.getValues() != null) {
                for (Pair interval : (List<Pair>) hypothesisTest.getValues()) {
                    string.append("[ " + interval.first + " ... " + interval.second + " ]  ");
                }
                intervalListLabel.setText(string.toString());
            }

            if (hypothesisTest.pValue() != null) {
                // pValue is a fraction and is shown in percent, e.g. 0.0123 becomes 1.23.
                probabilityLabel.setText(decimalFormat.format(hypothesisTest.pValue() * 100.));
            } else {
                probabilityLabel.setText("---");
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_hypothesis_test, container, false);

        sampleSizeField = rootView.findViewById(R.id.fragment_hypothesis_test_sample_edittext);
        significanceField = rootView.findViewById(R.id.fragment_hypothesis_scale_edittext);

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


        // Only the first view creation builds the default test: 1000 trials, p 0.9, left-sided,
        // alpha 0.05. Later views reuse the static test. If this constructor throws, the field
        // stays null.
        if (hypothesisTest == null) {
            try {
                hypothesisTest = new ProbabilityTest(1000, 0.9, TestSide.leftTest, 0.05, DistributionType.normal);
            } catch (EvaluationException ex) {
                // ignore
            }
        }

        rootView.findViewById(R.id.fragment_hypothesis_test_compute_button).setOnClickListener(new ComputeClickListener(this));
        setHasOptionsMenu(false);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the form from the last test and turns the probability back into percent, e.g.
        // 1000 and 0.5 show as 1000 and 50.0.
        sampleSizeField.setText(+hypothesisTest.sampleSize + "");
        significanceField.setText(hypothesisTest.probability * 100. + "");
        // An alpha other than exactly 0.05 or 0.01 leaves both level buttons unchecked.
        fivePercentButton.setChecked(hypothesisTest.alpha == 0.05);
        onePercentButton.setChecked(hypothesisTest.alpha == 0.01);
        leftTestButton.setChecked(hypothesisTest.testType == TestSide.leftTest);
        rightTestButton.setChecked(hypothesisTest.testType == TestSide.rightTest);
        bothSidesButton.setChecked(hypothesisTest.testType == TestSide.bothSideTest);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
