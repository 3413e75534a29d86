/*
 * Entries live in a static list that outlives the fragment. onStart rebuilds their rows, with
 * points on the first pager page and roots on the second. fitPolynomial reads every row back and
 * builds a root factor from the roots. It turns the points into conditions on the remaining factor
 * and fits that factor by Lagrange interpolation. The product is stored as a new function and the
 * function menu opens. Each input error shows a dialog and stops before anything is stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.function.FunctionMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reconstructs a polynomial from points (x, y) it passes through and roots it has: the product of
 * (x - root) over the roots times the lowest-degree polynomial that makes every point fit. The
 * points are on the first page of the pager and the roots on the second.
 */
public class PointsFragment extends BaseFragment {

    /**
     * The entries, POINT or ROOT. Static, so they outlive the fragment, like EquationsFragment.items.
     */
    public static List<NumericInputHolder> points = new ArrayList<NumericInputHolder>();

    /** At most this many entries: a polynomial of degree 9. */
    public static final int MAX_ENTRIES = 10;

    /**
     * These views are set in onCreateView. rebuildPointViews and refreshCountLabel use them, so
     * they only work once the view exists, as they do when called from onStart.
     */
    public ViewPager wheel;
    public TextView countLabel;
    public LinearLayout pointList;
    public LinearLayout rootList;

    /**
     * True when no further entry may be added.
     */
    public static boolean isValid(PointsFragment fragment) {
        // The argument is unused; the check reads only the static list, so ten entries of any kind
        // make it true.
        return points.size() >= MAX_ENTRIES;
    }

    /**
     * Shows how many points and roots there are and the degree they give.
     */
    public static void refreshCountLabel(PointsFragment fragment) {
        // Roots are counted by kind, and every other entry counts as a point.
        int roots = 0;
        for (NumericInputHolder holder : points)
            if (holder.kind == SolutionKind.ROOT)
                roots++;
        int pointCount = points.size() - roots;
        // The degree shown is entries minus one, never below 0. For example, 2 points and 1 root
        // give 3 entries and degree 2, as the root factor adds 1 and the interpolation at most 1.
        fragment.countLabel.setText(fragment.getResources().getString(R.string.points_count, pointCount, roots,
                Math.max(0, points.size() - 1)));
    }

    public void rebuildPointViews() {
        // Typed text is saved before the old rows are dropped.
        for (NumericInputHolder holder : points)
            holder.readFields();
        // Both lists are emptied and refilled from the static entries, so rows always match the
        // list order.
        pointList.removeAllViews();
        rootList.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (NumericInputHolder holder : points) {
            // A root row binds its only field as N1. A point row binds x as N1 and y as N2, which
            // is how fitPolynomial reads them back.
            if (holder.kind == SolutionKind.ROOT) {
                View row = inflater.inflate(R.layout.zerolayout, null);
                holder.bindN1((EditText) row.findViewById(R.id.zeroview));
                rootList.addView(row);
            } else {
                View row = inflater.inflate(R.layout.point_row, null);
                holder.bindN1((EditText) row.findViewById(R.id.point_x));
                holder.bindN2((EditText) row.findViewById(R.id.point_y));
                pointList.addView(row);
            }
        }
        // Called after every rebuild, so the label follows additions and removals that trigger
        // one.
        refreshCountLabel(this);
    }

