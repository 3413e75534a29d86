/*
 * Tabulates, sums or multiplies each expression of the current calculation over a range of values
 * for one chosen variable. onCreate binds the start, end and step fields and the three mode radio
 * buttons, and onStart collects the variable names used by all terms and picks a default variable.
 * calc reads the range, writes each step's value into the shared AppState variable, evaluates
 * every term that uses it, and restores the previous value afterwards. var offers the collected
 * names in a dialog, and onClick stores the choice in the label and reruns calc.
 */
package de.brilefen.mathematics.gui.activity.formula;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.MathematicsActivity;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.AppState;
import unnamed.CalcClickListener3;
import unnamed.DecimalPatternBuilder;
import unnamed.Fraction;
import unnamed.FractionConverter;
import unnamed.MathWorkspace;
import unnamed.NamedExpression;
import unnamed.Preferences;
import unnamed.ProductFunction;
import unnamed.SequenceCalcClickListener;
import unnamed.SequenceCalcClickListener2;
import unnamed.SumFormula;
import unnamed.ValueNode;

public class SequenceActivity extends MathematicsActivity implements DialogInterface.OnClickListener{
	
	public TextView variableLabel;
	public List variableNames;
	public EditText startField;
	public EditText endField;
	public EditText stepField;
	public RadioButton listModeRadio;
	public RadioButton sumModeRadio;
	public RadioButton productModeRadio;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {      	   
    	
		// The theme has to be set before super.onCreate so the dark style is applied when the
		// layout is inflated.
		if(Preferences.isDarkTheme(this))
			this.setTheme(R.style.Dark);
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.variablecalc);
        super.setupActionBar(true);
        
        startField = (EditText)findViewById(R.id.start);
        
        if(Preferences.isDarkTheme(this))
        	startField.setTextColor(Color.WHITE);
        else
        	startField.setTextColor(Color.BLACK);
        endField = (EditText)findViewById(R.id.end);
        
        if(Preferences.isDarkTheme(this))
        	endField.setTextColor(Color.WHITE);
        else
        	endField.setTextColor(Color.BLACK);
        stepField = (EditText)findViewById(R.id.step);
        
        if(Preferences.isDarkTheme(this))
        	stepField.setTextColor(Color.WHITE);
        else
        	stepField.setTextColor(Color.BLACK);
        listModeRadio = (RadioButton)findViewById(R.id.listMode);
        sumModeRadio = (RadioButton)findViewById(R.id.sumMode);
        productModeRadio = (RadioButton)findViewById(R.id.productMode);
        variableLabel = (TextView)findViewById(R.id.variable);
        
