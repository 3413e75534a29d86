/*
 * Reuses EquationActivity's handlers but shows an EquationListFragment2 and listens to it as an
 * OptionWriter. The fragment requests navigation through put("goto", target): "transform", "fx"
 * and "fxy" each start a screen, and any other key or target does nothing.
 */
package de.brilefen.mathematics.gui.activity.equation;

import android.content.Intent;

import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;
import de.brilefen.mathematics.gui.activity.plot.PlotterActivity;

import unnamed.EquationListFragment2;
import unnamed.OptionWriter;

public class ApproximationHistoryActivity extends EquationActivity implements OptionWriter {
    @Override
    public void clear2() {
        finish();
    }

    @Override
    public void put(String key, Integer bundle) {

    }

    @Override
    public void put(String key, String value) {
        Intent intent;
        // For "goto" with an unknown target, the method returns before startActivity, so nothing
        // is launched.
        if ("goto".equals(key)) {
            if ("transform".equals(value)) {
                intent = new Intent(this, TransformEquationViewActivity.class);
            } else if ("fx".equals(value)) {
                intent = new Intent(this, PlotterActivity.class);
                intent.putExtra("mode", "history");
            } else if ("fxy".equals(value)) {
                intent = new Intent(this, Plotter3DActivity.class);
            } else {
                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new fragment is made on every start. It is stored in the inherited presenter field,
        // which is typed EquationMenuFragment, so this fragment must be assignable to that type.
        presenter = new EquationListFragment2();
        presenter.setListener(this);
        replaceDetailFragment(presenter);
        onCountChanged(Integer.valueOf(2131165322));
    }
}