    public void fitPolynomial() {
        // xy collects the points as {x, y}; the roots go straight into rootFactor.
        List<double[]> xy = new ArrayList<double[]>();
        // The root factor starts at the constant 1, so with no roots it leaves the interpolated
        // part unchanged.
        Polynomial rootFactor = new Polynomial();
        rootFactor.addTerm(Term.one());
        for (NumericInputHolder holder : points) {
            holder.readFields();
            // Text is read back from each row before its value is used, so edits not yet saved
            // still count.
            if (holder.kind == SolutionKind.ROOT)
                rootFactor = rootFactor.multiply(rootFactor.linearFactor(holder.getN1()));
            else
                xy.add(new double[]{holder.getN1(), holder.getN2()});
        }
        // The loop above does nothing on an empty list; this check then stops before any function
        // is stored.
        if (points.size() == 0) {
            showError(R.string.points_error_empty, new NoOpDialogListener(this));
            return;
        }

        // The remaining factor q must satisfy q(x) = y / r(x) at every point, r being the root
        // factor. A point on a root fits for y = 0 and is dropped; for another y nothing fits.
        List<double[]> conditions = new ArrayList<double[]>();
        for (double[] point : xy) {
            // Only points already kept as conditions are compared, using exact double equality, so
            // 1 and 1.0 collide but 1 and 1.0000001 do not.
            for (double[] other : conditions) {
                if (other[0] == point[0]) {
                    showError(R.string.points_error_same_x, new NoOpDialogListener2(this));
                    return;
                }
            }
            // x is set in the shared app state so that evaluating the root factor's function tree
            // uses this point's x. It stays set to the last point's x afterwards.
            AppState.getInstance().setVariable("x", point[0]);
            double r = rootFactor.toFunction().evaluate();
            // Only an exact zero counts. With root 2, the point (2, 0) is dropped and (2, 5) shows
            // an error.
            if (r == 0) {
                if (point[1] != 0) {
                    showError(R.string.points_error_root, new NoOpListener(this));
                    return;
                }
            } else
                conditions.add(new double[]{point[0], point[1] / r});
        }

        // Lagrange: q is the sum of c_i * prod_{j != i} (x - x_j) / (x_i - x_j).
        Polynomial q = new Polynomial();
        // With no conditions, q is 1 and the result is the root factor alone. For example, roots 1
        // and 2 only give (x - 1)(x - 2).
        if (conditions.isEmpty())
            q.addTerm(Term.one());
        // A worked case with conditions (0, 1) and (1, 3). For i = 0 the basis is (x - 1) and the
        // scale is 1/(0 - 1) = -1, giving -x + 1. For i = 1 the basis is x and the scale is 3/(1 -
        // 0) = 3, giving 3x. The sum is q = 2x + 1, which gives 1 at 0 and 3 at 1.
        for (int i = 0; i < conditions.size(); i++) {
            Polynomial basis = new Polynomial();
            basis.addTerm(Term.one());
            double scale = conditions.get(i)[1];
            for (int j = 0; j < conditions.size(); j++) {
                if (j == i)
                    continue;
                // The denominators cannot be zero here, since equal x values were rejected above.
                basis = basis.multiply(basis.linearFactor(conditions.get(j)[0]));
                scale /= conditions.get(i)[0] - conditions.get(j)[0];
            }
            Polynomial factor = new Polynomial();
            factor.addTerm(Term.constant(scale));
            // Each scaled basis polynomial is added into q, term by term.
            q.addAll(basis.multiply(factor));
        }

        // Multiplying back by the root factor restores the roots. In the example with root 1 and
        // condition (3, 4), any q with q(3) = 4 makes the product 8 at x = 3.
        Polynomial result = rootFactor.multiply(q);
        // Rounding drops the noise of the divisions, such as 0.9999999999999998 for 1.
        for (Term term : (List<Term>) result.terms)
            term.setValue(Math.round(term.value() * 1e10) / 1e10);
        // After rounding to ten decimals, any coefficient smaller than 5e-11 in size has become 0
        // and is removed here.
        result.removeZeroTerms();
        // The label takes the next free function id, so each fit is stored under a new name.
        result.label = "f_" + NameGenerator.nextFunctionId(activity);
        storage.addFunction(result);
        AppState.getInstance().setFunction(result);
        // The second function is cleared so the function menu works on this result alone.
        AppState.getInstance().setSecondFunction(null);
        openActivity(FunctionMenuActivity.class);
    }

    /**
     * Builds a dialog with a title and the given message, and one positive button whose click goes
     * to listener.
     */
    public final void showError(int message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = AndroidUtils.createDialogBuilder(activity).create();
        dialog.setTitle(getResources().getString(R.string.infostring10));
        dialog.setMessage(getResources().getString(message));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok), listener);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.points_fragment, container, false);
        countLabel = (TextView) view.findViewById(R.id.points_count);
        // The two lists are built in code, not taken from the layout, and each sits in its own
        // ScrollView page.
        pointList = new LinearLayout(activity);
        pointList.setOrientation(LinearLayout.VERTICAL);
        rootList = new LinearLayout(activity);
        rootList.setOrientation(LinearLayout.VERTICAL);
        // The array is final so the anonymous adapter can keep handing out the same two views.
        final View[] pages = {new ScrollView(activity), new ScrollView(activity)};
        ((ScrollView) pages[0]).addView(pointList);
        ((ScrollView) pages[1]).addView(rootList);
        wheel = (ViewPager) view.findViewById(R.id.points_pager);
        // The adapter has exactly two fixed pages. instantiateItem re-adds the existing view and
        // destroyItem only removes it, so rows survive page swaps.
        wheel.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                // Each page view is also its own key, so an identity check is enough.
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                pager.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                pager.removeView((View) object);
            }
        });
        // The tab and button handlers all receive this fragment and work on it and the static
        // list.
        view.findViewById(R.id.points_page).setOnClickListener(new FirstPageClickListener(this));
        view.findViewById(R.id.roots_page).setOnClickListener(new PageSwitchClickListener(this));
        view.findViewById(R.id.add_point).setOnClickListener(new PointAddClickListener(this));
        view.findViewById(R.id.add_root).setOnClickListener(new RootAddClickListener(this));
        view.findViewById(R.id.clear_points).setOnClickListener(new ClearHistoryClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding on every start recreates rows for the entries that outlived the previous
        // view.
        rebuildPointViews();
    }
}
