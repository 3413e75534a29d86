/*
 * Shows a statistical test form. It reads four numeric fields, a significance level and a test
 * side, builds a TTest, and displays the null and alternative hypotheses, the critical range and
 * the test statistic, colored by significance. The last TTest is kept in a static field:
 * onCreateView creates a default one when none exists, and onStart refills the form from it. The
 * field-to-TTest pairing in onStart differs from the field names (sumField shows
 * sharedTest.sampleSize, stdDevField shows sharedTest.mean), so a change on either side must be
 * checked against calculate.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.DecimalFormat;

public class StatTestFragment extends BaseFragment
{
  /**
   * Static, so the last test outlives the fragment and is shared by every instance. onStart reads
   * it, and onCreateView makes sure it is set before then.
   */
  public static TTest sharedTest;
  /**
   * Up to three decimals with no trailing zeros; for example 1.23456 shows as 1.235 and 2.0 as 2.
   */
  public DecimalFormat formatter = new DecimalFormat("0.###");
  public EditText sumField;
  public EditText stdDevField;
  public EditText meanField;
  public EditText sampleSizeField;
  public RadioButton alpha5Radio;
  public RadioButton alpha1Radio;
  public RadioButton leftRadio;
  public RadioButton rightRadio;
  public RadioButton bothRadio;
  public TextView hypothesisLabel;
  public TextView alternativeLabel;
  public TextView rangeLabel;
  public TextView resultLabel;

  /**
   * Any parse failure or MathException ends the method before a label changes, so the labels keep
   * the previous result, although sharedTest may already have been replaced.
   */
  public final void calculate()
  {
    try
    {
      // This field must hold an integer; for example "10.0" makes parseInt throw, and nothing is
      // updated.
      Integer sum = Integer.valueOf(Integer.parseInt(this.sumField.getText().toString()));
      Double stdDev = Double.valueOf(Double.parseDouble(this.stdDevField.getText().toString()));
      Double mean = Double.valueOf(Double.parseDouble(this.meanField.getText().toString()));
      Double sampleSize = Double.valueOf(Double.parseDouble(this.sampleSizeField.getText().toString()));
      // Left is the side used unless the right or both radio is checked, and 0.05 is the level
      // unless the 0.01 radio is checked.
      TestSide side = TestSide.leftTest;
      if (this.rightRadio.isChecked())
        side = TestSide.rightTest;
      else if (this.bothRadio.isChecked())
        side = TestSide.bothSideTest;
      Double alpha = Double.valueOf(0.05D);
      if (this.alpha1Radio.isChecked())
        alpha = Double.valueOf(0.01D);
      sharedTest = new TTest(mean, sampleSize, side, alpha);
      boolean significant = sharedTest.isSignificant(sum.intValue(), stdDev.doubleValue());
      String opSign;
      String negativeSign;
      // The null sign is the complement of the alternative's. For a left test with mean 100 the
      // labels end in "=> 100.0" and "< 100.0", since the Double is concatenated as text.
      if (side == TestSide.leftTest)
      {
        opSign = "=>";
        negativeSign = "<";
      }
      else if (side == TestSide.rightTest)
      {
        opSign = "<=";
        negativeSign = ">";
      }
      else if (side == TestSide.bothSideTest)
      {
        opSign = "=";
        negativeSign = "<>";
      }
      else
      {
        opSign = "";
        negativeSign = "";
      }
      this.hypothesisLabel.setText(this.activity.getResources().getString(2131558738).replace(":", "") + " " + opSign + " " + mean);
      this.alternativeLabel.setText(this.activity.getResources().getString(2131558738).replace(":", "") + " " + negativeSign + " " + mean);
      // A two-sided test shows an interval that is symmetric around zero; for example, a critical
      // value of 2.1 gives "[ -2.1 ... 2.1 ]". A one-sided test shows a single bound.
      if (side == TestSide.bothSideTest)
      {
        this.rangeLabel.setText("[ " + -sharedTest.criticalValue.doubleValue() + " ... " + sharedTest.criticalValue.doubleValue() + " ]");
      }
      else if (side == TestSide.leftTest)
      {
        this.rangeLabel.setText("[ > " + sharedTest.criticalValue + " ]");
      }
      else if (side == TestSide.rightTest)
      {
        this.rangeLabel.setText("[ < " + sharedTest.criticalValue + " ]");
      }
      // The suffix is one of two string resources and the color is dark green (0, 128, 0) when
      // significant, dark red (128, 0, 0) otherwise.
      this.resultLabel.setText(this.formatter.format(sharedTest.computeStatistic()) + " (" + (significant ? this.activity.getResources().getString(2131558440) : this.activity.getResources().getString(2131558680)) + ")");
      this.resultLabel.setTextColor(significant ? Color.argb(255, 0, 128, 0) : Color.argb(255, 128, 0, 0));
    }
    catch (Exception e)
    {
      // invalid input keeps the previous result
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(2131361923, container, false);
    this.sumField = ((EditText)view.findViewById(2131231016));
    this.stdDevField = ((EditText)view.findViewById(2131230763));
    this.meanField = ((EditText)view.findViewById(2131231014));
    this.sampleSizeField = ((EditText)view.findViewById(2131231131));
    this.alpha5Radio = ((RadioButton)view.findViewById(2131231135));
    this.alpha1Radio = ((RadioButton)view.findViewById(2131231133));
    this.leftRadio = ((RadioButton)view.findViewById(2131230992));
    this.rightRadio = ((RadioButton)view.findViewById(2131231085));
    this.bothRadio = ((RadioButton)view.findViewById(2131230773));
    this.hypothesisLabel = ((TextView)view.findViewById(2131230966));
    this.alternativeLabel = ((TextView)view.findViewById(2131230967));
    this.rangeLabel = ((TextView)view.findViewById(2131231161));
    this.resultLabel = ((TextView)view.findViewById(2131231164));
    // Only on first use: a default right-sided test at level 0.01, built with 100 and 10, is
    // evaluated once with 100 and 50 before onStart reads its fields. A MathException there is
    // ignored.
    if (sharedTest == null)
    {
      sharedTest = new TTest(Double.valueOf(100.0D), Double.valueOf(10.0D), TestSide.rightTest, Double.valueOf(0.01D));
      try
      {
        sharedTest.isSignificant(100, 50.0D);
      }
      catch (MathException e)
      {
      }
    }
    View.OnClickListener calculateListener = new CalculateClickListener(this);
    view.findViewById(2131230841).setOnClickListener(calculateListener);
    setHasOptionsMenu(false);
    return view;
  }

  /**
   * Checks exactly the radios whose stored values match, so an alpha other than 0.05 or 0.01
   * leaves both level radios unchecked.
   */
  @Override
  public void onStart()
  {
    super.onStart();
    this.sumField.setText("" + sharedTest.sampleSize);
    this.stdDevField.setText("" + sharedTest.mean);
    this.meanField.setText("" + sharedTest.hypothesizedMean);
    this.sampleSizeField.setText("" + sharedTest.degreesOfFreedom);
    this.alpha5Radio.setChecked(sharedTest.alpha == 0.05D);
    this.alpha1Radio.setChecked(sharedTest.alpha == 0.01D);
    this.leftRadio.setChecked(sharedTest.testType == TestSide.leftTest);
    this.rightRadio.setChecked(sharedTest.testType == TestSide.rightTest);
    this.bothRadio.setChecked(sharedTest.testType == TestSide.bothSideTest);
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }
}
