/*
 * Builds a linear function through two points. Each coordinate is edited by clearing the shared
 * editor, recording which one is pending and opening the formula screen. On return, onStart
 * evaluates the editor into that coordinate. The save menu item computes slope and intercept,
 * stores the function, makes it current and opens the function menu. Coordinates and the pending
 * marker are static, so they outlive the fragment instance across that round trip.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;
import de.brilefen.mathlib.views.display.MathView;

public class LinearFunctionFragment extends BaseFragment {

	public MathView x1View;
	public MathView x2View;
	public MathView y1View;
	public MathView y2View;
	public static ValueNode x1Value;
	public static ValueNode y1Value;
	public static ValueNode x2Value;
	public static ValueNode y2Value;
	/**
	 * 0 means no edit is pending.
	 */
	public static int pendingPoint=0;// 1-x1 2-y1 3-x2 4-y2

	public LinearFunctionFragment() {
	}
	public void saveLinearFunction() {
	try	{
	
	   // Equal x values would mean a vertical line, which y = mx + b cannot express, so the save
	   // does nothing.
	   double dx=x2Value.evaluate()-x1Value.evaluate();
	   if(dx==0)
	   return;
	   // Example: points (1,3) and (3,7) give m = 4/2 = 2 and b = -1·2 + 3 = 1.
	   Double m=(y2Value.evaluate()-y1Value.evaluate())/dx;
	   Double b=(-x1Value.evaluate()*m)+y1Value.evaluate();
	Polynomial function=new Polynomial();
	function.label = "f_" + NameGenerator.nextFunctionId(this.activity);
	function.addTerm(Term.scaledOne(m));
	// The constant is added when it is nonzero, or when m is 0, so a horizontal line still gets
	// its constant term.
	if(b!=0||m==0)
	function.addTerm(Term.constant(b));
	 this.storage.addFunction(function);
	AppState.getInstance().setFunction(function);
	AppState.getInstance().setSecondFunction(null);
	this.openActivity(FunctionMenuActivity.class);
	}
	catch(MathException e){}}
	/**
	 * The four edit methods differ only in the pending code and the label text they put into the
	 * editor.
	 */
	public void editX1()
	{
		pendingPoint=1;
		AppState.getInstance().getEditor().setRoot(new ExpressionNode());
		AppState.getInstance().getEditor().setText("x1");
		Intent intent = new Intent(activity, FormulaActivity.class);
		startActivity(intent);
	}
	public void editX2()
	{
		pendingPoint=3;
		AppState.getInstance().getEditor().setRoot(new ExpressionNode());
		AppState.getInstance().getEditor().setText("x2");
		Intent intent = new Intent(activity, FormulaActivity.class);
		startActivity(intent);
	}
	public void editY1()
	{
		pendingPoint=2;
		AppState.getInstance().getEditor().setRoot(new ExpressionNode());
		AppState.getInstance().getEditor().setText("y1");
		Intent intent = new Intent(activity, FormulaActivity.class);
		startActivity(intent);
	}
	public void editY2()
	{
		pendingPoint=4;
		AppState.getInstance().getEditor().setRoot(new ExpressionNode());
		AppState.getInstance().getEditor().setText("y2");
		Intent intent = new Intent(activity, FormulaActivity.class);
		startActivity(intent);
	}
	public void refreshViews()
	{
		x1View.setRootNode(x1Value);
		x1View.invalidate();
		y1View.setRootNode(y1Value);
		y1View.invalidate();
		x2View.setRootNode(x2Value);
		x2View.invalidate();
		y2View.setRootNode(y2Value);
		y2View.invalidate();
		
	}
	
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_linear_fnct, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.linearfct_layout, container, false);
		x1View = (MathView)view.findViewById(R.id.x1);
		x1View.interactive=false;
		y1View = (MathView)view.findViewById(R.id.y1);
		y1View.interactive=false;
		x2View = (MathView)view.findViewById(R.id.x2);
		x2View.interactive=false;
		y2View = (MathView)view.findViewById(R.id.y2);
		y2View.interactive=false;
		// On first creation the points default to (0,0) and (1,1), that is y = x; later creations
		// keep the stored values.
		if(x1Value==null)
			x1Value= new ValueNode("0");
		if(y1Value==null)
			y1Value= new ValueNode("0");
		if(x2Value==null)
			x2Value= new ValueNode("1");
		if(y2Value==null)
			y2Value= new ValueNode("1");
		
		setHasOptionsMenu(true);
		return view;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.linear_function_save)
			saveLinearFunction();
		

		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onStart() {
		super.onStart();
		// If evaluation fails, the pending coordinate becomes 1.0. Resetting pendingPoint
		// afterwards means the editor value is applied only once, and a normal start changes
		// nothing.
		Double res=(double)1.0;
		 try {
			res= AppState.getInstance().getEditor().getRoot().evaluate();
			} catch (MathException e) {

			}
		if(pendingPoint==1)
		x1Value=new ValueNode(res);
		if(pendingPoint==2)
		y1Value=new ValueNode(res);
		if(pendingPoint==3)
		x2Value=new ValueNode(res);
		if(pendingPoint==4)
		y2Value=new ValueNode(res);
		pendingPoint=0;
		refreshViews();
		
	}

}
