/*
 * Hosts a side drawer whose list selects a numbered page and shows that page's fragment in
 * R.id.body. Where the layout also has R.id.rightTab, it uses a second pane for detail fragments.
 * showCurrentFragment maps the page number to a fragment, reusing cached instances for some pages,
 * or starts another activity for pages 16–18 and falls back to lastPage. currentPage, lastPage and
 * drawerLayout are static, so they are shared across instances and survive recreation. Launch
 * intents (dynamic shortcuts, plain-text shares) go through handleIntent from onCreate and
 * onNewIntent. Input activities started with request codes 1, 2, 3, 6 and 7 return their data
 * through onActivityResult into the cached fragments.
 */
package de.brilefen.mathematics.gui.activity.navigation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.FavoritesActivity;
import de.brilefen.mathematics.gui.activity.InputActivity;
import de.brilefen.mathematics.gui.activity.SettingsActivity;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.bluetooth.BluetoothActivity;
import de.brilefen.mathematics.gui.activity.calculator.InsertFunctionActivity;
import de.brilefen.mathematics.gui.activity.calculator.UnitActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.formula.VariableActivity;
import de.brilefen.mathematics.gui.activity.matrix.MatrixActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.AngleUnit;
import unnamed.Preferences;
import unnamed.AppState;
import unnamed.Calculation;
import unnamed.OptionWriter;
import unnamed.NameGenerator;
import unnamed.MathWorkspace;
import unnamed.DeterminantMatrix;
import unnamed.CalculationListFragment;
import unnamed.FormulaFolder;
import unnamed.FunctionEditorFragment;
import unnamed.IndexedEntry;
import unnamed.CalculatorFragment2;
import unnamed.SequenceListFragment;
import unnamed.Matrix;
import unnamed.VectorMatrix;
import unnamed.ExpressionListFragment;
import unnamed.RowAdapter;
import unnamed.IndexListener;
import unnamed.NavigationDrawerToggle;
import unnamed.NavigationItemClickListener;
import unnamed.MenuItemList;
import unnamed.CalculatorFragment5;
import unnamed.ConverterFragment;
import unnamed.Page14Fragment;
import unnamed.ListFragment;
import unnamed.FavoritesFragment;
import unnamed.ToolsFragment;
import unnamed.ExpressionListFragment2;
import unnamed.ModuloFragment;
import unnamed.FactorizationFragment;
import unnamed.EquationMenuFragment;
import unnamed.SavedItems;
import unnamed.StatisticSeries;
import unnamed.UnitMenuFragment;
import unnamed.ConversionFragment;

/**
 * Diese Aktivität zeigt die gesamte Navigation des Pakets.
 * Sie zeigt dabei die einzelnen Untermenüs in einer Liste im Seitenmenü.
 * Im Inhaltsbereich werden die Submenüs angezeigt und können bedient werden.
 */
public class SideNavigationActivity extends SimpleFragmentActivity implements IndexListener, OptionWriter {

	/**
	 * Static so getDrawerLayout works without an instance; the most recently created activity
	 * overwrites it. It is null when the layout has no navigationDrawer, which is why every use
	 * checks it.
	 */
	public static DrawerLayout drawerLayout;
	/**
	 * Unlike drawerLayout, onCreate uses this without a null check, so every layout variant must
	 * contain R.id.leftMenu.
	 */
	public ListView drawerList;
	/**
	 * Created only when drawerLayout exists and stays null otherwise; onOptionsItemSelected and
	 * onPostCreate check for that.
	 */
	public ActionBarDrawerToggle drawerToggle;
	// Titel der einzelnen Menütitel
	public MenuItemList titles;
	// Eintrag der zuletzt im Menü gewählten Seite
	public IndexedEntry currentEntry;
	// Gespeicherte Fragmente
	public CalculationListFragment equationFragment;
	/**
	 * Like the other cached fragment fields, this is created lazily in showCurrentFragment the
	 * first time its page is shown and reused afterwards. The click handlers that delegate to
	 * these fields rely on that page having been shown before.
	 */
	public NameGenerator complexFragment;
	public EquationMenuFragment regressionFragment;
	public FactorizationFragment primeFragment;
	/**
	 * Receives setListener(this) on every visit to page 13, and the chooseCategory* handlers call
	 * into it.
	 */
	public UnitMenuFragment categoryFragment;
	public ExpressionListFragment matrixFragment;
	/**
	 * Set back to null whenever page 16 or 17 is chosen, so the next visit to page 6 builds a
	 * fresh CalculatorFragment2.
	 */
	public CalculatorFragment2 functionFragment;
	public FunctionEditorFragment variablesFragment;

