/*
 * Main screen with a side drawer that switches the content pane between numbered sections. On
 * layouts that have a detail container, it also fills a second pane. showCurrentSection uses the
 * static section number to choose the fragment, stores the title and rebuilds the drawer adapter;
 * onStart then copies that title and the section's icon to the action bar. Layout button handlers
 * call into cached section fragments. Matrix, vector, determinant and function input run in
 * separate activities, and their results come back through onActivityResult by request code.
 */
package de.brilefen.mathematics.frontend.activity.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.frontend.activity.calculator.UnitActivity;
import de.brilefen.mathematics.frontend.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.frontend.activity.matrix.MatrixActivity;

import unnamed.SquareMatrix;
import unnamed.Matrix;
import unnamed.Vector;
import unnamed.ActivityCallback;
import unnamed.HomeFragment;
import unnamed.SectionFragment;
import unnamed.FunctionInputFragment;
import unnamed.NavigationItems;
import unnamed.DrawerToggle;
import unnamed.DrawerItemClickListener;
import unnamed.ExitConfirmPositiveListener;
import unnamed.ExitConfirmNegativeListener;
import unnamed.NavigationAdapter;
import unnamed.CalculatorFragment;
import unnamed.CalculationsController;
import unnamed.BaseConversionFragment;
import unnamed.ConversionFragment;
import unnamed.CombinatoricsFragment;
import unnamed.GraphFragment;
import unnamed.PrimeFactorFragment;
import unnamed.UnitCategoryFragment;
import unnamed.UnitChooserFragment;
import unnamed.PolynomCalculationFragment;
import unnamed.FunctionFragment;
import unnamed.EquationFragment;
import unnamed.HistoryFragment;
import unnamed.AboutFragment;
import unnamed.LinearAlgebraFragment;
import unnamed.AppContainer;

public class SideNavigationActivity extends ActionBarActivity implements ActivityCallback
{

	/**
	 * The field is static, so the chosen section lasts across instances of this activity. The
	 * value 6 selects the function input section, and onCreate switches to 14 (home) when the app
	 * container's showHome is set.
	 */
	public static int section = 6;

	/**
	 * When both this and homeRequested are true, onStart sends the user to the device home screen
	 * and resets both flags and the section.
	 */
	public static boolean resetPending = false;
	private static boolean homeRequested = false;
	// locals
	ActionBarDrawerToggle drawerToggle;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public NavigationItems navItems;
	public String title = "";

	/**
	 * These fragments are reused each time their section is shown again. The button handlers below
	 * call into them, so each handler works only after its section has been shown at least once.
	 */
	CalculatorFragment calculatorFragment;
	FunctionFragment functionFragment;

	EquationFragment equationFragment;
	PrimeFactorFragment primeFragment;
	UnitChooserFragment unitFragment;
	LinearAlgebraFragment linearAlgebraFragment;
	FunctionInputFragment insertFragment;

	/**
	 * Static entry point that redraws the given instance for the current static section.
	 */
	public static void refreshSection(SideNavigationActivity context)
	{
		context.showCurrentSection();
	}

	public static void setHomeRequested(boolean homeRequested)
	{
		SideNavigationActivity.homeRequested = homeRequested;
	}

