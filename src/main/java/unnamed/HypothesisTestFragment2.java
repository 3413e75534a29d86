/*
 * Screen for a hypothesis test on a mean. onCreateView binds the inputs and result labels, creates
 * a default MeanTest when none exists and attaches a listener to the calculate button; onStart
 * copies the stored test's parameters back into the inputs. calculate reads the inputs, replaces
 * the stored test and shows the hypotheses, rejection interval, statistic with its decision and
 * the confidence interval. The test sits in a static field, so it outlives each fragment view.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.DecimalFormat;

public class HypothesisTestFragment2 extends BaseFragment
{
	/**
	 * Must be non-null before onStart, which reads all its parameters; onCreateView creates it
	 * when missing.
	 */
	public static MeanTest test;
	
	public EditText sizeField;
	public EditText thresholdField;
	public EditText meanField;
	public EditText deviationField;
	public RadioButton alpha005Radio;
	public RadioButton alpha001Radio;
	public RadioButton leftTailRadio;
	public RadioButton rightTailRadio;
	public RadioButton bothTailRadio;
	public TextView upperLabel;
	public TextView lowerLabel;
	public TextView intervalText;
	public TextView pValueText;
	public TextView confidenceText;
	
	/**
	 * Keeps at most three decimals and drops trailing zeros: 1.23456 shows as 1.235, and 2.0 as 2.
	 */
	public DecimalFormat formatter = new DecimalFormat("0.###");
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_hypothesis_test_mean, container, false);
		
		sizeField = (EditText)view.findViewById(R.id.hypo_size);
		// Holds the sample mean: calculate passes it to test and onStart fills it from test.mean.
		thresholdField = (EditText)view.findViewById(R.id.hypo_mean);
		// Holds the hypothesized mean, used to build the MeanTest and shown in both relation
		// labels.
		meanField = (EditText)view.findViewById(R.id.hypo_z);
		deviationField = (EditText)view.findViewById(R.id.hypo_stddev);
		alpha005Radio = (RadioButton)view.findViewById(R.id.hypo_alpha_005);
		alpha001Radio = (RadioButton)view.findViewById(R.id.hypo_alpha_001);
		leftTailRadio = (RadioButton)view.findViewById(R.id.hypo_tail_left);
		rightTailRadio = (RadioButton)view.findViewById(R.id.hypo_tail_right);
		bothTailRadio = (RadioButton)view.findViewById(R.id.hypo_tail_both);
		upperLabel = (TextView)view.findViewById(R.id.hypo_label_upper);
		lowerLabel = (TextView)view.findViewById(R.id.hypo_label_lower);
		intervalText = (TextView)view.findViewById(R.id.hypo_rejection_interval);
		pValueText = (TextView)view.findViewById(R.id.hypo_p_value);
		confidenceText = (TextView)view.findViewById(R.id.hypo_confidence);
		
		if (test == null)
		{
			// Defaults are hypothesized mean 115, right-tailed, alpha 0.01, tested with sample
			// size 10, sample mean 100 and standard deviation 10.
			test = new MeanTest(115.0, TestSide.rightTest, 0.01);
			
			try
			{
				test.test(10, 100.0, 10.0);
			}
			catch(MathException e)
			{
				// default values are always valid; nothing to report
			}	
		}
		
		ActionClickListener4 calcListener = new ActionClickListener4(this);
		view.findViewById(R.id.hypo_calc).setOnClickListener(calcListener);
		
		setHasOptionsMenu(false);
		return view;
	}

	public static void recalculate(HypothesisTestFragment2 fragment)
	{
		fragment.calculate();
	}
	
	public final void calculate()
	{
		try
		{
			// Empty or non-numeric fields throw NumberFormatException here, before the stored test
			// or any view changes.
			Integer size = Integer.parseInt(sizeField.getText().toString());
			Double mean = Double.parseDouble(thresholdField.getText().toString());
			Double hypoMean = Double.parseDouble(meanField.getText().toString());
			Double deviation = Double.parseDouble(deviationField.getText().toString());
			
			// Left-tailed unless the right or both radio is checked; alpha is likewise 0.05 unless
			// the 0.01 radio is checked.
			TestSide side = TestSide.leftTest;
			
			if (rightTailRadio.isChecked())
				side = TestSide.rightTest;
			else
			if (bothTailRadio.isChecked())
				side = TestSide.bothSideTest;
			
			Double alpha = 0.05;
			
			if (alpha001Radio.isChecked())
				alpha = 0.01;
			
			test = new MeanTest(hypoMean, side, alpha);
			boolean rejected = !test.test(size, mean, deviation);
			String relation1 = "";
			String relation2 = "";
			
			// The upper relation is the complement of the lower one; for a right test at 115 the
			// labels end in "<= 115.0" and "> 115.0".
			if (side == TestSide.leftTest)
			{
				relation1 = "=>";
				relation2 = "<";
			}
			else
			if (side == TestSide.rightTest)
			{
				relation1 = "<=";
				relation2 = ">";
			}
			else
			if (side == TestSide.bothSideTest)
			{
				relation1 = "=";
				relation2 = "<>";
			}
			
			String label = activity.getResources().getString(R.string.hypo_mean);
			label = label.replace(":", "");
			upperLabel.setText(label + " " + relation1 + " " + hypoMean);
			lowerLabel.setText(label + " " + relation2 + " " + hypoMean);
			
			// Uses the raw test.statistic without the formatter; e.g. 1.96 gives "[ -1.96 ... 1.96
			// ]" for a two-sided test and "[ < 1.96 ]" for a right test.
			if (side == TestSide.bothSideTest)
			{
				intervalText.setText("[ " + (-test.statistic) + " ... " + test.statistic + " ]");
			}
			else
			if (side == TestSide.leftTest)
			{
				intervalText.setText("[ > " + (-test.statistic) + " ]");
			}
			else
			if (side == TestSide.rightTest)
			{
				intervalText.setText("[ < " + (test.statistic) + " ]");
			}
			
			pValueText.setText(formatter.format(test.computeStatistic()) + 
					" (" + (rejected ? activity.getResources().getString(R.string.rejected) : activity.getResources().getString(R.string.not_rejected)) + ")");
			// Dark red text when rejected, green when not rejected.
			pValueText.setTextColor(rejected ? Color.argb(255, 128, 0, 0) : Color.argb(255, 0, 128, 0));
			// Shows "---" when the test computed no confidence interval.
			confidenceText.setText(test.confidenceInterval != null ? "[" + formatter.format(test.confidenceInterval.first) + " ... " + formatter.format(test.confidenceInterval.second) + "]" : "---");
		}
		catch(MathException e)
		{	
			// invalid test parameters leave the previous results shown
		}
		catch(NumberFormatException e)
		{
			// empty or non-numeric input leaves the previous results shown
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// Restores the inputs from the stored test so values survive a recreated view; only the
		// radios matching its alpha and side end up checked.
		sizeField.setText("" + test.sampleSize);
		thresholdField.setText("" + test.mean);
		meanField.setText("" + test.hypothesizedMean);
		deviationField.setText("" + test.stdDev);
		alpha005Radio.setChecked(test.alpha == 0.05);
		alpha001Radio.setChecked(test.alpha == 0.01);
		leftTailRadio.setChecked(test.testType == TestSide.leftTest);
		rightTailRadio.setChecked(test.testType == TestSide.rightTest);
		bothTailRadio.setChecked(test.testType == TestSide.bothSideTest);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
}
