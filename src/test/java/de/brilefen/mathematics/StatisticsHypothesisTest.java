/*
 * Drives the four hypothesis-test screens by typing into their fields and clicking radio buttons,
 * and compares the labels with values worked out by hand. On two screens it also checks the
 * verdict colour, and it calls ProbabilityTest directly once. The binomial screen recomputes on
 * each tap, while the normal, Gauss and t screens need their compute button. The Gauss test also
 * stops and restarts its activity to check that the inputs and the chosen side come back.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.brilefen.mathematics.gui.activity.statistic.StatisticBinominalActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticGaussActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticNormalActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTActivity;
import unnamed.ProbabilityTest;
import unnamed.DistributionType;
import unnamed.TestSide;

/** The tests of a probability (binomial, normal approximation) and of a mean (Gauss, t). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsHypothesisTest {

    /**
     * Verdict colours: dark green for a hypothesis kept, dark red for one rejected.
     */
    private static final int GREEN = Color.argb(255, 0, 128, 0);
    private static final int RED = Color.argb(255, 128, 0, 0);

    @Before
    public void empty() {
        Screens.fresh();
    }

    private static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void binomialTestRegionsFollowTheTappedSide() {
        StatisticBinominalActivity a = Screens.start(StatisticBinominalActivity.class);
        Screens.type(a, R.id.fragment_hypothesis_test_sample_edittext, "100");
        Screens.type(a, R.id.fragment_hypothesis_scale_edittext, "50");
        // No compute button is clicked, because the binomial labels update on the tap. With n =
        // 100 and p = 0.5, P(X ≤ 41) ≈ 0.0443 and P(X ≤ 42) ≈ 0.0666, so 0 to 41 is rejected at
        // 5%, and 4.431 is that tail in percent.
        Screens.click(a, R.id.fragment_hypothesis_test_typeleft_radio);
        assertEquals("p => 0.5", Screens.text(a, R.id.fragment_hypothesis_test_hypothesis_label));
        assertEquals("[ 42 ... 100 ]", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidence_label));
        assertEquals("[ 0 ... 41 ]  ", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidencelist_label));
        assertEquals("4.431", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisp_label));

        // Both sides split the 5%: P(X ≤ 39) ≈ 0.0176 per tail is allowed and P(X ≤ 40) ≈ 0.0284
        // is not, so 40 to 60 is accepted. A two-sided test shows no single p-value.
        Screens.click(a, R.id.fragment_hypothesis_test_typebothsides_radio);
        assertEquals("[ 40 ... 60 ]", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidence_label));
        assertEquals("[ 0 ... 39 ]  [ 61 ... 100 ]  ",
                Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidencelist_label));
        assertEquals("---", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisp_label));
    }

    @Test
    public void binomialRightSideRejectsTheUpperTailOnly() {
        // The mirror of the left case: the last accepted count is 58, the single rejection region
        // starts at 59, and P(X ≥ 59) equals P(X ≤ 41) ≈ 0.04431.
        ProbabilityTest test = new ProbabilityTest(100, 0.5, TestSide.rightTest, 0.05, DistributionType.binominal);
        assertEquals(58.0, test.getSample().second, 0);
        assertEquals(1, test.getValues().size());
        assertEquals(0.04431, test.pValue(), 1e-5);
    }

    @Test
    public void normalApproximationTest() {
        StatisticNormalActivity a = Screens.start(StatisticNormalActivity.class);
        Screens.type(a, R.id.fragment_hypothesis_test_sample_edittext, "1000");
        Screens.type(a, R.id.fragment_hypothesis_scale_edittext, "90");
        // With n = 1000 and p = 0.9 the mean is 900 and the deviation √90 ≈ 9.49; 900 − 1.645·9.49
        // ≈ 884.4, so 885 is the first accepted count.
        Screens.click(a, R.id.fragment_hypothesis_test_typeleft_radio);
        Screens.click(a, R.id.fragment_hypothesis_test_scale_radio5);
        Screens.click(a, R.id.fragment_hypothesis_test_compute_button);
        assertEquals("p < 0.9", Screens.text(a, R.id.fragment_hypothesis_test_hypothesiscomplement_label));
        assertEquals("[ 885.0 ... 1000.0 ]", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidence_label));
        assertEquals("[ 0.0 ... 884.0 ]  ", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidencelist_label));
        assertEquals("---", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisp_label));
        // the upper bound is the last accepted count: 200 ± 1.96·10 and 200 + 1.64·10
        Screens.type(a, R.id.fragment_hypothesis_test_sample_edittext, "400");
        Screens.type(a, R.id.fragment_hypothesis_scale_edittext, "50");
        Screens.click(a, R.id.fragment_hypothesis_test_typebothsides_radio);
        // Only n, p and the side change here; the radio chosen before stays selected.
        Screens.click(a, R.id.fragment_hypothesis_test_compute_button);
        assertEquals("[ 181.0 ... 219.0 ]", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidence_label));
        Screens.click(a, R.id.fragment_hypothesis_test_typeright_radio);
        Screens.click(a, R.id.fragment_hypothesis_test_compute_button);
        assertEquals("[ 0.0 ... 216.0 ]", Screens.text(a, R.id.fragment_hypothesis_test_hypothesisconfidence_label));
    }

    private static void enter(Activity a, int[] ids, String... values) {
        // ids and values are paired by index, so ids must be at least as long as values.
        for (int i = 0; i < values.length; i++) {
            Screens.type(a, ids[i], values[i]);
        }
    }

    @Test
    public void gaussTestVerdictAndTheFieldsItRestores() {
        ActivityController<StatisticGaussActivity> c = Screens.controller(StatisticGaussActivity.class);
        StatisticGaussActivity a = c.get();
        // z = (104 − 100)/(10/√25) = 2, the number the verdict label shows.
        enter(a, new int[]{R.id.n_input, R.id.average_input, R.id.mu_input, R.id.sigma_input}, "25", "104", "100", "10");
        Screens.click(a, R.id.right_radio);
        Screens.click(a, R.id.significance5_radio);
        Screens.click(a, R.id.calculate_button);
        assertEquals("μ <= 100.0", Screens.text(a, R.id.h0_label));
        // The right critical value at 5% is 1.645, which the pattern accepts rounded either way; 2
        // is above it, so the hypothesis is rejected.
        assertTrue(Screens.text(a, R.id.test_range), Screens.text(a, R.id.test_range).matches("\\[ < 1\\.6[45] \\]"));
        assertEquals("2 (rejected)", Screens.text(a, R.id.test_result));
        assertEquals(RED, color(a, R.id.test_result));

        // A full stop and restart of the same instance; the fields come back with the mean, μ and
        // σ formatted as doubles.
        c.pause().stop().start().resume();
        Screens.idle();
        assertEquals("25", Screens.text(a, R.id.n_input));
        assertEquals("104.0", Screens.text(a, R.id.average_input));
        assertEquals("100.0", Screens.text(a, R.id.mu_input));
        assertEquals("10.0", Screens.text(a, R.id.sigma_input));
        assertTrue(((RadioButton) a.findViewById(R.id.right_radio)).isChecked());

        Screens.click(a, R.id.both_sides_radio);
        Screens.click(a, R.id.calculate_button);
        // Both sides at 5% give ±1.96, and 2 is still outside.
        assertEquals("[ -1.96 ... 1.96 ]", Screens.text(a, R.id.test_range));
        assertEquals("2 (rejected)", Screens.text(a, R.id.test_result));
        // The side stays on both; at 1% the bound is about 2.576 and 2 falls inside it.
        Screens.click(a, R.id.significance1_radio);
        Screens.click(a, R.id.calculate_button);
        assertEquals("2 (accepted)", Screens.text(a, R.id.test_result));
        assertEquals(GREEN, color(a, R.id.test_result));
    }

    @Test
    public void tTestVerdictAndItsColour() {
        StatisticTActivity a = Screens.start(StatisticTActivity.class);
        // t = (305 − 300)/(10/√25) = 2.5 with 24 degrees of freedom; the right critical value at
        // 5% is 1.711.
        enter(a, new int[]{R.id.hypo_size, R.id.hypo_mean, R.id.hypo_z, R.id.hypo_stddev}, "25", "305", "300", "10");
        Screens.click(a, R.id.hypo_tail_right);
        Screens.click(a, R.id.hypo_alpha_005);
        Screens.click(a, R.id.hypo_calc);
        assertEquals("[ < 1.711 ]", Screens.text(a, R.id.hypo_rejection_interval));
        assertEquals("2.5 (rejected)", Screens.text(a, R.id.hypo_p_value));
        assertEquals(RED, color(a, R.id.hypo_p_value));
        // 305 ± 1.711·2 = 305 ± 3.422, so the interval uses the same one-sided critical value.
        assertEquals("[301.578 ... 308.422]", Screens.text(a, R.id.hypo_confidence));

        Screens.click(a, R.id.hypo_tail_both);
        Screens.click(a, R.id.hypo_calc);
        // Two-sided 5% with 24 degrees of freedom gives ±2.064, and 2.5 lies beyond it.
        assertEquals("[ -2.064 ... 2.064 ]", Screens.text(a, R.id.hypo_rejection_interval));
        assertEquals("2.5 (rejected)", Screens.text(a, R.id.hypo_p_value));
        Screens.click(a, R.id.hypo_tail_left);
        Screens.click(a, R.id.hypo_calc);
        // A left test rejects only below −1.711, so 2.5 is kept and drawn green.
        assertEquals("2.5 (not rejected)", Screens.text(a, R.id.hypo_p_value));
        assertEquals(GREEN, color(a, R.id.hypo_p_value));
        // an empty size leaves the last result shown
        Screens.type(a, R.id.hypo_size, "");
        Screens.click(a, R.id.hypo_calc);
        assertEquals("2.5 (not rejected)", Screens.text(a, R.id.hypo_p_value));
    }
}
