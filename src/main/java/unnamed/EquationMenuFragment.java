/*
 * Menu fragment for the equation tools: it inflates a fixed layout and offers one method per tool
 * screen, each opening the matching activity through the base fragment's openActivity. It keeps no
 * state, and the open methods have no checks, so they can be called in any order.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.brilefen.mathematics.gui.activity.equation.ApproximationHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationCubicActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationLinearHistoryActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationQuadraticActivity;
import de.brilefen.mathematics.gui.activity.equation.EquationTransformActivity;

public class EquationMenuFragment extends BaseFragment {

    /**
     * Public no-argument constructor, which Android needs in order to recreate the fragment.
     */
    public EquationMenuFragment(){
    }

    public void openLinearHistory(){
        super.openActivity(EquationLinearHistoryActivity.class);
    }

    public void openQuadraticEquation(){
        super.openActivity(EquationQuadraticActivity.class);
    }

    public void openCubicEquation(){
        super.openActivity(EquationCubicActivity.class);
    }

    public void openTransformEquation(){
        super.openActivity(EquationTransformActivity.class);
    }

    public void openApproximationHistory() { super.openActivity(ApproximationHistoryActivity.class); }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.equation_menu_detail, container, false);
        // The fragment contributes no items to the options menu.
        setHasOptionsMenu(false);
        return rootView;
    }

}
