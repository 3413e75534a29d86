/*
 * Shows a unit converter for the category named by the launching intent's "unit" extra. onCreate
 * reads the name and may end the activity early when UnitsHelper.shouldFinish returns true.
 * onStart then builds a UnitCategoryFragment, maps the name to a category index and installs the
 * fragment with an undo icon.
 */
package de.brilefen.mathematics.frontend.activity.calculator;

import android.os.Bundle;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.UnitCategoryFragment;
import unnamed.UnitsHelper;

public class UnitActivity extends SimpleFragmentActivity {

    UnitCategoryFragment converter;
    public String unitName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // getExtras is null when the intent has no extras, so the activity needs to be launched
        // with the unit extra.
        unitName = extras.getString("unit");
        if (UnitsHelper.shouldFinish(this)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        converter = new UnitCategoryFragment();
        // Names map to indices 0 to 5: length, area, volume, temp, speed, mass. An unknown or
        // missing name, such as "time", installs the fragment without any setCategory call.
        if ("length".equals(unitName)) {
            converter.setCategory(0, this);
        } else if ("area".equals(unitName)) {
            converter.setCategory(1, this);
        } else if ("volume".equals(unitName)) {
            converter.setCategory(2, this);
        } else if ("temp".equals(unitName)) {
            converter.setCategory(3, this);
        } else if ("speed".equals(unitName)) {
            converter.setCategory(4, this);
        } else if ("mass".equals(unitName)) {
            converter.setCategory(5, this);
        }
        setFragment(converter);
        setActionBarIcon(R.drawable.ic_undo_dark);
    }
}
