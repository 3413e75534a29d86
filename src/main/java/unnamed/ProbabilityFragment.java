/*
 * Runs the shared static test object on a stored data series chosen by name and shows the
 * acceptance range, the statistic and an accept or reject verdict. The three radio buttons choose
 * the significance level. onStart rebuilds the list of series names from storage and checks the
 * buttons from the shared test's alpha. The chooser dialog reports back through onClick, which
 * writes the chosen name into sequenceLabel and reruns updateResult. updateResult then finds the
 * series again by that label text.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProbabilityFragment extends BaseFragment implements DialogInterface.OnClickListener {
	public static ChiSquareTest sharedTable = new ChiSquareTest();
	public RadioButton radioExact;
	public RadioButton radioApprox;
	public RadioButton radioStrict;
	public TextView rangeView;
	public TextView resultView;
	public TextView sequenceLabel;
	public TextView coordinateView;
	public List<String> sequenceNames;
	public DecimalFormat decimalFormat = new DecimalFormat("0.###");

	public static void update(ProbabilityFragment fragment) {
		fragment.updateResult();
	}

	public final void updateResult() {
		Double threshold;

		// 0.1 is used when radioExact is checked and 0.05 otherwise; radioStrict overrides either
		// with 0.01.
		if (radioExact.isChecked()) {
			threshold = 0.1;
		} else {
			threshold = 0.05;
		}

		if (radioStrict.isChecked()) {
			threshold = 0.01;
		}

		// Every series whose name equals the label text is tested, so with duplicate names the
		// last one's results stay on screen. With no match the views keep their old text.
		for (DataSeries series : (List<DataSeries>) storage.getTables()) {
			if (!series.getName().equals(this.sequenceLabel.getText().toString())) {
				continue;
			}

			boolean result = sharedTable.test(series, threshold);
			// The range runs from 0 to the critical value, shown with at most three decimals; for
			// example, 3.84146 shows as 3.841.
			rangeView.setText("[ 0 ... " + decimalFormat.format(sharedTable.getCriticalValue()) + " ]");
			resultView.setText(decimalFormat.format(sharedTable.getStatistic())
					+ " (" + activity.getResources().getString(result ? R.string.accept_hypothesis : R.string.reject_hypothesis) + ")");

			// Opaque green when the hypothesis is accepted, opaque dark red when it is rejected.
			resultView.setTextColor(result ? Color.argb(255, 0, 128, 0) : Color.argb(255, 128, 0, 0));
			coordinateView.setText("X = " + series.xDescription() + ", Y = " + series.yDescription());
		}
	}

	public void showChooser() {
		// Dialog labels are read straight from storage, while onClick maps the chosen index
		// through sequenceNames built in onStart. Both lists must therefore keep the same order.
		CharSequence[] sequenceNames = new CharSequence[storage.getTables().size()];

		for (int i = 0; i < storage.getTables().size(); i++) {
			sequenceNames[i] = ((DataSeries) storage.getTables().get(i)).getName();
		}

		AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(activity);
		builder.setIcon(R.drawable.chooser_fx);
		builder.setTitle(getResources().getString(R.string.choose_sequence));
		builder.setSingleChoiceItems(sequenceNames, -1, this);

		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// A negative index is ignored; the dialog is closed either way.
		if (item >= 0) {
			sequenceLabel.setText(sequenceNames.get(item));
			updateResult();
		}

		dialog.cancel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_probability, container, false);
		radioExact = (RadioButton) rootView.findViewById(R.id.radioExact);
		radioExact.setOnCheckedChangeListener(new CheckedChangeListener(this));
		radioApprox = (RadioButton) rootView.findViewById(R.id.radioApprox);
		radioApprox.setOnCheckedChangeListener(new ToggleCheckedListener(this));
		radioStrict = (RadioButton) rootView.findViewById(R.id.radioStrict);
		radioStrict.setOnCheckedChangeListener(new ToggleCheckedAltListener(this));
		TextView label1 = (TextView) rootView.findViewById(R.id.label1);
		TextView label2 = (TextView) rootView.findViewById(R.id.label2);
		rangeView = (TextView) rootView.findViewById(R.id.differenceView);
		resultView = (TextView) rootView.findViewById(R.id.resultView2);
		sequenceLabel = (TextView) rootView.findViewById(R.id.sequenceLabel);
		coordinateView = (TextView) rootView.findViewById(R.id.coordinateView);

		this.setHasOptionsMenu(false);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		sequenceNames = new ArrayList<String>();

		for (DataSeries dataPoints : (List<DataSeries>) storage.getTables()) {
			sequenceNames.add(dataPoints.getName());
		}

		// Each start puts the placeholder string back into the label, replacing any name chosen
		// earlier.
		sequenceLabel.setText(activity.getResources().getString(R.string.x));
		// These are exact double comparisons, so an alpha other than these three values leaves
		// every button unchecked.
		radioExact.setChecked(sharedTable.alpha == 0.1);
		radioApprox.setChecked(sharedTable.alpha == 0.05);
		radioStrict.setChecked(sharedTable.alpha == 0.01);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