	private void showDetailFragment(Fragment fragment)
	{
		// On single-pane layouts without the detail container this does nothing; otherwise it
		// makes the pane visible and replaces its content.
		if(hasDetailView())
		{
			setDetailVisible(true);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.detail, fragment);
			ft.commit();
		}
	}

	private void updateNavList()
	{
		// A new adapter is built on every call and given the current section.
		NavigationAdapter ad = new NavigationAdapter(this.getBaseContext(), navItems, section);
		drawerList.setAdapter(ad);
	}

	private void setDetailVisible(boolean visible)
	{
		if(hasDetailView())
		{
			findViewById(R.id.detail).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private void showCurrentSection()
	{
		// create fragment
		SectionFragment fragment = null;

		// Sections 1, 2, 3, 6, 9, 10 and 13 reuse a cached fragment, while 4, 5, 7, 8, 11, 12, 14
		// and 15 get a new one each time. Every section except 13 hides the detail pane.
		if(section == 1)
		{
			if(calculatorFragment == null)
				calculatorFragment = new CalculatorFragment();
			// The calculator gets this activity as its callback again on each visit, so it can
			// reach onTextSet.
			calculatorFragment.setCallback(this);
			fragment = calculatorFragment;
			hideDetailView();
		}
		else if(section == 3)
		{
			if(functionFragment == null)
				functionFragment = new FunctionFragment();
			fragment = functionFragment;
			hideDetailView();
		}
		else if(section == 2)
		{
			if(equationFragment == null)
				equationFragment = new EquationFragment();
			fragment = equationFragment;
			hideDetailView();
		}
		else if(section == 5)
		{
			fragment = new PolynomCalculationFragment();
			hideDetailView();
		}
		else if(section == 10)
		{
			if(linearAlgebraFragment == null)
				linearAlgebraFragment = new LinearAlgebraFragment();
			fragment = linearAlgebraFragment;
			hideDetailView();
		}
		else if(section == 11)
		{
			fragment = new GraphFragment();
			hideDetailView();
		}
		else if(section == 12)
		{
			fragment = new CombinatoricsFragment();
			hideDetailView();
		}
		else if(section == 9)
		{
			if(primeFragment == null)
				primeFragment = new PrimeFactorFragment();
			fragment = primeFragment;
			hideDetailView();
		}
		else if(section == 6)
		{
			if(insertFragment == null)
				insertFragment = new FunctionInputFragment();
			fragment = insertFragment;
			hideDetailView();
		}
		else if(section == 7)
		{
			fragment = new BaseConversionFragment();
			hideDetailView();
		}
		else if(section == 8)
		{
			fragment = new ConversionFragment();
			hideDetailView();
		}
		else if(section == 13)
		{
			// The unit section uses both panes: the chooser goes in the content pane and a new
			// category fragment goes in the detail pane. That fragment is preset to category 0,
			// which onTextSet maps to length.
			if(unitFragment == null)
				unitFragment = new UnitChooserFragment();
			unitFragment.setCallback(this);
			fragment = unitFragment;

			UnitCategoryFragment daFrag = new UnitCategoryFragment();
			daFrag.setCategory(0, this);
			showDetailFragment(daFrag);
		}
		else if(section == 4)
		{
			fragment = new HistoryFragment();
			hideDetailView();
		}
		else if(section == 15)
		{
			fragment = new AboutFragment();
			hideDetailView();
		}
		else if(section == 14)
		{
			fragment = new HomeFragment();
			hideDetailView();
		}
		// set title
		title = navItems.getTitle(section);
		// add fragment to layout and update navigation list
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content, fragment);
		fragmentTransaction.commit();
		// update navigation list
		updateNavList();
	}

	private void hideDetailView()
	{
		setDetailVisible(false);
	}

	private boolean hasDetailView()
	{
		// The detail container exists only in layouts that provide it, and this is how the class
		// tells a two-pane screen from a single-pane one.
		return findViewById(R.id.detail) != null;
	}

	@Override
	public void closeActivity()
	{
	}

	@Override
	public void onIntegerSet(String type, Integer result)
	{
	}

	@Override
	public void onTextSet(String type, String value)
	{
		if("calculation".equals(type))
		{
			// Calculations are embedded in the detail pane only when it exists and is currently
			// visible; otherwise a separate CalculationsActivity opens.
			if(hasDetailView() && findViewById(R.id.detail).getVisibility() == View.VISIBLE)
			{
				CalculationsController cc = new CalculationsController();
				cc.embedded = true;
				showDetailFragment(cc);
			}
			else
			{
				startActivity(new Intent(this, CalculationsActivity.class));
			}
		}
		else if("unit".equals(type))
		{
			// A unit choice uses the detail pane whenever the layout has one, whether or not it is
			// visible. On single-pane layouts the unit name is passed to UnitActivity as the
			// "unit" extra.
			if(hasDetailView())
			{
				UnitCategoryFragment daFrag = new UnitCategoryFragment();
				// Maps length, area, volume, temp, speed and mass to categories 0 to 5. Any other
				// value shows the fragment without calling setCategory.
				if("length".equals(value))
					daFrag.setCategory(0, this);
				else if("area".equals(value))
					daFrag.setCategory(1, this);
				else if("volume".equals(value))
					daFrag.setCategory(2, this);
				else if("temp".equals(value))
					daFrag.setCategory(3, this);
				else if("speed".equals(value))
					daFrag.setCategory(4, this);
				else if("mass".equals(value))
					daFrag.setCategory(5, this);
				showDetailFragment(daFrag);
			}
			else
			{
				Intent i = new Intent(this, UnitActivity.class);
				i.putExtra("unit", value);
				startActivity(i);
			}
		}
	}

	public void addPrimeNumber(View v)
	{
		primeFragment.addNumber();
	}

	public void chooseCategoryArea(View v)
	{
		unitFragment.chooseCategoryArea();
	}

	public void chooseCategoryLength(View v)
	{
		unitFragment.chooseCategoryLength();
	}

	public void chooseCategoryMass(View v)
	{
		unitFragment.chooseCategoryMass();
	}

	public void chooseCategorySpeed(View v)
	{
		unitFragment.chooseCategorySpeed();
	}

	public void chooseCategoryTemperature(View v)
	{
		unitFragment.chooseCategoryTemperature();
	}

	public void chooseCategoryVolume(View v)
	{
		unitFragment.chooseCategoryVolume();
	}

	public void clearPrimes(View v)
	{
		primeFragment.clear();
	}

	/**
	 * Request codes tie each launch to its branch in onActivityResult: 3 for determinant, 2 for
	 * matrix, 1 for vector and 6 for function insertion. The det and vector extras set the
	 * matching MatrixFragment flag.
	 */
	public void inputDeterminante(View v)
	{
		Intent intent = new Intent(this, MatrixActivity.class);
		intent.putExtra("det", true);
		startActivityForResult(intent, 3);
	}

	public void inputMatrix(View v)
	{
		Intent intent = new Intent(this, MatrixActivity.class);
		startActivityForResult(intent, 2);
	}

	public void inputPrimeNumber(View v)
	{
		primeFragment.inputNumber(v);
	}

	public void inputVector(View v)
	{
		Intent intent = new Intent(this, MatrixActivity.class);
		intent.putExtra("vector", true);
		startActivityForResult(intent, 1);
	}

	public void insertFunction(View v)
	{
		Intent intent = new Intent(this, InsertFunctionActivity.class);
		startActivityForResult(intent, 6);
	}

	public void navApproximation(View v)
	{
		equationFragment.navApproximation();
	}

	public void navCubic(View v)
	{
		equationFragment.navCubic();
	}

	public void navLinear(View v)
	{
		equationFragment.navLinear();
	}

	public void navQuadratic(View v)
	{
		equationFragment.navQuadratic();
	}

	public void navTransform(View v)
	{
		equationFragment.navTransform();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled results are ignored. Any exception in the switch is caught and the result is
		// silently dropped, for example a null data intent or a linear algebra or insert fragment
		// that has not been created yet.
		if(resultCode == Activity.RESULT_OK)
		{
			try
			{
				switch(requestCode)
				{
					case 1:
						// vector input callback
						Vector v1 = new Vector(data.getIntExtra("rows", 3));
						v1.setValues(data.getDoubleArrayExtra("values"));
						linearAlgebraFragment.insertVector(v1);
						break;
					case 2:
						// matrix input callback
						Matrix m1 = new Matrix(data.getIntExtra("cols", 2), data.getIntExtra("rows", 2));
						m1.setValues(data.getDoubleArrayExtra("values"));
						linearAlgebraFragment.insertMatrix(m1);
						break;
					case 3:
						// determinante input callback
						SquareMatrix m3 = new SquareMatrix(data.getIntExtra("rows", 3));
						m3.setValues(data.getDoubleArrayExtra("values"));
						linearAlgebraFragment.insertSquareMatrix(m3);
						break;
					case 6:
						// insert function callback
						InsertFunctionActivity.applyFunctionResult(data, FunctionInputFragment.functions);
						insertFragment.refresh();
						break;
				}
			}
			catch(Exception ex)
			{
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes an open sub-view in the calculator or function section; only when none
		// is open does it ask whether to quit.
		if(section == 1 && calculatorFragment != null && calculatorFragment.openView != null)
		{
			calculatorFragment.closeOpenView();
			return;
		}
		if(section == 3 && functionFragment != null && functionFragment.openView != null)
		{
			functionFragment.closeOpenView();
			return;
		}
		AlertDialog.Builder daDialog = new AlertDialog.Builder(this);
		daDialog.setMessage(getResources().getString(R.string.quit_dialog));
		daDialog.setCancelable(true);
		daDialog.setPositiveButton(getResources().getString(R.string.quit_ok_label), new ExitConfirmPositiveListener(this));
		daDialog.setNegativeButton(getResources().getString(R.string.quit_no_label), new ExitConfirmNegativeListener(this));
		AlertDialog toQuit = daDialog.create();
		toQuit.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The views and the drawer toggle must exist before showCurrentSection runs at the end,
		// because it uses navItems and drawerList. The showHome check replaces the static section
		// with 14 before that first render.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);

		navItems = new NavigationItems(this);
		title = (String) getTitle();
		// init locals
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		// The toggle is registered as the drawer listener so it follows opening and closing;
		// onPostCreate and onOptionsItemSelected also feed it.
		drawerToggle = new DrawerToggle(this, SideNavigationActivity.this, drawerLayout, R.drawable.ic_drawer, R.string.open, R.string.close);
		drawerLayout.setDrawerListener(drawerToggle);
		// display home screen
		if(AppContainer.getInstance(this).showHome)
			section = 14;
		// side navigation
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		// render fragment layout
		showCurrentSection();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;

		// The hardware menu key opens or closes the drawer and always reports the event as
		// handled; other keys get the default handling.
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			if(drawerLayout.isDrawerOpen(drawerList))
				drawerLayout.closeDrawers();
			else drawerLayout.openDrawer(3);
			handled = true;
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The toggle handles taps on the action bar home button, which opens or closes the drawer.
		if(drawerToggle.onOptionsItemSelected(item))
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The title and icon reflect the section as it is before any reset below.
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setIcon(navItems.getIcon(section));

		// Launching the home intent as a new task moves the user out of the app. The flags are
		// cleared so this happens only once, and section 6 is set for the next render.
		if(resetPending && homeRequested)
		{
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			homeRequested = false;
			resetPending = false;
			section = 6;
		}
	}

}
