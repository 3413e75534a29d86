/*
 * Shows the stored nonlinear equations as a scrolling list and turns a chosen entry into other app
 * data. Each time the fragment starts, refreshEquationList rebuilds one row per stored Solution,
 * with a MathView per term and a formatted value description. Each row is wired to listeners that
 * call back into this fragment. The scroll callbacks hide the add button while scrolling down on
 * phones and show it again when a scroll starts after a recorded zero delta. The conversion
 * methods copy an entry's terms into storage as named functions, into AppState as graphs, or into
 * storage as equation transforms; each takes and returns a running count, saves storage and posts
 * a goto target to the listener.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Context;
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

import de.brilefen.mathematics.gui.activity.equation.ApproximationActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

public class EquationListFragment2 extends EquationMenuFragment implements ScrollListener {

    public LinearLayout listLayout;
    public ObservableScrollView scrollView;
    public ImageView addButton;

    /**
     * Set when the last downward scroll actually hid the add button. While it is set, a new scroll
     * does not show the button again; onScrollStarted clears it either way.
     */
    public boolean navHidden = false;

    /**
     * Static, so the last vertical scroll delta is shared by every instance of this fragment. The
     * value -1 means nothing has been recorded yet, and only a recorded 0 lets onScrollStarted
     * show the add button.
     */
    public static int scrollY = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equation_list2, container, false);
        listLayout = (LinearLayout) view.findViewById(R.id.equation_list_layout);
        scrollView = (ObservableScrollView) view.findViewById(R.id.equation_list_scrollview);
        scrollView.setScrollListener(this);
        addButton = (ImageView) view.findViewById(R.id.equation_list_add_button);

        addButton.setOnClickListener(new ListClickListener(this));
        setHasOptionsMenu(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding here rather than in onCreateView makes the rows match storage each time the
        // fragment starts again.
        refreshEquationList();
    }

    @Override
    public void onScrollStarted(ObservableScrollView view) {
        // Shows the button only when the previous onScrolled saw no vertical movement and no hide
        // has happened since.
        if (scrollY == 0 && !navHidden) {
            SideNavigationActivity.showView(addButton);
        }
        navHidden = false;
    }

    @Override
    public void onScrolled(ObservableScrollView view, int deltaX, int deltaY,
                           int scrollXContainer, int scrollYContainer) {
        // A downward delta hides the button on non-tablet devices and records the delta, and a
        // zero delta records 0. Upward deltas, and any delta on a tablet, leave scrollY unchanged.
        // Example: deltaY 12 on a phone stores 12, so the next onScrollStarted keeps the button
        // hidden.
        if (deltaY > 0 && !AndroidUtils.isTablet(activity)) {
            if(SideNavigationActivity.hideView(addButton)){
                navHidden = true;
            }
            scrollY = deltaY;
        } else if (deltaY == 0) {
            scrollY = 0;
        }
    }

    @Override
    public void onScrollStopped(ObservableScrollView view) {
    }

    public final void refreshEquationList() {

        //  remove the old views
        listLayout.removeAllViews();

        //  add a view for each entry
        List<Solution> list = storage.getNonlinearEquations();

        // Iterates from the last stored entry to the first, so rows appear in reverse storage
        // order.
        for (int j = list.size() - 1; j >= 0; j--) {
            Solution eq = list.get(j);

            //  inflate a view for the entry
            LayoutInflater inflater = (LayoutInflater) (activity).getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the row is attached to listLayout at the end of the loop.
            View view = inflater.inflate(R.layout.entry, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.entry_top_layout);

            //  add all the relevant terms
            for (ExpressionNode node : eq.getTerms()) {
                MathView mv = new MathView(activity);
                mv.setRootNode(node);
                TableRow.LayoutParams params = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.LEFT;
                mv.setLayoutParams(params);
                // Each term view gets its own listener bound to this entry, so a tap on any term
                // refers back to the whole Solution.
                mv.setListener(new EntryViewListener(this, eq));
                layout.addView(mv);
            }

            //  add the description
            TextView desc = (TextView) view.findViewById(R.id.entry_desc_z);
            // formatValues ends every line, including the last, with a newline, which the next
            // step strips.
            String text = formatValues(eq.getLatex());

            //remove last newline
            if (text.length() > 0 && text.substring(text.length() - 1, text.length())
                                         .equals("\n")) {
                text = text.substring(0, text.length() - 1);
            }

            desc.setText(text);

            //  add the menu button
            ImageButton menuButton = (ImageButton) view.findViewById(R.id.entry_menu_button);

            menuButton.setOnClickListener(new ItemMenuClickListener2(this, eq));

            listLayout.addView(view);

        }
    }

    /**
     * Stores the entry as the current nonlinear equation before opening ApproximationActivity.
     */
    public final void approximate(Solution equation) {
        //  select the equation and open the approximation

        storage.setCurrentNonlinearEquation(equation);

        openActivity(ApproximationActivity.class);
    }

    /**
     * Clears the current nonlinear equation and calls CalculatorFragment4.discardAll before
     * opening ApproximationActivity with no selected equation.
     */
    public void clearAndApproximate() {
        //clear the selection and open the approximation
        storage.setCurrentNonlinearEquation(null);
        CalculatorFragment4.discardAll();
        openActivity(ApproximationActivity.class);
    }

    public final void removeFromList(Solution equation) {
        // Removes the entry from the list returned by storage, then rebuilds every row, since rows
        // are never removed one by one.
        storage.getNonlinearEquations().remove(equation);
        refreshEquationList();
    }

    /**
     * eqCount carries the number of items added by earlier calls, so only a term seen while it is
     * 0 becomes the current expression. Example: eqCount 0 with two terms selects the first term's
     * function and returns 2. Storage is saved even when nothing was added.
     */
    public final int addFunctionsXY(Solution eq, int eqCount) {
        for (ExpressionNode node : eq.getTerms()) {

            //  add each term as a function,
            //  the first one becomes the selected expression
            ExpressionNode expression = rearrangeEquation(node);
            // Each term is turned into left - (right) form and stored under the label f.
            LabeledFunction fun = new LabeledFunction(expression, "f");

            storage.addNamedFunction(fun);
            if (eqCount == 0) {
                storage.setCurrentExpression(fun.node);
            }
            eqCount++;
        }
        storage.saveToFile(activity);
        if (eqCount > 0) {
            if(this.listener!=null) {
                this.listener.put("goto", "fxy");
            }
        }
        return eqCount;
    }

    public final int plotEquations(Solution eq, int eqCount) {
        Polynomial poly = null;
        // Clearing both AppState lists first means only this entry's graphs remain afterwards.
        AppState.getInstance().getPolynomials().clear();
        AppState.getInstance().getFunctions().clear();

        //draw graphs for each equation in entry
        for (ExpressionNode node : eq.getTerms()) {

            try {
                LabeledFunction fun = null;
                EquationTransform trans = EquationFactory.create(node, null);

                // When the transform can solve for y, its right side is plotted, and a polynomial
                // keeps the original node as its cache.
                if (trans != null && trans.apply("y")) {
                    //  general case
                    poly = ExpressionSimplifier.simplify(trans.right.toExpression());
                    if (poly != null) {
                        poly.cache = node;
                        AppState.getInstance().getPolynomials().add(poly);
                    } else {
                        fun = new LabeledFunction(trans.right.toExpression());
                        fun.cachedExpression = node;
                        AppState.getInstance().getFunctions().add(fun);

                        //  evaluate the function at x = -5 and x = 5
                        int n = 0;
                        try {
                            AppState.getInstance().setVariable("x", -5.0);
                            fun.node.evaluate();
                        } catch (Exception e) {
                            n++;
                        }
                        try {
                            AppState.getInstance().setVariable("x", 5.0);
                            fun.node.evaluate();
                        } catch (Exception e) {
                            n++;
                        }

                        //  if the function is undefined at both points
                        //  replace it by the constant zero
                        if (n == 2) {
                            fun.node = new ExpressionNode();
                            fun.node.appendChild(new ValueNode("0"));
                            fun.hasYVariable = true;

                        }
                    }

                } else {

                    ExpressionNode ruleEquation;
                    boolean computed = false;

                    //  create a list of variables
                    List<String> variables = new ArrayList<String>();
                    // assignValues fills the list with the variable names found in the term.
                    node.assignValues(variables);

                    //  translate the equation rearranged for f(x) as an expression to compute values
                    if (trans != null && variables.contains("x") && !variables.contains("y")) {

                        // Reached only when x appears without y. The boolean result of solving for
                        // x is ignored and its right side is used. computed is true only when x is
                        // the sole variable; otherwise left - (right) form replaces the solved
                        // side. Example: variables [x] gives computed true, while [x, a] falls
                        // back to rearrangeEquation.
                        trans.apply("x");
                        ruleEquation = trans.right.toExpression(); //  rearrange for x
                        computed = (variables.size() == 1);
                        if (!computed) {
                            ruleEquation = rearrangeEquation(node);
                        }
                    } else {
                        // Without a transform, with y present, or with no x, the term is plotted
                        // in left - (right) form.
                        ruleEquation = rearrangeEquation(node);
                    }
                    poly = ExpressionSimplifier.simplify(ruleEquation);

                    //  if we have a polynomial, add it to the list
                    if (poly != null) {
                        // Polynomials keep the computed flag and the original node; anything else
                        // becomes a general function.
                        poly.computed = computed;
                        poly.cache = node;
                        AppState.getInstance().getPolynomials().add(poly);
                    } else {
                        //  otherwise add it as a general function
                        fun = new LabeledFunction(ruleEquation);
                        AppState.getInstance().getFunctions().add(fun);
                    }
                }

            } catch (MathException e) {
                // A term that throws MathException is skipped and not counted.
                continue;
            }
            eqCount++;
        }
        // Saves even if no term was plotted; the fx target is posted only if at least one term
        // counted.
        storage.saveToFile(activity);
        if (eqCount > 0) {
            if(this.listener!=null) {
                this.listener.put("goto", "fx");
            }
        }

        return eqCount;
    }

    /*
     *
     * Rearrange an equation left = right into the expression left - (right).
     *
     */
    public final ExpressionNode rearrangeEquation(ExpressionNode node) {
        ExpressionNode left = new ExpressionNode();
        ExpressionNode right = new ExpressionNode();
        boolean found = false;
        for (ExpressionNode n : node.children) {
            // Matches only nodes whose exact class is TextElement with text "=", and every such
            // node is dropped. All children after the first match go to the right side. With no
            // "=", right stays empty and left holds all children without negation.
            if (n.getClass() == TextElement.class && n.text.equals("=")) {
                found = true;
                continue;
            }
            if (!found) {
                left.appendChild(n);
            } else {
                right.appendChild(n);
            }
        }
        if (right.childCount() > 0) {
            left.appendChild(new TextElement("-"));
            left.appendNegated(right);
        }
        return left;
    }

    /*
     *
     * Add a transform for each term of the equation; the first one becomes the selected transform.
     *
     */
    public final int addTransformEntries(Solution eq, int eqCount) {
        for (ExpressionNode node : eq.getTerms()) {

            // Terms that yield no transform are skipped and not counted; the first counted one
            // overall becomes the current equation.
            EquationTransform trans = EquationFactory.create(node, null);
            if (trans != null) {
                storage.getTraEquations().add(trans);
                if (eqCount == 0) {
                    storage.setCurrentEquation(trans);
                }
                eqCount++;
            }
        }
        storage.saveToFile(activity);
        if (eqCount > 0) {
            if(this.listener!=null) {
                this.listener.put("goto", "transform");
            }
        }
        return eqCount;
    }

    public static String formatValues(String text) {
        StringBuilder sb = new StringBuilder();
        // Each line is split at "=", and only its left part and first right part are kept, so
        // "a=b=c" yields "a=" followed by b.
        String[] temp = text.split("\n");

        for (String line : temp) {
            String[] parts = line.split("=");
            sb.append(parts[0] + "=");
            try {
                double value;
                // Fraction text is divided out only when fractions are hidden in settings.
                // Example: "x=1/4" with showFractions off gives 0.25, formatted after a space.
                // With it on, parsing "1/4" fails and the raw "1/4" follows the "=".
                if(parts[1].indexOf("/")>=0 && !AppState.getInstance().settings.showFractions){
                    String[] values = parts[1].split("/");
                    value = Double.valueOf(values[0])/Double.valueOf(values[1]);
                }else {
                    value = Double.valueOf(parts[1].replace(",", "."));
                }
                sb.append(" " + ValueFormatter.format(value));
            } catch (Exception e) {
                if (parts.length > 1) {
                    sb.append(parts[1]);
                }
            }
            sb.append("\n");
        }
        return sb.toString();
    }

}
