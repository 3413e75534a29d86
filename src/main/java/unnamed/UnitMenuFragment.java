/*
 * Menu of six unit categories: area, length, mass, speed, temperature and volume. Each open method
 * follows one rule: with no listener it starts UnitActivity with the category key in the unit
 * extra, and with a listener it passes that same key to listener.put instead, so no activity is
 * started.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.brilefen.mathematics.gui.activity.calculator.UnitActivity;

public class UnitMenuFragment extends BaseFragment {

    public void openAreaUnits() {
        // Both branches use the key unit with the same value, so a receiver reads the category the
        // same way whether it arrives as an Intent extra or through put.
        if (listener == null) {
            Intent intent = new Intent(activity, UnitActivity.class);
            intent.putExtra("unit", "area");
            startActivity(intent);
        }
        else {
            listener.put("unit", "area");
        }
    }

    public void openLengthUnits() {
        if (listener == null) {
            Intent intent = new Intent(activity, UnitActivity.class);
            intent.putExtra("unit", "length");
            startActivity(intent);
        }
        else {
            listener.put("unit", "length");
        }
    }

    public void openMassUnits() {
        if (listener == null) {
            Intent intent = new Intent(activity, UnitActivity.class);
            intent.putExtra("unit", "mass");
            startActivity(intent);
        }
        else {
            listener.put("unit", "mass");
        }
    }

    public void openSpeedUnits() {
        if (listener == null) {
            Intent intent = new Intent(activity, UnitActivity.class);
            intent.putExtra("unit", "speed");
            startActivity(intent);
        }
        else {
            listener.put("unit", "speed");
        }
    }

    public void openTemperatureUnits() {
        if (listener == null) {
            Intent intent = new Intent(activity, UnitActivity.class);
            // The key is temp, not temperature; whatever reads the extra must match this spelling.
            intent.putExtra("unit", "temp");
            startActivity(intent);
        }
        else {
            listener.put("unit", "temp");
        }
    }

    public void openVolumeUnits() {
        if (listener == null) {
            Intent intent = new Intent(activity, UnitActivity.class);
            intent.putExtra("unit", "volume");
            startActivity(intent);
        }
        else {
            listener.put("unit", "volume");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.unit_menu_fragment, container, false);
        // This menu adds no options-menu entries.
        setHasOptionsMenu(false);
        return rootView;
    }
}
