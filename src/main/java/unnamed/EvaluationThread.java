/*
 * Analyses the owner fragment's current function on a background thread: f(0), its roots, the
 * denominator roots of a RationalFunction, local maxima, minima, saddle points and inflection
 * points. Each result is written as text into one of the owner's labels and also added to its plot
 * view as an Interval marker. The panel holding each label is shown or hidden depending on whether
 * anything was found. Values come from setting the shared AppState variable x and evaluating an
 * ExpressionNode, so the thread holds the AppState busy flag while it works. At the end it
 * re-enables function drawing on the UI thread and dismisses the owner's progress dialog.
 */
package unnamed;

import de.brilefen.mathlib.views.plot.PlotView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationThread extends Thread {

    public final FunctionOverviewFragment owner;

    public EvaluationThread(FunctionOverviewFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {

        // The function is read once into a local, so the whole run works on the same object even
        // if the owner's field changes meanwhile.
        final Polynomial function = owner.currentFunction;

        PlotView plotView = owner.plotView;
        // Curves are hidden and all markers removed before the analysis starts. EnablePlotRunnable
        // switches curves back on at the end, on every path through run.
        plotView.showFunctions = false;
        plotView.clearPlottables();

        // Nothing is computed when there is no function or the owner's labels are not set up. The
        // method then only re-enables plotting and dismisses the dialog.
        if (function != null && owner.lowerBoundLabel != null) {

            // Polls every 100 ms until no other evaluation has the shared AppState marked busy. An
            // interruption only ends the current sleep, and the loop checks again.
            while (AppState.getInstance().busy) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    // no matter if it happens
                }
            }

            // The flag is claimed because the evaluations below overwrite the variable x. It is
            // released after the analysis, before the dialog is dismissed.
            AppState.getInstance().busy = true;
            // With x set to 0, evaluating f gives the value labelled f( 0 ) and marked at (0, y0).
            AppState.getInstance().setVariable("x", 0);

            try {
                ExpressionNode f = function.toFunction();
                double y0 = f.evaluate();
                owner.setText(owner.lowerBoundLabel, "f( 0 ) = " + owner.formatNumber(y0, false));
                owner.plotView.addPlottable(new Interval(0, y0));
            } catch (MathException ex) {
                // If f cannot be evaluated at 0, a fixed string resource is shown instead of the
                // value.
                owner.setTextResource(owner.lowerBoundLabel, 2131558639);
            }

            // compute roots of the function only if the function is plottable
            if (owner.isPlottable(function)) {
                try {
                    // Roots are searched for only when the owner reports the function as
                    // plottable. Otherwise, or when getRoots throws, the roots panel is hidden.
                    List<CalcResult> roots = function.getRoots();
                    // if there are no roots, hide the panel
                    if (roots.size() == 0) {
                        owner.hideView(owner.toolbarPanel);
                    }
                    String text = "";
                    for (CalcResult result : roots) {
                        // only numeric solutions are shown
                        if (result.getResultType() == ResultType.RESULT_NUMERIC) {
                            // Each numeric root gets its own plot marker at (root, 0), even when
                            // its text line is a duplicate. Non-numeric results are skipped
                            // entirely.
                            String line = "f( " + owner.formatNumber(result.getNumericValue(), false) + " ) = 0\n";
                            owner.plotView.addPlottable(new Interval(result.getNumericValue(), 0));
                            // do not show identical solutions
                            if (!text.contains(line)) {
                                // Roots that format to the same text are listed once, so two
                                // results that both format to the same number give a single line.
                                text += line;
                            }
                        }
                    }
                    // show solutions found and the panel
                    if (text.length() > 0) {
                        owner.showView(owner.toolbarPanel);
                        // Every line ends with a newline, so dropping the last character removes
                        // only the trailing one. This branch runs only when text is non-empty, so
                        // length - 1 is never negative.
                        owner.setText(owner.upperBoundLabel, text.substring(0, text.length() - 1));
                        // no solutions, hide the panel
                    } else {
                        owner.hideView(owner.toolbarPanel);
                    }
                } catch (Exception ex) {
                    // if the solutions cannot be calculated, the panel is hidden
                    owner.hideView(owner.toolbarPanel);
                }
            } else {
                // non plottable functions: hide the panel
                owner.hideView(owner.toolbarPanel);
            }

            // for a product, list the roots of its polynomial
            if (function.getClass() == RationalFunction.class) {
                try {
                    // Numeric roots of the denominator are listed as x = lines in slopeLabel
                    // without plot markers. "---" stands for none found or a failure.
                    List<CalcResult> roots = ((RationalFunction) function).denominator.getRoots();
                    String text = "";
                    for (CalcResult result : roots) {
                        // only numeric solutions are shown
                        if (result.getResultType() == ResultType.RESULT_NUMERIC) {
                            String line = "x = " + owner.formatNumber(result.getNumericValue(), false) + "\n";
                            // do not display identical solutions
                            if (!text.contains(line)) {
                                text += line;
                            }
                        }
                    }
                    if (text.length() == 0) {
                        owner.setText(owner.slopeLabel, "---");
                    } else {
                        owner.setText(owner.slopeLabel, text.substring(0, text.length() - 1));
                    }
                    // The bottom panel is shown even when the list is empty, but not when getRoots
                    // throws.
                    owner.showView(owner.bottomPanel);
                } catch (Exception ex) {
                    owner.setText(owner.slopeLabel, "---");
                }
            }

            List<CalcResult> roots;
            String text;

            try {
                // Both derivatives are built once and shared by the four sections below. If
                // building either one throws, none of those sections runs.
                Polynomial derivation = function.derivative();
                Polynomial secondDerivation = derivation.derivative();

                try {

                    // first, the local maxima
                    if (!owner.isPlottable(function)) {
                        roots = new ArrayList<>();
                    } else {
                        // Each section repeats the plottable check and makes its own getRoots
                        // call. A non-plottable function gets an empty list, so the section shows
                        // "---" and hides its panel.
                        roots = derivation.getRoots();
                    }
                    text = "";
                    for (CalcResult solution : roots) {
                        if (solution.getResultType() == ResultType.RESULT_NUMERIC) {
                            AppState.getInstance().setVariable("x", solution.getNumericValue());
                            // Second-derivative test: with x set to a critical point, a negative
                            // f'' marks a maximum, a positive one a minimum, and exactly 0 a
                            // saddle point.
                            if (secondDerivation.toFunction().evaluate() < 0) {
                                // x still holds the critical point here, so evaluating f gives its
                                // y coordinate.
                                double y = function.toFunction().evaluate();
                                String line = owner.formatCall("Max", solution.getNumericValue(), y, true) + "\n";
                                if (!text.contains(line)) {
                                    text += line;
                                }
                                owner.plotView.addPlottable(new Interval(solution.getNumericValue(), y));
                            }
                        }
                    }
                    if (text.length() == 0) {
                        owner.setText(owner.xValueLabel, "---");
                        owner.hideView(owner.leftPanel);
                    } else {
                        owner.setText(owner.xValueLabel, text.substring(0, text.length() - 1));
                        owner.showView(owner.leftPanel);
                    }
                } catch (Exception ex) {
                    // On error ignore this step
                }

                try {
                    // then, the local minima
                    if (!owner.isPlottable(function)) {
                        roots = new ArrayList<>();
                    } else {
                        roots = derivation.getRoots();
                    }
                    text = "";
                    for (CalcResult solution : roots) {
                        if (solution.getResultType() == ResultType.RESULT_NUMERIC) {
                            AppState.getInstance().setVariable("x", solution.getNumericValue());
                            // Example: for f = x² − 2x the root of f' is 1 and f''(1) = 2 > 0, so
                            // it is listed here with f(1) = −1 and plotted at (1, −1).
                            if (secondDerivation.toFunction().evaluate() > 0) {
                                double y = function.toFunction().evaluate();
                                String line = owner.formatCall("Min", solution.getNumericValue(), y, true) + "\n";
                                if (!text.contains(line)) {
                                    text += line;
                                }
                                owner.plotView.addPlottable(new Interval(solution.getNumericValue(), y));
                            }
                        }
                    }
                    if (text.equals("")) {
                        owner.setText(owner.yValueLabel, "---");
                        owner.hideView(owner.menuPanel);
                    } else {
                        owner.setText(owner.yValueLabel, text.substring(0, text.length() - 1));
                        owner.showView(owner.menuPanel);
                    }
                } catch (Exception ex) {
                    // On a failure this section also resets its label to "---" and hides its
                    // panel.
                    owner.setText(owner.yValueLabel, "---");
                    owner.hideView(owner.menuPanel);
                }

                try {
                    // then, the saddle points
                    if (!owner.isPlottable(function)) {
                        roots = new ArrayList<>();
                    } else {
                        roots = derivation.getRoots();
                    }
                    text = "";
                    for (CalcResult solution : roots) {
                        if (solution.getResultType() == ResultType.RESULT_NUMERIC) {
                            AppState.getInstance().setVariable("x", solution.getNumericValue());
                            // Only an exact 0 counts, so a critical point whose f'' evaluates to a
                            // tiny non-zero number goes to the max or min section instead.
                            if (secondDerivation.toFunction().evaluate() == 0) {
                                double y = function.toFunction().evaluate();
                                String line = owner.formatCall("S", solution.getNumericValue(), y, true) + "\n";
                                if (!text.contains(line)) {
                                    text += line;
                                }
                                owner.plotView.addPlottable(new Interval(solution.getNumericValue(), y));
                            }
                        }
                    }
                    if (text.length() == 0) {
                        owner.setText(owner.areaLabel, "---");
                        owner.hideView(owner.keypadPanel);
                    } else {
                        owner.setText(owner.areaLabel, text.substring(0, text.length() - 1));
                        owner.showView(owner.keypadPanel);
                    }
                } catch (Exception ex) {
                    // ignore on error
                }

                try {
                    // finally, the inflection points
                    if (!owner.isPlottable(function)) {
                        roots = new ArrayList<>();
                    } else {
                        // Inflection candidates are the numeric roots of f'' itself. Each is
                        // listed and plotted at (x, f(x)) with no further test.
                        roots = secondDerivation.getRoots();
                    }
                    text = "";
                    for (CalcResult solution : roots) {
                        if (solution.getResultType() == ResultType.RESULT_NUMERIC) {
                            AppState.getInstance().setVariable("x", solution.getNumericValue());
                            double y = function.toFunction().evaluate();
                            String line = owner.formatCall("P", solution.getNumericValue(), y, true) + "\n";
                            if (!text.contains(line)) {
                                text += line;
                            }
                            owner.plotView.addPlottable(new Interval(solution.getNumericValue(), y));
                        }
                    }
                    if (text.length() == 0) {
                        owner.setText(owner.resultLabel, "---");
                        owner.hideView(owner.rightPanel);
                    } else {
                        owner.setText(owner.resultLabel, text.substring(0, text.length() - 1));
                        owner.showView(owner.rightPanel);
                    }
                } catch (Exception ex) {
                    // ignore on error
                }
            } catch (Exception ex) {
                // On error hide the saddle and inflection point panels
                owner.hideView(owner.keypadPanel);
                // Markers and labels already set by earlier steps stay as they are.
                owner.hideView(owner.rightPanel);
            }
        }

        // Plot visibility is switched on the UI thread, while the busy flag is cleared right away
        // on this thread.
        owner.activity.runOnUiThread(new EnablePlotRunnable(this));
        AppState.getInstance().busy = false;

        // dismiss the progress dialog if it still exists
        try {
            // The dialog may already be gone. Any exception from dismissing it or refreshing the
            // plot is swallowed, and refreshPlot is skipped if dismiss throws.
            owner.progressDialog.dismiss();
            owner.refreshPlot();
        } catch (Exception ex) {
            // ignore it
        }
    }
}
