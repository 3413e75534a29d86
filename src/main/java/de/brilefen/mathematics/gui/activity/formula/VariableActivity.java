/*
 * Lists the stored AppState variables whose names start with the text typed in the name field, and
 * lets the user save, delete or pick one. populateList rebuilds the sorted rows and gives each row
 * a SwipeTouchListener with this activity as its TouchCallback plus the variable name, which comes
 * back as the data argument of onTap, onSwipe and onLongPress. A key on the value field saves the
 * name and value pair and rebuilds the list. insert saves, returns the trimmed name under the
 * extra "variable" and closes the screen; the edit panel is shown only when the intent carries a
 * true "edit" extra.
 */
package de.brilefen.mathematics.gui.activity.formula;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.MathematicsActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AppState;
import unnamed.Preferences;
import unnamed.SearchTextWatcher;
import unnamed.SwipeTouchListener;
import unnamed.TouchCallback;
import unnamed.ValueNode;
import unnamed.VariableClickListener;
import unnamed.VariableViewListener;

public class VariableActivity extends MathematicsActivity implements View.OnKeyListener, TouchCallback {
	
	public EditText nameField;
	public EditText valueField;
	
	public TableLayout variableTable;
	
	public LinearLayout editPanel;

	/**
	 * Static entry point that lets code holding the activity rebuild its list.
	 */
	public static void refreshVariableList(VariableActivity context) {
		context.populateList();
	}
		
	@Override
    public void onCreate(Bundle savedInstanceState) {      	   
		
		if(Preferences.isDarkTheme(this))
			this.setTheme(R.style.Dark);
        
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.variablescreen);
        super.setupActionBar(true);
        
        nameField = (EditText)findViewById(R.id.nameField);
        valueField = (EditText)findViewById(R.id.value);
        
        variableTable = (TableLayout)findViewById(R.id.variableTable);
        
        valueField.setOnKeyListener(this);
        
        // An empty name makes the prefix filter match every variable; the value starts as "0.0",
        // the string form of Double 0.
        nameField.setText("");
        valueField.setText("" + Double.valueOf(0));
        
        nameField.addTextChangedListener(new SearchTextWatcher(this));
        
        editPanel = (LinearLayout)findViewById(R.id.editPanel);
        
        editPanel.setVisibility(View.GONE);
        
        Bundle bundle = getIntent().getExtras();
        
        // The edit panel stays hidden unless the caller asked for edit mode.
        if(bundle != null && bundle.getBoolean("edit", false)) {
        	editPanel.setVisibility(View.VISIBLE);    	
        }
        
        populateList();
    }




	/**
	 * A tap, like a swipe, ends in deleteVariable with no prompt.
	 */
	@Override
	public void onTap(Object data, View view) {
		requestDelete((String)data, view);
	}

	public void requestDelete(String name, View view) {
		deleteVariable(name, view);		
	}

	/**
	 * Fills both fields from the stored value and goes through insert, which writes that same
	 * value back and returns the name.
	 */
	public void selectVariable(String name, View view) {
		nameField.setText(name);
		valueField.setText(Double.valueOf(AppState.getInstance().getVariable(name)).toString());
		insert(view);
	}


	@Override
	public void onSwipe(Object data, View view) {
		String name = (String)data;
		
		confirmDelete(name, view);
		
	}
	
	public void confirmDelete(String name, View view) {
		deleteVariable(name, view);
		
	}

	@Override
	public void onLongPress(Object data, View view) {
		String name = (String)data;
		
		selectVariable(name, view);
	}


	public final void populateList() 
	{
		variableTable.removeAllViews();

		List variables = AppState.getInstance().getVariableNames();
			 
		Iterator it = variables.iterator();
         
		List filteredVariables = new ArrayList();
		
		// keep only the variables whose name starts with the text typed in the name field
		while(it.hasNext()) 
		{ 
			String name = (String)it.next();
			
			// Case-insensitive prefix match on the trimmed field text, e.g. "Ab" keeps "abc" and
			// "AB1"; an empty field keeps all names.
			if(name.toLowerCase().startsWith(nameField.getText().toString().trim().toLowerCase()))
				filteredVariables.add(name);
		}
			
		Collections.sort(filteredVariables, String.CASE_INSENSITIVE_ORDER);
		
		it = filteredVariables.iterator();
         
		while(it.hasNext()) 
		{ 			
			 
			 String name = (String)it.next();
			 
			 double value = AppState.getInstance().getVariable(name);
			 
			 LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 // Inflating with a null parent means the row root's layout attributes are not applied
			 // by the inflater.
			 View vi = inflater.inflate(R.layout.variablerowinfo, null);
			 
			 TextView textView = (TextView)vi.findViewById(R.id.name);
			 textView.setText(name);
	           
			 MathView valueView = (MathView)vi.findViewById(R.id.value);
			 
			 // The value is shown through its Double string form, so 2 is displayed as "2.0".
			 valueView.setRootNode(new ValueNode(Double.valueOf(value).toString()));
			 valueView.setListener(new VariableViewListener(this, name, vi));
			 
			 ImageView del = (ImageView)vi.findViewById(R.id.delete);
			 del.setOnClickListener(new VariableClickListener(this, name));
			 
			 vi.setOnTouchListener(new SwipeTouchListener(this, this, name, vi));		 
		 
			 variableTable.addView(vi);
		 }        
	}
	
	public void deleteVariable(String name, View view) {
		
		AppState.getInstance().removeVariable(name);
		// Only the row is hidden, without rebuilding the list; the variable is already gone from
		// AppState, so the next populateList omits it.
		view.setVisibility(View.GONE);
		Toast.makeText(this, name + " " + getResources().getString(R.string.text_done), Toast.LENGTH_SHORT).show();
	}
        
    
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		
		saveValue();
		
		populateList();
		
		// Returning false leaves the key unconsumed so the field still handles it normally.
		return false;
	}
	
	public final void saveValue() {
		
		// A blank name is ignored, and an unparsable value returns without changing any stored
		// variable.
		if(nameField.getText().toString().trim().length() > 0)
		{
			try{
				double value = Double.parseDouble(valueField.getText().toString());
	        			
				AppState.getInstance().setVariable(nameField.getText().toString().trim(), value);        
			} catch(Exception e)
			{			        	
				return;
			}	
			
					
		}		
	}
	
	public void insert(View v) 
	{
		saveValue();
		
		Intent resultIntent = new Intent();
		// The trimmed name is returned even when saveValue stored nothing.
		resultIntent.putExtra("variable", nameField.getText().toString().trim());
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}
	
}
