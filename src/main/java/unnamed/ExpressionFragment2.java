/*
 * Shows a working equation taken from storage when the view is created and lets the user transform
 * it. The options menu either hands the formula to the keyboard editor, exports it as a named
 * artefact, or opens a single-choice dialog of transforms; picking one applies it to
 * functionSelector and redraws the result view. The fragment is itself the dialog's click
 * listener. Export replaces any artefact with the same name and then opens the calculator on it.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.brilefen.mathematics.gui.activity.equation.TransformEquationEditorActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculatorActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.List;

public class ExpressionFragment2 extends BaseFragment
        implements DialogInterface.OnClickListener {

    public MathView resultView;
    public EquationTransform functionSelector;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_expressions,
                container, false);
        resultView = (MathView) fragmentView.findViewById(R.id.resultView);
        resultView.setListener(new TransformEquationListener(this));

        // Set in onCreateView, so the refreshResult call in onStart finds it ready.
        functionSelector = storage.getCurrentEquation().copy();

        setHasOptionsMenu(true);

        return fragmentView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_functioninput, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshResult();
    }

    public final void refreshResult() {
        // Rebuilds the displayed formula from the selector; invalidate makes the view redraw with
        // it.
        resultView.setRootNode(functionSelector.toFormula());
        resultView.invalidate();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_enterByKeyboard:
                AppState.getInstance().getEditor().setRoot(functionSelector.toFormula());
                openActivity(TransformEquationEditorActivity.class);
                break;
            case R.id.action_export:
                saveFormula();
                break;
            case R.id.action_transform:
                showFunctionChooser();
                break;
        }
        // Handled items are still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public final void showFunctionChooser() {
        // Items keep the order of getTerms(), so the index clicked in onClick maps back to the
        // same template.
        final List<String> templates = functionSelector.getTerms();
        final CharSequence[] aliases = new CharSequence[templates.size()];
        for (int pos = 0; pos < templates.size(); pos++) {
            aliases[pos] = templates.get(pos);
        }

        final AlertDialog.Builder alertDialogBuilder =
                AndroidUtils.createDialogBuilder(activity);
        alertDialogBuilder.setIcon(2131492864);
        alertDialogBuilder.setTitle(getResources().getString(R.string.storedfunction));
        // -1 leaves no item preselected; each click goes to this fragment's onClick.
        alertDialogBuilder.setSingleChoiceItems(aliases, -1, this);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    public final void saveFormula() {
        Calculation calcs = null;
        // Finds the calculation titled with the artefacts string, the last match winning; if none
        // exists, a new one with that title is created and added to storage.
        for (final Calculation currentCalcs : (List<Calculation>) storage.getCalcs()) {
            if (currentCalcs.getTitle().equals(getResources().getString(R.string.artefacts))) {
                calcs = currentCalcs;
            }
        }
        if (calcs == null) {
            calcs = new Calculation(getResources().getString(
                    R.string.artefacts));
            storage.getCalcs().add(calcs);
        }
        final NamedExpression artefact = new NamedExpression();
        // The left side's text becomes the artefact name and the right side its expression.
        artefact.setName(functionSelector.left.toExpression().text);
        artefact.setExpression(functionSelector.right.toExpression());
        NamedExpression existingArtefact = null;
        // Any artefact with the same name is removed before adding, so exporting again replaces
        // it; if several match, only the last one is removed.
        for (final NamedExpression currentArtefact : (List<NamedExpression>) calcs.getTerms()) {
            if (currentArtefact.getName().equals(artefact.getName())) {
                existingArtefact = currentArtefact;
            }
        }
        if (existingArtefact != null) {
            calcs.getTerms().remove(existingArtefact);
        }
        calcs.addTerm(artefact);
        // Current calculation and editor contents are set before opening the calculator, so it
        // opens on the new artefact.
        storage.setCurrentCalc(calcs);
        AppState.getInstance().getEditor().setRoot(artefact.getExpression());
        AppState.getInstance().getEditor().setText(artefact.getName());
        openActivity(CalculatorActivity.class);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int index) {
        // A negative index applies nothing; the dialog is cancelled after every click either way.
        if (index >= 0) {
            functionSelector.apply((String) functionSelector.getTerms().get(index));
            refreshResult();
        }
        dialog.cancel();
    }

    /**
     * Static wrapper that lets other classes open an activity through the given fragment.
     */
    public static void navigateTo(ExpressionFragment2 presenter, Class<?> activity) {
        presenter.openActivity(activity);
    }
}
