/*
 * Lists the stored linear equations, newest first, each row showing one MathView per term, a
 * formatted values text and a popup menu button. Choosing an entry, or clearing, sets the current
 * linear equation in storage (or null), resets all expression fragments and opens the linear
 * equation activity. Scroll callbacks hide the navigation button when the list is scrolled down on
 * non-tablets and show it again when a scroll starts at the top, using the shared static
 * scrollDirection and the pendingNavigation flag. onCreateView binds the views that
 * populateEntries fills, and onStart rebuilds the list each time.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.brilefen.mathematics.gui.activity.equation.EquationLinearActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;
import de.brilefen.mathlib.views.display.MathView;

import java.util.List;

public class EquationListFragment4 extends EquationMenuFragment
        implements ScrollListener {

    /**
     * Static, so shared by every instance: -1 until the first relevant scroll, the last positive Y
     * on phones, and 0 once the list is exactly at the top; onScrollStarted shows the button only
     * when it is 0.
     */
    public static int scrollDirection = -1;
    public LinearLayout equationList;
    public ObservableScrollView scrollView;
    public ImageView navigationButton;
    /**
     * Set when scrolling hid the navigation button, so that the next scroll
     * start does not show it again right away.
     */
    public boolean pendingNavigation = false;

    /**
     * The chosen equation is stored as current before resetAll and opening the activity, so the
     * activity starts with it selected.
     */
    public final void selectEntry(final Solution equation) {
        storage.setCurrentLinearEquation(equation);
        ExpressionFragment.resetAll();
        openActivity(EquationLinearActivity.class);
    }

    /**
     * Shows the navigation button when scrolling starts at the top, unless
     * it has just been hidden by scrolling.
     */
    @Override
    public void onScrollStarted(final ObservableScrollView scrollView1) {
        // Example: a scroll that hid the button sets the flag; the next scroll start only clears
        // it, so the button stays hidden; a later start with scrollDirection 0 shows it.
        if (!pendingNavigation) {
            if (scrollDirection == 0) {
                SideNavigationActivity.showView(navigationButton);
            }
        }
        pendingNavigation = false;
    }

    /**
     * Does nothing (needs to be overridden).
     */
    @Override
    public void onScrollStopped(final ObservableScrollView scrollView1) {

    }

    /**
     * When the scroll position has been changed, try to hide the navigation
     * button.
     */
    @Override
    public void onScrolled(final ObservableScrollView scrollView,
                           final int posX, final int posY,
                           final int oldPosX, final int oldPosY) {
        // On tablets nothing is hidden and a positive Y falls to the else branch without changing
        // scrollDirection; only an exact 0 resets it, so negative Y leaves it as it was.
        if ((posY > 0) && (!AndroidUtils.isTablet(activity))) {
            if (SideNavigationActivity.hideView(navigationButton)) {
                // The flag is set only when hideView reports that it hid the button.
                pendingNavigation = true;
            }
            scrollDirection = posY;
        } else {
            if (posY == 0) {
                scrollDirection = 0;
            }
        }
    }

    /**
     * Same steps as selectEntry but with null as the current linear equation.
     */
    public void clearAndOpenEditor() {
        storage.setCurrentLinearEquation(null);
        ExpressionFragment.resetAll();
        openActivity(EquationLinearActivity.class);
    }

    public final void populateEntries() {
        // Old rows are removed first, so the rebuild on every onStart does not duplicate entries.
        equationList.removeAllViews();
        View equationView;
        LinearLayout expressionList;
        MathView mathView;
        final List<Solution> equations =
                storage.getLinearEquations();
        TextView equationListView2;
        // Walks the list backwards, so the last stored equation appears at the top.
        for (int pos = equations.size() - 1; pos >= 0; pos--) {
            final Solution equation = equations.get(pos);
            final LayoutInflater inflater =
                    (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            equationView = inflater.inflate(
                    R.layout.equationlist_item, null);
            expressionList = (LinearLayout) equationView.findViewById(R.id.expressionlist);
            // Each term gets its own MathView, but every listener is bound to this fragment and
            // the whole equation.
            for (final ExpressionNode term : (List<ExpressionNode>) equation.getTerms()) {
                mathView = new MathView(activity);
                mathView.setRootNode(term);
                final TableRow.LayoutParams tableRowLayoutParams =
                        new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT);
                tableRowLayoutParams.gravity = Gravity.LEFT;
                mathView.setLayoutParams(tableRowLayoutParams);
                mathView.setListener(new MathViewListener3(this, equation));
                expressionList.addView(mathView);
            }
            equationListView2 = (TextView) equationView.findViewById(R.id.equationlistview2);
            String valuesString = EquationListFragment2.formatValues(equation.getLatex());
            // Drops a single trailing newline so the text view has no empty last line, e.g. "x =
            // 2\n" becomes "x = 2"; an empty string is left alone.
            if (valuesString.length() > 0) {
                if (valuesString.substring(valuesString.length() - 1, valuesString.length()).equals("\n")) {
                    valuesString = valuesString.substring(0, valuesString.length() - 1);
                }
            }
            equationListView2.setText(valuesString);
            ImageButton equationMenuButton = (ImageButton) equationView.findViewById(R.id.equationPopupMenuButton);
            equationMenuButton.setOnClickListener(new PopupMenuClickListener5(this, equation));
            equationList.addView(equationView);
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Views are looked up here, so populateEntries can only run after onCreateView has bound
        // equationList.
        final View fragmentView = inflater.inflate(R.layout.fragment_equationlist,
                container, false);
        equationList = (LinearLayout) fragmentView.findViewById(R.id.equationlist);
        scrollView = (ObservableScrollView) fragmentView.findViewById(R.id.scrollview);
        scrollView.setScrollListener(this);
        navigationButton = (ImageView) fragmentView.findViewById(R.id.drawer_button);
        navigationButton.setOnClickListener(new DetailRefreshClickListener(this));
        setHasOptionsMenu(false);
        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding here means storage changes made since the last start are shown when the
        // fragment returns.
        populateEntries();
    }

    /**
     * Static wrappers that take the fragment as argument expose its storage and actions to other
     * classes.
     */
    public static MathWorkspace getStore(EquationListFragment4 presenter) {
        return presenter.storage;
    }

    public static void navigateTo(EquationListFragment4 presenter, Class<?> activity) {
        presenter.openActivity(activity);
    }

    public static void openEntry(EquationListFragment4 presenter, Solution equation) {
        presenter.selectEntry(equation);
    }

    public static void reloadEntries(EquationListFragment4 presenter) {
        presenter.populateEntries();
    }
}
