/*
 * Lists the terms of the current calculation in a SequenceListFragment. When the list reports a
 * selection through put("detail_change", index), a ResultsFragment is shown or refreshed beside
 * it. The chosen position is kept in the static selectedIndex, which onCreate seeds from the
 * "index" extra and onStart reads. On a tablet in landscape, onStart reopens that selection: it
 * loads the term's expression and name into the AppState editor, so the editor already holds them
 * when the ResultsFragment is shown.
 */
package de.brilefen.mathematics.gui.activity.formula;

import android.os.Bundle;
import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.AndroidUtils;
import unnamed.AppState;
import unnamed.MathWorkspace;
import unnamed.NamedExpression;
import unnamed.OptionWriter;
import unnamed.Preferences;
import unnamed.ResultsFragment;
import unnamed.SequenceListFragment;

public class CalculationsActivity extends SimpleFragmentActivity implements OptionWriter {
    public SequenceListFragment presenter;
    public ResultsFragment formulaFragment;
    /**
     * Static, so the value outlives this instance and is shared by all of them. -1 means no
     * selection, and onStart treats any value outside 0 to size-1 the same way.
     */
    public static int selectedIndex = -1;

    @Override
    public void clear2() {
        finish();
    }

    @Override
    public void put(String key, Integer bundle) {
        if ("detail_change".equals(key)) {
            // The first report creates and shows the detail fragment, and later reports only
            // refresh it. refreshResults runs before selectedIndex takes the new index.
            if (formulaFragment == null) {
                formulaFragment = new ResultsFragment();
                setFragment(formulaFragment);
            } else {
                formulaFragment.refreshResults();
            }
            selectedIndex = bundle.intValue();
        }
    }

    @Override
    public void put(String key, String value) {
    }


    public void editFormula(View v) {
        if (formulaFragment != null) {
            formulaFragment.openFormulaEditor();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate so the theme applies to this activity's views.
        if (Preferences.isDarkTheme(this)) {
            setTheme(2131623943);
        }
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With extras but no "index", the value falls back to -1 and clears any earlier
            // selection. With no extras at all, the previous static value is kept.
            selectedIndex = getIntent().getExtras().getInt("index", -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter = new SequenceListFragment();
        presenter.setListener(this);
        replaceDetailFragment(presenter);
        // On other devices, formulaFragment keeps whatever value it had.
        if (AndroidUtils.isTablet(this) && AndroidUtils.isLandscape(this)) {
            MathWorkspace workspace = MathWorkspace.getInstance(this);
            // With an empty term list nothing is reopened. Example: with 3 terms, selectedIndex 2
            // is reopened, while 3 or -1 sets formulaFragment to null.
            if (workspace.getCurrentCalc().getTerms().size() > 0) {
                if (selectedIndex >= 0 && selectedIndex < workspace.getCurrentCalc().getTerms().size()) {
                    formulaFragment = new ResultsFragment();
                    // The cast assumes the selected term is a NamedExpression.
                    NamedExpression expression = (NamedExpression) workspace.getCurrentCalc().getTerms().get(selectedIndex);
                    // load the selected expression and its name into the shared calculator
                    AppState.getInstance().getEditor().reset();
                    AppState.getInstance().getEditor().setRoot(expression.getExpression());
                    AppState.getInstance().getEditor().setText(expression.getName());
                    // show formula fragment on detail
                    setFragment(formulaFragment);
                } else {
                    formulaFragment = null;
                }
            }
        }
        onCountChanged(Integer.valueOf(2131165324));
    }
}
