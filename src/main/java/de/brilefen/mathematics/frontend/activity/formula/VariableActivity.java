/*
 * Manages the shared variables held by AppContainer. It shows them as a sorted two-column table of
 * name and value and lets the user add, change and delete them. Each row has a
 * VariableRowTouchListener that reports back through RowActionCallback: a click or row action
 * deletes the variable, and a long click copies it into the edit fields. The edit panel is shown
 * only when the launching intent carries edit=true. Key events in the value field save and rebuild
 * the table. insert saves and returns the variable name to the caller as the activity result.
 */
package de.brilefen.mathematics.frontend.activity.formula;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.MathematicsActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContainer;
import unnamed.Literal;
import unnamed.RowActionCallback;
import unnamed.Variable;
import unnamed.VariableRowTouchListener;

public class VariableActivity extends MathematicsActivity implements View.OnKeyListener, RowActionCallback {
	EditText nameField;
	EditText valueField;
	LinearLayout editPanel;
	TableLayout variableTable;

	/**
	 * Hides the touched row instead of rebuilding the whole table, so the other rows keep their
	 * positions.
	 */
	void deleteVariable(Variable pVariable, View pTableRowView) {
		AppContainer.getInstance(this).removeVariable(pVariable.name);
		pTableRowView.setVisibility(View.GONE);

		Toast.makeText(this, pVariable.name + " " + getResources().getString(R.string.msg_variable_deleted), Toast.LENGTH_SHORT).show();
	}

	private void refreshTable() {
		variableTable.removeAllViews();
		List values = AppContainer.getInstance(this).getVariables();
		// Sorts the list returned by the container in place, which needs Variable to be
		// Comparable.
		Collections.sort(values);

		for (Iterator iterator = values.iterator(); iterator.hasNext();) {
			Variable variable = (Variable) iterator.next();
			TableRow tableRow = new TableRow(this);
			// Rows and cells have a fixed height of 30dp converted to pixels, for example 60px at
			// a density of 2.
			tableRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(30)));
			TextView tableCell = new TextView(this);
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, dpToPx(30));
			layoutParams.weight = 1.0F;
			tableCell.setLayoutParams(layoutParams);
			tableCell.setText(variable.name);
			tableCell.setTextColor(Color.BLACK);
			tableCell.setTextSize(16.0F);
			tableCell.setBackgroundResource(R.drawable.table_cell_div_left);
			tableCell.setGravity(Gravity.CENTER_HORIZONTAL);
			tableCell.setTag(variable);
			tableRow.addView(tableCell);
			MathView tableCell2 = new MathView(this);
			TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(0, dpToPx(30));
			layoutParams2.weight = 1.0F;
			tableCell2.setLayoutParams(layoutParams2);
			// Double.toString renders whole values with a decimal point, for example 2 is shown as
			// "2.0".
			tableCell2.setFormula(new Literal(Double.valueOf(variable.value).toString()));
			tableCell2.setBackgroundResource(R.drawable.table_cell_div);
			tableCell2.setTag(variable);
			tableRow.addView(tableCell2);
			// The row is passed to the listener so that a delete can hide this exact row.
			tableRow.setOnTouchListener(new VariableRowTouchListener(this, this, variable, tableRow));
			variableTable.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(30)));
		}

	}

	/**
	 * A blank name or a value that cannot be parsed is skipped silently. Only the name is trimmed
	 * before storing.
	 */
	private void saveVariable() {
		if (nameField.getText().toString().trim().length() > 0) {
			try {
				double value = Double.parseDouble(valueField.getText().toString());
				AppContainer.getInstance(this).setVariable(nameField.getText().toString().trim(), value);
			} catch (Exception e) {
				 
			}
		}
	}

	@Override
	public int dpToPx(float pDp) {
		// The cast truncates, for example 30dp at a density of 1.5 gives 45px, and 10.5dp at 1.5
		// gives 15px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pDp, getResources().getDisplayMetrics());
	}

	@Override
	public void onRowClick(Object pData, View pView) {
		handleRowClick((Variable)pData, pView);
	}

	@Override
	public void onRowLongClick(Object pData, View pView) {
		fillFields((Variable)pData, pView);
	}

	public void fillFields(Variable variable, View pView) {
		nameField.setText(variable.name);
		valueField.setText(Double.valueOf(variable.value).toString());
	}

	public void handleRowClick(Variable variable, View pView) {
		deleteVariable(variable, pView);
	}

	public void insert(View pView) {
		// The trimmed name is returned even when saving was skipped, and the caller ignores an
		// empty name.
		saveVariable();

		Intent intent = new Intent();
		intent.putExtra("variable", nameField.getText().toString().trim());
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	public void onRowAction(Object pData, View pView) {
		handleRowAction((Variable)pData, pView);
	}

	public void handleRowAction(Variable variable, View pView) {
		deleteVariable(variable, pView);
	}

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);		
		setContentView(R.layout.variable_list);

		nameField = (EditText)findViewById(R.id.variable_edit_field_name);
		valueField = (EditText)findViewById(R.id.variable_edit_field_value);
		variableTable = (TableLayout)findViewById(R.id.variable_table);

		valueField.setOnKeyListener(this);

		nameField.setText("");
		// The value field starts at "0.0", so a name typed alone can be saved with value 0.
		valueField.setText(String.valueOf(Double.valueOf(0.0)));

		editPanel = (LinearLayout)findViewById(R.id.variable_panel);
		editPanel.setVisibility(View.GONE);
		
		Bundle extras = getIntent().getExtras();
		
		// The edit panel stays hidden unless the caller asks for edit mode, as FormulaActivity
		// does.
		if (extras != null && extras.getBoolean("edit", false)) {
			editPanel.setVisibility(View.VISIBLE);
		}

		refreshTable();
	}

	@Override
	public boolean onKey(View pView, int pKeyCode, KeyEvent pKeyEvent) {
		// Runs on every key event, both press and release, and Android delivers it before the
		// field applies the key. Returning false lets the field still handle the key.
		saveVariable();
		refreshTable();

		return false;
	}
}
