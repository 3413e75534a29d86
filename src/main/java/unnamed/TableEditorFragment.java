/*
 * Edits a data series of labeled points as a table with a name field, two description fields and
 * one row per point. Each row has a label field and two numeric fields for the point's x and y.
 * refreshTable rebuilds the rows from the model, and saveInputs writes the name, descriptions and
 * every row back. The menu can add a point (at most 40), remove the last one, or save and notify
 * the listener. Each menu action that rebuilds rows saves first, because rebuilding replaces the
 * typed text with the model's values.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TableEditorFragment extends BaseFragment {

	public ScrollView scrollView;

	/**
	 * At most five decimals and no trailing zeros: 2.5 shows as 2.5 and 1/3 as 0.33333.
	 */
	public DecimalFormat decimalFormat = new DecimalFormat("0.#####");
	public TableLayout table;
	public EditText nameInput;
	public EditText xInput, yInput;
	public DataSeries model;
	/**
	 * Parallel lists: index i in each holds the fields of row i; refreshTable fills them and
	 * saveInputs reads them.
	 */
	public List nameFields = new ArrayList();
	public List valueFields = new ArrayList();
	public List extraFields = new ArrayList();

	public final void saveInputs() {
		// An exception, such as non-numeric text, stops saving at that row; earlier rows are
		// already written, later ones are not.
		try {
			model.setName(nameInput.getText().toString().trim());
			model.setValues(xInput.getText().toString().trim(), yInput.getText().toString().trim());
			// Assumes the three field lists have model.size() entries, which refreshTable ensures.
			for (int i = 0; i < model.size(); i++) {
				model.setLabelAt(i, ((EditText) nameFields.get(i)).getText().toString().trim());
				// Empty numeric fields are set to 0 in the view so they parse as 0.
				if (((EditText) valueFields.get(i)).getText().length() == 0) {
					((EditText) valueFields.get(i)).setText("0");
				}
				if (((EditText) extraFields.get(i)).getText().length() == 0) {
					((EditText) extraFields.get(i)).setText("0");
				}
				model.setXAt(i, Double.parseDouble(((EditText) valueFields.get(i)).getText().toString().trim()));
				model.setYAt(i, Double.parseDouble(((EditText) extraFields.get(i)).getText().toString().trim()));
			}
		} catch (final Exception e) {
		}
	}

	/**
	 * refresh the table view
	 */

	public final void refreshTable() {
		table.removeAllViews();
		nameInput.setText(model.getName());
		xInput.setText(model.xDescription());
		yInput.setText(model.yDescription());
		table.removeAllViews();
		// The field lists are cleared along with the rows so their indices match the model's rows.
		nameFields.clear();
		valueFields.clear();
		extraFields.clear();
		for (int i = 0; i < model.size(); i++) {
			final View listView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tableentry, null);
			final EditText editText = (EditText) listView.findViewById(R.id.nameview);
			editText.setText(model.labelAt(i));
			nameFields.add(editText);
			final EditText value = (EditText) listView.findViewById(2131231212);
			value.setText(decimalFormat.format(model.xAt(i)));
			valueFields.add(value);
			final EditText extra = (EditText) listView.findViewById(R.id.extremeview_value);
			extra.setText(decimalFormat.format(model.yAt(i)));
			extraFields.add(extra);
			table.addView(listView);
		}

	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.activity_menu_tables, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View ret = inflater.inflate(R.layout.tablelayout, container, false);
		// The model is read from storage once for each view creation.
		model = storage.getCurrentTable();
		table = ((TableLayout) ret.findViewById(R.id.table_layout));
		nameInput = (EditText) ret.findViewById(R.id.nameview);
		xInput = (EditText) ret.findViewById(2131231018);
		yInput = (EditText) ret.findViewById(R.id.input_y_field);

		scrollView = (ScrollView) ret.findViewById(2131231098);
		setHasOptionsMenu(true);
		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.entrymenu_addentry:
			// Saves first so typed values survive the rebuild. The new point is (0, 0), and its
			// label ends in its 1-based position: with 3 points the suffix is 4.
			if(model.size()<40) {
				saveInputs();
				model.addPoint(0.0, 0.0,
						activity.getResources().getString(R.string.infostring31) + (model.size() + 1));
				refreshTable();
				// Posted so the scroll runs after the new row has been laid out.
				scrollView.post(new ScrollToBottomRunnable2(this));
			}
			break;
		case 2131230727:
			// Saves the inputs, then notifies the listener if one is set.
			saveInputs();
			if(listener!=null)
			listener.clear2();
			break;
		case R.id.entrymenu_removelast:
			// An empty table is left unchanged.
			if (model.size() > 0) {
				saveInputs();
				model.removeAt(model.size() - 1);
				refreshTable();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The table is rebuilt from the model on every start.
		refreshTable();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