	/**
	 * Text for the action bar, recomputed from titles whenever currentPage changes.
	 */
	public String title = "";
	// Seite, die aktuell angezeigt werden soll
	public static int currentPage;
	/**
	 * The last page that was actually committed as a fragment; pages 16–18 restore currentPage
	 * from it, so the body never switches to them.
	 */
	public static int lastPage;
	/**
	 * Set when the settings page launches SettingsActivity; onStart then runs an extra
	 * showCurrentFragment and clears the flag.
	 */
	public boolean reloadOnStart = false;
	// Ist das dunkle Theme aktiviert?
	public boolean darkTheme = false;

	/**
	 * onStart acts only when both flags are true: it sends the user to the home screen, resets
	 * both flags and sets currentPage to 6. Neither flag is set inside this class.
	 */
	public static boolean pendingShortcutHome = false;
	public static boolean exitAfterShortcut = false;

	/**
	 * Legt für alle aktivierten Favoriten dynamische Shortcuts an
	 * @param context Kontext
	 */
	public static void updateShortcuts(Context context) {
		// ShortcutManager exists from API 25 (N_MR1) on; on older devices the method does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			try {
				ShortcutManager sm = context.getSystemService(ShortcutManager.class);
				List<ShortcutInfo> shortcutList = new ArrayList<>();
				// i advances for every favorite, including skipped ones, so a shortcut id keeps
				// the favorite's list position. Example: favorites [disabled A, enabled B] produce
				// the single id "favorite1".
				int i = 0;
				for (FormulaFolder task : (List<FormulaFolder>) MathWorkspace.getInstance(context).getFavorites()) {
					// Disabled favorites and names that are blank after trimming get no shortcut.
					// The untrimmed name becomes the "target" extra that handleIntent later
					// matches with equals.
					if (task.enabled && task.name.trim().length() > 0) {
						Intent intent2 = new Intent(context, SideNavigationActivity.class);
						intent2.setAction(Intent.ACTION_VIEW);
						intent2.putExtra("shortcut", "favorite");
						intent2.putExtra("target", task.name);
						intent2.setFlags(274726912);
						shortcutList.add(new ShortcutInfo.Builder(context, "favorite" + i).setShortLabel(task.name).setLongLabel(task.name).setIcon(Icon.createWithResource(context, 2131165323)).setIntent(intent2).build());
					}
					i++;
				}
				// setDynamicShortcuts replaces the whole dynamic set, so favorites that were
				// removed or disabled lose their shortcut, and an empty list clears all of them.
				sm.setDynamicShortcuts(shortcutList);
			} catch (Exception e) {
				// Any failure while building or publishing prints only the exception message; the
				// method then returns normally.
				System.out.append(e.getMessage());
			}
		}
	}

	/**
	 * Static entry point for code that holds only an activity reference and needs the current page
	 * redrawn with fresh AppState settings.
	 */
	public static void refreshFragment(SideNavigationActivity sn) {
		sn.showCurrentFragment();
	}

	/**
	 * Blendet das übergebene Element mithilfe einer (unter neueren Android-Versionen) kleinen Animation aus.
	 * @param view Element, das ausgeblendet werden soll
	 * @return Erfolg
	 */
	public static boolean hideView(View view) {
		// View.animate() first appeared in API 12 (HONEYCOMB_MR1), so older devices toggle
		// visibility directly instead of animating.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			view.setVisibility(View.GONE);
		} else {
			// On the animated path visibility is left unchanged; the view only slides away and
			// keeps its place in the layout.
			animateHide(view);
		}
		return true;
	}

	/**
	 * Hilfsfunktion zur Realisierung der Animation
	 * @param view Element, das ausgeblendet werden soll
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static void animateHide(View view) {
		// Moves the view down by twice its height with an accelerating curve. Example: a 50 px
		// tall view ends at translationY 100. No duration is set, so the animator default applies.
		view.animate().translationY(view.getHeight()*2).setInterpolator(new AccelerateInterpolator(2));
	}

	/**
	 * Zeigt das übergebene Element ggf. mithilfe einer (unter neueren Android-Versionen) kleinen Animation wieder an.
	 * @param view Element, das angezeigt werden soll
	 * @return Erfolg
	 */
	public static boolean showView(View view) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			view.setVisibility(View.VISIBLE);
		} else {
			animateShow(view);
		}
		return true;
	}

	/**
	 * Hilfsfunktion zur Realisierung der Animation
	 * @param view Element, das angezeigt werden soll
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static void animateShow(View view) {
		// Returns the view to its layout position with a decelerating curve, undoing the offset
		// from animateHide.
		view.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
	}

	/**
	 * Gibt eine Referenz auf das Seitenmenü zurück
	 * @return Referenz auf das Seitenmenü
	 */
	public static DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	@Override
	public void clear2() {
	}

	@Override
	public void onIndexChanged(int index) {
		// Writes the static page number, so onStart and later instances see the same selection.
		currentPage = index;
		title = titles.getTitleById(currentPage);
		showCurrentFragment();
		if(drawerLayout != null) {
			// The drawer closes only after the new page has been committed.
			drawerLayout.closeDrawer(drawerList);
		}
	}

	/**
	 * Zeigt das passende Untermenü abhängig von der übergebenen Intention an
	 * @param intent2 Intention, die abgearbeitet werden soll
	 */
	public final void handleIntent(Intent intent2) {
		// Intention abarbeiten
		String action = intent2.getAction();
		// MIME type of the intent; it is checked below only for ACTION_SEND shares.
		String type = intent2.getType();
		// Shortcuts
		if (intent2.hasExtra("shortcut")) {
			try {
				// If "shortcut" maps to null, command is null and the equals call below throws.
				// The catch then ends shortcut handling without opening anything.
				String command = intent2.getExtras().getString("shortcut");
				String target = intent2.getExtras().getString("target");
				// The extras are removed from the same Intent object, so relaunching with
				// getIntent(), as onResume does after a theme change, does not open the shortcut
				// target again.
				intent2.removeExtra("shortcut");
				intent2.removeExtra("target");
				if (command.equals("statisticlist")) {
					for (StatisticSeries l : (List<StatisticSeries>) MathWorkspace.getInstance(this).getLists()) {
						// Every list whose name equals target starts an activity, so duplicate
						// names start one per match, and the last setCurrentList call wins.
						if (l.getName().equals(target)) {
							MathWorkspace.getInstance(this).setCurrentList(l);
							Intent intent = new Intent(this, StatisticListActivity.class);
							startActivity(intent);
						}
					}
				} else if (command.equals("calclist")) {
					for (Calculation c : (List<Calculation>) MathWorkspace.getInstance(this).getCalcs()) {
						if (c.getTitle().equals(target)) {
							MathWorkspace.getInstance(this).setCurrentCalc(c);
							Intent intent = new Intent(this, CalculationsActivity.class);
							// indexOf returns the first equal element, so with duplicates the
							// index can differ from the position of c.
							intent.putExtra("index", MathWorkspace.getInstance(this).getCalcs().indexOf(c));
							startActivity(intent);
						}
					}
				} else if (command.equals("favorite")) {
					for (FormulaFolder f : (List<FormulaFolder>) MathWorkspace.getInstance(this).getFavorites()) {
						// Exact, untrimmed comparison, matching the untrimmed name that
						// updateShortcuts stored as "target".
						if (f.name.equals(target)) {
							MathWorkspace.getInstance(this).setCurrentFavorite(f);
							Intent intent = new Intent(this, FavoritesActivity.class);
							intent.putExtra("index", MathWorkspace.getInstance(this).getFavorites().indexOf(f));
							startActivity(intent);
						}
					}
				}
			} catch (Exception ignored) {
			}
		}
		// Freigabe
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if ("text/plain".equals(type)) {
				String sharedText = intent2.getStringExtra(Intent.EXTRA_TEXT);
				if (sharedText != null) {
					Intent intent = new Intent(this, InputActivity.class);
					intent.putExtra("text", sharedText);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Öffnet Berechnung anhand des Index in zwei Fensterbereichen
	 * (wenn verfügbar), ansonsten wird eine Eingabeliste geöffnet,
	 * bei der die Berechnungen in einem anderen Bereich ausgewählt werden können
	 * @param type Typ der Berechnung
	 * @param index Berechnungsindex
	 */
	@Override
	public void put(String type, Integer index) {
		if ("calculation".equals(type)) { // Berechnung öffnen
			// A visible rightTab means two panes. The list fragment then opens in the right pane
			// and index is not used; otherwise CalculationsActivity receives the index.
			if (hasContentView() && findViewById(R.id.rightTab).getVisibility() == View.VISIBLE) {
				SequenceListFragment eil = new SequenceListFragment();
				eil.hasExtraView = true;
				showFragment(eil);
			} else {
				Intent intent = new Intent(this, CalculationsActivity.class);
				intent.putExtra("index", index);
				startActivity(intent);
			}
		}
	}

	/**
	 * Öffnet Berechnung anhand des Typs in zwei Fensterbereichen
	 * (wenn verfügbar), ansonsten wird eine Eingabeliste geöffnet,
	 * bei der die Berechnungen in einem anderen Bereich ausgewählt werden können
	 * @param type Typ der Berechnung
	 * @param calculation Einheitengruppe (bei Typ "unit")
	 */
	@Override
	public void put(String type, String calculation) {
		if ("calculation".equals(type)) {
			// Same two-pane rule as the Integer overload, but the single-pane path starts
			// CalculationsActivity without an index.
			if (hasContentView() && findViewById(R.id.rightTab).getVisibility() == View.VISIBLE) {
				SequenceListFragment eil = new SequenceListFragment();
				eil.hasExtraView = true;
				showFragment(eil);
				return;
			}
			Intent intent = new Intent(this, CalculationsActivity.class);
			startActivity(intent);
		} else if ("unit".equals(type)) { // Öffnet die Einheitenumrechnung für die übergebene Gruppe
			// Only the presence of rightTab is checked here, because showFragment makes it
			// visible. Group numbers follow the string: length 0, area 1, volume 2, temp 3, speed
			// 4, mass 5. Any other string still shows the fragment, with no group loaded.
			if (hasContentView()) {
				ConversionFragment fmf = new ConversionFragment();
				if ("length".equals(calculation)) {
					fmf.loadGroup(0, this);
				} else if ("area".equals(calculation)) {
					fmf.loadGroup(1, this);
				} else if ("volume".equals(calculation)) {
					fmf.loadGroup(2, this);
				} else if ("temp".equals(calculation)) {
					fmf.loadGroup(3, this);
				} else if ("speed".equals(calculation)) {
					fmf.loadGroup(4, this);
				} else if ("mass".equals(calculation)) {
					fmf.loadGroup(5, this);
				}
				showFragment(fmf);
			} else {
				// On single-pane layouts UnitActivity receives the raw group string instead of a
				// number.
				Intent intent = new Intent(this, UnitActivity.class);
				intent.putExtra("unit", calculation);
				startActivity(intent);
			}
		}
	}

	public void addPrimeNumber(View view) {
		// primeFragment exists only after page 9 has been shown at least once; the other prime
		// handlers below share that requirement.
		primeFragment.onSubmitInput();
	}

	/**
	 * Wendet eine Funktion auf das Funktionsfragment an
	 * @param function Nummer der Funktion
	 */
	public final void insertFunctionById(Integer function) {
		// Works on the static CalculatorFragment2.engine. This needs functionFragment, which is
		// created only once page 6 has been shown or after requestCode 6 returns.
		InsertFunctionActivity.applyFunction(function, CalculatorFragment2.engine);
		// Redraws the calculator so the change just applied to the static engine becomes visible.
		functionFragment.refreshDisplay();
	}

	/**
	 * Blendet den zusätzlichen Inhaltsbereich ein oder aus (falls vorhanden)
	 * @param visible Sichtbarkeit
	 */
	public final void setContentVisible(boolean visible) {
		if (hasContentView()) {
			// Does nothing on layouts without rightTab, so callers need no layout check.
			findViewById(R.id.rightTab).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Zeigt das übergebene Fragment im zusätzlichen Inhaltsbereich an (falls vorhanden)
	 * @param fragment Fragment, das angezeigt werden soll
	 */
	public final void showFragment(Fragment fragment) {
		if (hasContentView()) {
			// The pane is made visible first, because hideContent may have collapsed it for a
			// previous page.
			setContentVisible(true);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// replace drops whatever fragment the right pane held, and commit only schedules the
			// transaction; it does not run immediately.
			transaction.replace(R.id.rightTab, fragment);
			transaction.commit();
		}
	}

	public void chooseCategoryArea(View view) {
		// categoryFragment is set on page 13 only, so these category handlers depend on that page
		// having been shown.
		categoryFragment.openAreaUnits();
	}

	public void chooseCategoryLength(View view) {
		categoryFragment.openLengthUnits();
	}

	public void chooseCategoryMass(View view) {
		categoryFragment.openMassUnits();
	}

	public void chooseCategorySpeed(View view) {
		categoryFragment.openSpeedUnits();
	}

	public void chooseCategoryTemperature(View view) {
		categoryFragment.openTemperatureUnits();
	}

	public void chooseCategoryVolume(View view) {
		categoryFragment.openVolumeUnits();
	}

	public void clearPrimes(View view) {
		primeFragment.onBackspace();
	}

	/**
	 * Aktualisiert die Titel und das Menü
	 */
	public void initNavigationState() {
		// Rebuilds the menu titles and then the drawer adapter, so the list shows the current
		// titles and highlights currentPage.
		titles = new MenuItemList(this, this);
		updateDrawerAdapter();
	}

	/**
	 * Synchronisiert die grafischen Zusatzeinstellungen zwischen den Einstellungen der App und der App-Instanz
	 */
	public void syncAppState() {
		// Copies preference values into the AppState singleton, which fragments read. It runs
		// before every page change and on every start so fragments see current settings. The zoom
		// factor fills both fontScale and displayScale.
		AppState a = AppState.getInstance();
		a.settings.darkTheme = Preferences.isDarkTheme(this);
		a.settings.stackedFractions = Preferences.isNaturalFractions(this);
		a.settings.showFractions = Preferences.isResultFraction(this);
		a.settings.scientificNotation = Preferences.isResultExp(this);
		a.settings.autoExit = Preferences.isAutoLeave(this);
		a.settings.decimals = Preferences.getResultDigits(this);
		a.settings.fontScale = a.settings.displayScale = Preferences.getZoomFactor(this);
		a.displaySettings.strokeWidth = Preferences.getStrokeWidth(this);
		a.displaySettings.antialias = Preferences.isAntialias(this);
		a.displaySettings.smoothCurves = Preferences.isSmoothCurves(this);
		a.displaySettings.colorIndex = Preferences.getColorIndex(this);
		a.displaySettings.showPoints = Preferences.isShowPoints(this);
		a.displaySettings.showGrid = Preferences.isShowGrid(this);
	}

	/**
	 * Versteckt den zusätzlichen Inhaltsbereich der Seite
	 * (wird nur angewendet, wenn dieser vorhanden ist)
	 */
	public final void hideContent() {
		setContentVisible(false);
	}

	/**
	 * Gibt den Menüeintrag der Startseite zurück
	 * @return Indexeintrag in der Liste der Menütitel
	 */
	public final int getHomePage() {
		// Page 6 is also hard-coded in showCurrentFragment's degree check and in onStart's
		// shortcut branch, so changing the home page means changing those too.
		return 6;
	}

	public final boolean hasContentView(){
		// The two-pane layout is detected by whether R.id.rightTab exists, not by whether it is
		// visible.
		return findViewById(R.id.rightTab) != null;
	}

	/**
	 * Erstellt einen Adapter für das Menü und fügt ihn ein
	 */
	public final void updateDrawerAdapter(){
		RowAdapter adapter =
			new RowAdapter(getBaseContext(), titles, currentPage);
		drawerList.setAdapter(adapter);
	}

	public void inputDeterminante(View view) {
		Intent intent = new Intent(this, MatrixActivity.class);
		intent.putExtra("det", true);
		// Request codes 1 (vector), 2 (matrix), 3 (determinant), 6 (function) and 7 (variable)
		// must match the branches in onActivityResult.
		startActivityForResult(intent, 3);
	}

	public void inputMatrix(View view) {
		Intent intent = new Intent(this, MatrixActivity.class);
		startActivityForResult(intent, 2);
	}

	public void inputPrimeNumber(View view) {
		primeFragment.inputNumber(view);
	}

	public void inputTermVar(View view) {
		Intent intent = new Intent(this, VariableActivity.class);
		intent.putExtra("edit", true);
		startActivityForResult(intent, 7);
	}

	public void inputVector(View view) {
		Intent intent = new Intent(this, MatrixActivity.class);
		intent.putExtra("vector", true);
		startActivityForResult(intent, 1);
	}

	public void insertAbs(View view) {
		insertFunctionById(InsertFunctionActivity.FUNCTION_ABS);
	}

	public void insertAcos(View view) {
		// Function ids are built by adding offsets: TRIG_OFFSET plus a base index gives the plain
		// function, HYPERBOLIC_OFFSET adds the hyperbolic form, and INVERSE_OFFSET or
		// INVERSE_HYPERBOLIC_OFFSET select the inverse forms. The other insert handlers below
		// follow the same pattern.
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_OFFSET + InsertFunctionActivity.FUNCTION_COS_INDEX);
	}

	public void insertAcosh(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_COS_INDEX);
	}

	public void insertAcot(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_OFFSET + InsertFunctionActivity.FUNCTION_COT_INDEX);
	}

	public void insertAcoth(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_COT_INDEX);
	}

	public void insertAcsc(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_OFFSET + InsertFunctionActivity.FUNCTION_CSC_INDEX);
	}

	public void insertAcsch(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_CSC_INDEX);
	}

	public void insertAsec(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_OFFSET + InsertFunctionActivity.FUNCTION_SEC_INDEX);
	}

	public void insertAsech(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_SEC_INDEX);
	}

	public void insertAsin(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_OFFSET + InsertFunctionActivity.FUNCTION_SIN_INDEX);
	}

	public void insertAsinh(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_SIN_INDEX);
	}

	public void insertAtan(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_OFFSET + InsertFunctionActivity.FUNCTION_TAN_INDEX);
	}

	public void insertAtanh(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.INVERSE_HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_TAN_INDEX);
	}

	public void insertBinominalCoef(View view) {
		insertFunctionById(InsertFunctionActivity.FUNCTION_BINOMIAL);
	}

	public void insertCos(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.FUNCTION_COS_INDEX);
	}

	public void insertCosh(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_COS_INDEX);
	}

	public void insertCot(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.FUNCTION_COT_INDEX);
	}

	public void insertCoth(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_COT_INDEX);
	}

	public void insertCsc(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.FUNCTION_CSC_INDEX);
	}

	public void insertCsch(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_CSC_INDEX);
	}

	public void insertFactorial(View view) {
		insertFunctionById(InsertFunctionActivity.FUNCTION_FACTORIAL);
	}

	public void insertFunction(View view) {
		Intent intent = new Intent(this, InsertFunctionActivity.class);
		// The chosen function comes back through onActivityResult with request code 6.
		startActivityForResult(intent, 6);
	}

	public void insertLog(View view) {
		insertFunctionById(InsertFunctionActivity.FUNCTION_LOG);
	}

	public void insertReciprocal(View view) {
		insertFunctionById(InsertFunctionActivity.FUNCTION_RECIPROCAL);
	}

	public void insertSec(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.FUNCTION_SEC_INDEX);
	}

	public void insertSech(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_SEC_INDEX);
	}

	public void insertSin(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.FUNCTION_SIN_INDEX);
	}

	public void insertSinh(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_SIN_INDEX);
	}

	public void insertTan(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.FUNCTION_TAN_INDEX);
	}

	public void insertTanh(View view) {
		insertFunctionById(InsertFunctionActivity.TRIG_OFFSET + InsertFunctionActivity.HYPERBOLIC_OFFSET + InsertFunctionActivity.FUNCTION_TAN_INDEX);
	}

	/**
	 * Zeigt die ausgewählte Seite im Inhaltsbereich an.
	 * Für einige Einträge wird stattdessen eine neue Aktivität gestartet.
	 */
	public final void showCurrentFragment() {
		// Grafische Zusatzinformationen vorab synchronisieren
		syncAppState();
		// Titel anpassen
		if (getSupportActionBar() != null) {
			// Callers such as onIndexChanged, onBackPressed and onStart assign title before
			// calling, so the bar already shows the new page here.
			getSupportActionBar().setTitle(title);
		}
		// Winkelmaß festlegen (Gradmaß nur auf der Startseite, wenn eingestellt)
		AngleUnit angleMode;
		// Degrees apply only on page 6 and only when the preference is set; every other page
		// computes in radians. Example: page 6 with degree mode on gives Degree, page 1 gives
		// Radian.
		if (currentPage == 6 && Preferences.isDegreeMode(this)) {
			angleMode = AngleUnit.Degree;
		} else {
			angleMode = AngleUnit.Radian;
		}
		AppState.getInstance().settings.angleUnit = angleMode;
		// Fragment austauschen
		Fragment fm = null;
		// Pages 1, 2, 3, 5, 6, 9, 10 and 13 reuse cached fragments, so their state survives page
		// switches. Pages 4, 7, 8, 11, 12, 14, 15 and 19 get a new instance on every visit.
		if (currentPage == 1) {
			if (equationFragment == null) {
				equationFragment = new CalculationListFragment();
			}
			equationFragment.setListener(this);
			fm = equationFragment;
		} else if (currentPage == 3) {
			if (complexFragment == null) {
				complexFragment = new NameGenerator();
			}
			fm = complexFragment;
		} else if (currentPage == 2) {
			if (regressionFragment == null) {
				regressionFragment = new EquationMenuFragment();
			}
			fm = regressionFragment;
		} else if (currentPage == 5) {
			if (variablesFragment == null) {
				variablesFragment = new FunctionEditorFragment();
			}
				fm = variablesFragment;
		} else if (currentPage == 10) {
			if (matrixFragment == null) {
				matrixFragment = new ExpressionListFragment();
			}
			fm = matrixFragment;
		} else if (currentPage == 11) {
			fm = new CalculatorFragment5();
		} else if (currentPage == 12) {
			fm = new ConverterFragment();
		} else if (currentPage == 9) {
			if(primeFragment == null){
				primeFragment = new FactorizationFragment();
			}
			fm = primeFragment;
		} else if (currentPage == 6) {
			if(functionFragment == null){
				functionFragment = new CalculatorFragment2();
			}
			fm = functionFragment;
		} else if (currentPage == 7) {
			fm = new ExpressionListFragment2();
		} else if (currentPage == 8) {
			fm = new ModuloFragment();
		} else if (currentPage == 13) {
			if(categoryFragment == null){
				categoryFragment = new UnitMenuFragment();
			}
			categoryFragment.setListener(this);
			fm = categoryFragment;
			// Page 13 also fills the right pane with a conversion fragment for group 0, the same
			// number put() uses for "length".
			ConversionFragment fmf = new ConversionFragment();
			fmf.loadGroup(0, this);
			showFragment(fmf);
		} else if (currentPage == 4) {
			fm = new ToolsFragment();
		} else if (currentPage == 15) {
			fm = new ListFragment();
		} else if (currentPage == 14) {
			fm = new Page14Fragment();
		} else if (currentPage == 18) {
			// Eingabeleiste öffnen
			Intent intent = new Intent(this, InputActivity.class);
			// Pages 16–18 never replace the body. Each restores currentPage and title from
			// lastPage and returns before lastPage and the drawer adapter are updated.
			intent.putExtra("mode", 2);
			startActivity(intent);
			// Seite wieder auf vorherigen Eintrag zurück ändern
			currentPage = lastPage;
			title = titles.getTitleById(currentPage);
			return;
		} else if (currentPage == 17) {
			currentPage = lastPage;
			title = titles.getTitleById(currentPage);
			// Dropping the cached calculator forces a fresh one the next time page 6 is shown.
			functionFragment = null;
			Intent intent = new Intent(this, BluetoothActivity.class);
			startActivity(intent);
			return;
		} else if (currentPage == 16) {
			currentPage = lastPage;
			title = titles.getTitleById(currentPage);
			// Makes onStart redraw the page when the user comes back from the settings screen.
			reloadOnStart = true;
			functionFragment = null;
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			return;
		} else if (currentPage == 19) {
			fm = new FavoritesFragment();
		}
		// Zusatzbereich ausblenden, außer bei der Einheitenumrechnung
		if (fm != null && currentPage != 13) {
			hideContent();
		}
		title = titles.getTitleById(currentPage);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.body, fm);
		ft.commit();
		updateDrawerAdapter();
		// Recorded only after a fragment page has been committed, which is what the fallback for
		// pages 16–18 relies on.
		lastPage = currentPage;
	}

	public void navApproximation(View view) {
		regressionFragment.openApproximationHistory();
	}

	public void navCubic(View view) {
		regressionFragment.openCubicEquation();
	}

	public void navLinear(View view) {
		regressionFragment.openLinearHistory();
	}

	public void navQuadratic(View view) {
		regressionFragment.openQuadraticEquation();
	}

	public void navTransform(View view) {
		regressionFragment.openTransformEquation();
	}

	/**
	 * Übernimmt die Ergebnisse der gestarteten Eingabeaktivitäten
	 * (Vektoren, Matrizen, Determinanten, Funktionen und Variablen)
	 * @param requestCode Art der Eingabe
	 * @param resultCode Ergebnis der Aktivität
	 * @param data Eingegebene Daten
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored. Within each branch, missing data or a null target fragment
		// raises an exception that its catch absorbs, and that result is dropped.
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == 1) {
				try {
					// Missing extras fall back to 3 rows for vectors and determinants and to 2×2
					// for matrices.
					VectorMatrix vektor = new VectorMatrix(data.getIntExtra("rows", 3));
					vektor.setValues(data.getDoubleArrayExtra("values"));
					// matrixFragment is created only on page 10; if that page was never shown, the
					// result is discarded through the catch.
					matrixFragment.addVector(vektor);
				} catch (Exception ignored) {
				}
			} else if (requestCode == 2) {
				try {
					// Matrix takes columns first, then rows.
					Matrix matrix = new Matrix(data.getIntExtra("cols", 2), data.getIntExtra("rows", 2));
					matrix.setValues(data.getDoubleArrayExtra("values"));
					matrixFragment.addMatrix(matrix);
				} catch (Exception ignored) {
				}
			} else if (requestCode == 3) {
				try {
					DeterminantMatrix det = new DeterminantMatrix(data.getIntExtra("rows", 3));
					det.setValues(data.getDoubleArrayExtra("values"));
					matrixFragment.addDeterminant(det);
				} catch (Exception ignored) {
				}
			} else if (requestCode == 6) {
				try {
					InsertFunctionActivity.applyFunctionFromIntent(data, CalculatorFragment2.engine);
					functionFragment.refreshDisplay();
				} catch (Exception ex) {
				}
			} else if (requestCode == 7) {
				try {
					// Missing or empty variable names are skipped. Others go to the static session
					// of FunctionEditorFragment, not to the cached variablesFragment field.
					if (data.getStringExtra("variable") != null && !data.getStringExtra("variable").equals("")) {
						FunctionEditorFragment.session.insertNumber(data.getStringExtra("variable"));
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer. On phones with no current store, a page other than
		// home returns to page 6. Otherwise, including always on tablets, the activity finishes.
		// Example: a phone on page 9 goes to page 6, and a second back finishes.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(drawerList);
		} else if (!AndroidUtils.isTablet(this) && SavedItems.getCurrentStore() == null && currentPage != getHomePage()) {
			currentPage = getHomePage();
			title = titles.getTitleById(currentPage);
			showCurrentFragment();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		darkTheme = Preferences.isDarkTheme(this);
		// The theme must be set before super.onCreate and setContentView so the inflated views use
		// it; the value is also kept in darkTheme for onResume.
		if (Preferences.isDarkTheme(this)) {
			setTheme(2131623943);
		}
		super.onCreate(savedInstanceState);
		setContentView(2131361918);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		try {
			setSupportActionBar(toolbar);
		} catch (Throwable th) {
			// Toolbar ausblenden, wenn sie nicht als ActionBar verwendet werden kann
			toolbar.setVisibility(View.GONE);
		}
		// titles must exist before any showCurrentFragment call, because every page change looks
		// up its title here.
		titles = new MenuItemList(this, this);
		title = (String) getTitle();
		drawerLayout = (DrawerLayout) findViewById(R.id.navigationDrawer);
		drawerList = (ListView) findViewById(R.id.leftMenu);
		if (drawerLayout != null) {
			// The drawer toggle and the up button are set up only on layouts that have a drawer.
			drawerToggle = new NavigationDrawerToggle(this, this, drawerLayout, toolbar, 2131558452, 2131558794);
			drawerLayout.setDrawerListener(drawerToggle);
			drawerToggle.setDrawerIndicatorEnabled(true);
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setHomeButtonEnabled(true);
			}
		}
		drawerList.setOnItemClickListener(new NavigationItemClickListener(this));
		// Aktion behandeln
		handleIntent(this.getIntent());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key toggles the drawer and consumes the event; without a drawer the
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU && drawerLayout != null) {
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawers();
			} else {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Lets the toggle consume taps on the home button to open or close the drawer.
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (drawerToggle != null) {
			// Syncing after onPostCreate makes the indicator match the drawer state restored from
			// savedInstanceState.
			drawerToggle.syncState();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A theme change made elsewhere is detected by comparing with the value captured in
		// onCreate. The activity then finishes and relaunches with its intent so onCreate applies
		// the new theme.
		if (darkTheme != Preferences.isDarkTheme(this)) {
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(title);
		}
		// Sicherheit: Ansicht mit aktuellsten Daten aktualisieren
		syncAppState();
		if (reloadOnStart) {
			// The regular showCurrentFragment call further down runs as well, so the page is drawn
			// twice in this case.
			showCurrentFragment();
			reloadOnStart = false;
		}
		if (pendingShortcutHome && exitAfterShortcut) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			exitAfterShortcut = false;
			pendingShortcutHome = false;
			currentPage = 6;
		}

		// Zero, the static default, means no page has been chosen yet, so the home page is used.
		if (currentPage == 0) {
			currentPage = getHomePage();
		}
		// The bar shows the title of the page that is shown, also when another screen set currentPage.
		title = titles.getTitleById(currentPage);
		// Runs on every start, so the page reflects settings and data changed while the activity
		// was in the background.
		showCurrentFragment();

		initNavigationState();
		// Refreshing on every start keeps the launcher shortcuts in step with the favorites list.
		updateShortcuts(this);
	}
}
