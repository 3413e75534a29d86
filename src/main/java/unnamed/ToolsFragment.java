/*
 * Shows a screen of function-reconstruction tools. onCreateView inflates the layout and gives each
 * of the six buttons a listener that holds this fragment and later opens the matching activity.
 * The static helpers openActivityA through openActivityF all do the same thing: they call the
 * fragment's inherited openActivity with the given class, which is how the listeners reach it.
 * Unlike the calculator screen, this fragment requests an options menu.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ToolsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.tools_fragment, container, false);
        layout.findViewById(R.id.btn_reconstruct_from_two_points).setOnClickListener(new OpenTwoPointsClickListener(this));
        layout.findViewById(R.id.btn_reconstruct_from_point_tangent_direction).setOnClickListener(new ReconstructPointDirectionClickListener(this));
        layout.findViewById(R.id.btn_reconstruct_polynomial).setOnClickListener(new PolynomClickListener(this));
        layout.findViewById(R.id.btn_reconstruct_rational_function).setOnClickListener(new RationalClickListener(this));
        layout.findViewById(R.id.btn_reconstruct_sinus_function).setOnClickListener(new ReconstructSinusClickListener(this));
        layout.findViewById(R.id.btn_reconstruct_exponential_function).setOnClickListener(new ExponentialActivityClickListener(this));
        setHasOptionsMenu(true);
        return layout;
    }

    /**
     * Each helper takes the fragment as a parameter, so listener classes outside this one can open
     * an activity through it.
     */
    public static void openActivityA(ToolsFragment fragment, Class c) {
        fragment.openActivity(c);
    }

    public static void openActivityB(ToolsFragment fragment, Class c) {
        fragment.openActivity(c);
    }

    public static void openActivityC(ToolsFragment fragment, Class c) {
        fragment.openActivity(c);
    }

    public static void openActivityD(ToolsFragment fragment, Class c) {
        fragment.openActivity(c);
    }

    public static void openActivityE(ToolsFragment fragment, Class c) {
        fragment.openActivity(c);
    }

    public static void openActivityF(ToolsFragment fragment, Class c) {
        fragment.openActivity(c);
    }
}