        findViewById(R.id.listMode).setOnClickListener(new SequenceCalcClickListener(this));
        findViewById(R.id.sumMode).setOnClickListener(new CalcClickListener3(this));
        findViewById(R.id.productMode).setOnClickListener(new SequenceCalcClickListener2(this));
    }
	
	@Override
	public void onStart() {
		super.onStart();
		
        // Rebuilt on every start so it matches the current terms; var() reads this list, so it
        // relies on onStart having run.
        variableNames = new ArrayList();
		
        for(NamedExpression e : (List<NamedExpression>)MathWorkspace.getInstance(this).getCurrentCalc().getTerms()) {
        	e.getExpression().assignValues(variableNames);
        }
        // Prefers n, then i, then x, then the first name collected; if no term uses any variable
        // the label keeps its earlier text.
        if(variableNames.contains("n"))
        	variableLabel.setText("n");
        else if(variableNames.contains("i"))
        	variableLabel.setText("i");
        else if(variableNames.contains("x"))
        	variableLabel.setText("x");
        else if(variableNames.size() > 0)
        	variableLabel.setText((CharSequence)variableNames.get(0));
        					
	}
    
   @SuppressWarnings("unchecked")	
	public void calc(View v)
	{
	   	TableLayout variableTable = (TableLayout)findViewById(2131231201);
	   	// Clears earlier results so that repeated calls to calc replace the table instead of
	   	// appending to it.
	   	variableTable.removeAllViews();	   	
	   	
	   	// hide the soft keyboard
	   	try {
	   		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	   	} catch(Exception e) {}
	   	
		// Defaults apply when a field cannot be parsed; an empty end field collapses the range to
		// the single value start, e.g. start "3" with no end evaluates only at 3.
		double start = 1;
		double end = 1;
		double step = 1;
		
		try{start = Double.parseDouble(startField.getText().toString());} catch(Exception e) {}
		if(endField.getText().toString().length() > 0)
			try{end = Double.parseDouble(endField.getText().toString());} catch(Exception e) {end = start;}
		else
			end = start;
		if(endField.getText().toString().length() > 0)
			try{step = Double.parseDouble(stepField.getText().toString());} catch(Exception e) {}
		
		// A step of zero or less would keep the loops below from ever ending, and start greater
		// than end gives no values, so both leave the already cleared table empty.
		if(step <= 0)
			return;
		
		if(start > end)
			return;
		
		String variable = variableLabel.getText().toString();
		
		// Cells get width 0 and share the row by weight, 3 for the name column and 2 for each
		// result column.
		TableRow.LayoutParams operandParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		operandParams.leftMargin = AndroidUtils.dpToPx(this, 5);
		operandParams.gravity = Gravity.CENTER;
		operandParams.weight = 3;
		
		TableRow.LayoutParams resultParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		resultParams.topMargin = AndroidUtils.dpToPx(this, 5);
		resultParams.bottomMargin = AndroidUtils.dpToPx(this, 5);
		resultParams.weight = 2;
		resultParams.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams viewParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		viewParams.gravity = Gravity.CENTER;
		
		// One formatter serves every numeric cell, the header values as well as the results.
		NumberFormat nf = new DecimalFormat(DecimalPatternBuilder.buildDecimalPattern(3));
		
		// List mode first adds a header row: an empty cell over the name column, then one cell per
		// variable value, e.g. start 1, end 2, step 0.5 gives 1, 1.5 and 2.
		if(listModeRadio.isChecked())
		{		
			TableRow tr = new TableRow(this);
			tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			TextView headerView = new TextView(this);
			headerView.setTextSize(16);
			headerView.setText("");
			headerView.setLayoutParams(operandParams);
			tr.addView(headerView);
			
			for (double i = start; i <= end; i += step){
				TextView resultView = new TextView(this);
				resultView.setTextSize(16);
				
				resultView.setText(nf.format(i));
				resultView.setLayoutParams(resultParams);
				tr.addView(resultView);				
            }
			
			variableTable.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		
		// Any exception here stops the remaining terms silently; rows already added stay in the
		// table.
		try
		{
			Iterator it = MathWorkspace.getInstance(this).getCurrentCalc().getTerms().iterator();
												
			while(it.hasNext())
			{
				NamedExpression e = (NamedExpression)it.next();
				// Local list, separate from the field, used only to decide whether this term
				// contains the chosen variable; terms without it get no row.
				List variableNames = new ArrayList();
				e.getExpression().assignValues(variableNames);
				if(variableNames.contains(variable))
				{
					TableRow tr = new TableRow(this);
					tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	
					TextView operand1View = new TextView(this);
					if(listModeRadio.isChecked())
						operand1View.setLayoutParams(operandParams);
					else
						operand1View.setLayoutParams(viewParams);		
					operand1View.setText(e.getName() + ": ");
					operand1View.setTextSize(16);
					tr.addView(operand1View);
															
					double result = 0;
										
					// The accumulator starts at the identity of the operation: 0 for a sum, 1 for
					// a product.
					if(productModeRadio.isChecked()) result = 1;
					
					// The loop overwrites the shared variable, so its current value is saved here
					// and put back after the loop.
					double tempValue = AppState.getInstance().getVariable(variable);
					
					for (double i = start; i <= end; i += step){
						
						Fraction result2 = null;
						View resultView2 = null;
	        			
						// evaluate() takes no arguments, so the current value i is stored in
						// AppState first for this evaluation to see it.
						AppState.getInstance().setVariable(variable, i);
	        			
						Double value;
	        			// A failed evaluation leaves value null, which shows as "---" and adds
	        			// nothing to the sum or product.
	        			try{
	        				value = e.getExpression().evaluate();
	        				try{
	        					if(sumModeRadio.isChecked())
	        						result += value;
	        					else if(productModeRadio.isChecked())
	        						result *= value;
	        				} catch(Exception ex) {
	        				}
	        			} catch(Exception ex) {
	        				value = null;
	        			}
	        			
	        			if(listModeRadio.isChecked())
	        			{					
							// A fraction is tried only for whole-number steps; with a step such as
							// 0.5, a failed evaluation, or a null result from the converter, the
							// decimal segment view is used instead.
							if(value != null && step == Math.floor(step))
								result2 = FractionConverter.toFraction(value, true);
							else
								result2 = null;
							if(result2 == null)
							{
								resultView2 = new NumericSegmentView(this);
								((NumericSegmentView)resultView2).setSegmentSize(14);
								((NumericSegmentView)resultView2).setInset(0);
								resultView2.setLayoutParams(resultParams);
								if(value != null)
									((NumericSegmentView)resultView2).setText(nf.format(value).toString());
								else
									((NumericSegmentView)resultView2).setText("---");    	
								((NumericSegmentView)resultView2).setUseRenderer(!Preferences.isCalculatorFont(this));
							}
							else
							{
								resultView2 = new TextView(this);
								((TextView)resultView2).setTextSize(16);		    
								if(value != null)
									((TextView)resultView2).setText(result2.toString());
								else
									((TextView)resultView2).setText("---");
								resultView2.setLayoutParams(resultParams);
							} 
								        				
							tr.addView(resultView2);
	        			}
	                
		            }
					
					// Restores the value saved before the loop so the variable is unchanged once
					// the table is built.
					AppState.getInstance().setVariable(variable, tempValue);
					
					// Builds a formula tree whose lower and upper limits are start and end and
					// whose body is the term's expression, then shows it as "formula = result";
					// the step is not part of the rendered formula.
					if(sumModeRadio.isChecked() || productModeRadio.isChecked()){
						SumFormula r = null;
						if(sumModeRadio.isChecked()) {
							r = new SumFormula();
						}
						if(productModeRadio.isChecked()){
							// ProductFunction is assignable to the SumFormula reference, so both
							// modes share the limit, variable and body setup below.
							r = new ProductFunction();
						}
						 				
						r.lowerLimit = new ValueNode(start);
						r.setTarget(new ValueNode(end));
						r.variable = new ValueNode(variable);
						
						r.setBody(e.getExpression());
						
						
						MathView tv = new MathView(this);
						tv.setRootNode(r);
						tv.setLayoutParams(viewParams);
						
						tr.addView(tv);
						
						TextView operator = new TextView(this);
						operator.setLayoutParams(viewParams);
						
						operator.setText(" = ");									
						operator.setTextSize(20);
						tr.addView(operator);
						
						View resultView = new NumericSegmentView(this);
						((NumericSegmentView)resultView).setSegmentSize(12);
						((NumericSegmentView)resultView).setInset(0);
						resultView.setLayoutParams(viewParams);
						((NumericSegmentView)resultView).setText(nf.format(result).toString());    	
						((NumericSegmentView)resultView).setUseRenderer(!Preferences.isCalculatorFont(this));
						
						tr.addView(resultView);
					}				
					
					variableTable.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
					        
		}
		catch(Exception ex)
		{			
		}
	}


	/**
	 * Copies the names into an array for the dialog; the -1 means no item is preselected.
	 */
	public void var(View v) {
		
		CharSequence[] variableArray = new CharSequence[variableNames.size()];	
		
	  	for(int i = 0; i < variableNames.size(); i++)
		{
	  		variableArray[i] = (CharSequence)variableNames.get(i);
		}
	  	AlertDialog.Builder dialog = AndroidUtils.createDialogBuilder(this);
	  	dialog.setIcon(R.drawable.calcicon);
	  	dialog.setTitle(getResources().getString(R.string.select_variable));
			 		
	  	dialog.setSingleChoiceItems(variableArray, -1, this);		 			
	  	dialog.create().show();	
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A tapped list item gives its index of 0 or more, while dialog buttons report negative
		// values and are ignored; calc is rerun with the new variable without needing a view.
		if(which >= 0)
		{
			variableLabel.setText((CharSequence)variableNames.get(which));
			
			calc(null);
		}
		dialog.cancel();
	}
}
