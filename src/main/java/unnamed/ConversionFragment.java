/*
 * Unit-conversion screen: loadGroup builds the unit categories, selects one and creates the wheel
 * adapter, which onCreateView then attaches to both wheels, so loadGroup must run before
 * onCreateView for the wheels to get an adapter. The keypad listeners edit the text of inputView
 * through appendInput, deleteDigit, toggleSign and resetInput. convert reads both wheel positions,
 * parses the input and writes the converted value to resultView, or "---" on any failure.
 * swapWheels exchanges both the two texts and the two wheel positions.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.text.DecimalFormat;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ConversionFragment extends BaseFragment {

    public NumericSegmentView inputView;
    public NumericSegmentView resultView;

    public WheelView fromWheel;
    public WheelView toWheel;

    public TextView fromLabel;
    public TextView toLabel;

    public ArrayWheelAdapter wheelAdapter;
    /**
     * Raw list of UnitConverter categories, rebuilt on every loadGroup call.
     */
    public List unitGroups;
    public UnitConverter selectedGroup;

    public UnitEntry fromUnit;
    public UnitEntry toUnit;

    /**
     * i indexes the category list, and List.get throws IndexOutOfBoundsException when it is out of
     * range. Each wheel title is "text (label)", so an entry with text "Meter" and label "m" shows
     * as "Meter (m)".
     */
    public void loadGroup(int i, Activity activity) {
        unitGroups = UnitCatalog.buildCategories(activity.getResources());
        selectedGroup = (UnitConverter) unitGroups.get(i);
        CharSequence[] titles = new CharSequence[selectedGroup.units.size()];
        int index = 0;
        for (UnitEntry entry : (List<UnitEntry>) selectedGroup.units) {
            titles[index] = entry.text + " (" + entry.label + ")";
            index++;
        }

        wheelAdapter = new ArrayWheelAdapter(activity, titles);
        wheelAdapter.setTextSize(14);
        // Dark theme selects the day color and light theme the night color for the wheel text.
        wheelAdapter.setTextColor(activity.getResources().getColor(AppState.getInstance().settings.darkTheme ? R.color.day : R.color.night));


    }

    /**
     * Static entry point that forwards to swapWheels on the given fragment.
     */
    public static void swapUnits(ConversionFragment factor) {
        factor.swapWheels();
    }
    public void appendInput(String str) {
        // After an error the input restarts from "0"; a following digit then replaces that zero,
        // so "---" then "7" gives "7".
        if (inputView.getText().toString().equals("---")) {
            resetInput();
        }

        if (str.equals(".")) {
            // A second decimal point is ignored; "0" followed by "." keeps the zero and gives
            // "0.".
            if (inputView.getText().toString().contains(".")) {
                return;
            }
        } else if (inputView.getText().toString().equals("0") || inputView.getText().toString().equals("-0")) {
            // A lone zero is dropped before a digit: "0" + "5" gives "5", and "-0" loses its last
            // character so "-0" + "5" gives "-5".
            deleteDigit();
        }

        inputView.setText(inputView.getText() + str);
    }

    public void deleteDigit() {
        // No-op on empty input.
        if (inputView.getText().length() > 0) {
            inputView.setText(inputView.getText().toString().substring(0, inputView.getText().length() - 1));
        }
    }

    public void convert() {
        try {
            // Wheel positions index straight into the selected group's unit list, and the labels
            // are updated before parsing so they change even when the input is invalid.
            fromUnit = (UnitEntry) selectedGroup.units.get(fromWheel.getCurrentItem());
            toUnit = (UnitEntry) selectedGroup.units.get(toWheel.getCurrentItem());
            fromLabel.setText(fromUnit.label);
            toLabel.setText(toUnit.label);
            // The comma is swapped for a dot so "1,5" parses as 1.5; empty text, "-" or "." make
            // Double.valueOf throw, which lands in the catch below.
            double n = selectedGroup.convert(fromUnit, toUnit, Double.valueOf(inputView.getText().toString().replace(",", ".")).doubleValue());

            // The DecimalFormat pattern is built by DecimalPatternBuilder from 8.
            DecimalFormat decimalFormat = new DecimalFormat(DecimalPatternBuilder.buildDecimalPattern(8));

            resultView.setText(decimalFormat.format(n));
        } catch (Exception e) {
            resultView.setText("---");
        }
    }

    public void resetInput() {
        inputView.setText("0");
        resultView.setText("0");
    }

    public void toggleSign() {
        // Flips the leading minus: "-12" becomes "12", "12" becomes "-12", and empty text becomes
        // "-"; no conversion is run here.
        String str;
        NumericSegmentView numericSegmentView;
        if (inputView.getText().toString().length() > 0) {
            if (inputView.getText().toString().substring(0, 1).equals("-")) {
                numericSegmentView = inputView;
                str = inputView.getText().toString().substring(1, inputView.getText().length());
            } else {
                numericSegmentView = inputView;
                str = "-" + inputView.getText().toString();
            }
        } else {
            numericSegmentView = inputView;
            str = "-";
        }

        numericSegmentView.setText(str);
    }

    public final void swapWheels() {
        // Swaps the texts first and then the wheel positions, using currentItem to hold the from
        // position during the exchange.
        String inputText = inputView.getText();
        inputView.setText(resultView.getText());
        resultView.setText(inputText);
        int currentItem = fromWheel.getCurrentItem();
        fromWheel.setCurrentItem(toWheel.getCurrentItem());
        toWheel.setCurrentItem(currentItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_units, container, false);
        inputView = (NumericSegmentView) inflate.findViewById(R.id.val_bloom);
        // Input and result displays share size and inset; only the result groups digits.
        inputView.setSegmentSize(20);
        inputView.setInset(1);
        inputView.setGrouping(false);
        inputView.setUseRenderer(Preferences.isCalculatorFont(activity) == false);
        resultView = (NumericSegmentView) inflate.findViewById(R.id.main_attrib_switch);
        resultView.setSegmentSize(20);
        resultView.setInset(1);
        resultView.setGrouping(true);
        resultView.setUseRenderer(Preferences.isCalculatorFont(activity) == false);
        fromWheel = (WheelView) inflate.findViewById(R.id.unit_from_wheel);
toWheel = (WheelView) inflate.findViewById(R.id.meta_id);
        fromWheel.setVisibleItems(5);
        fromWheel.setResource_WheelBg(Preferences.isDarkTheme(activity) ? R.drawable.wheel_bg_holo_dark : R.drawable.wheel_bg_holo_light);
        fromWheel.setResource_WheelVal(Preferences.isDarkTheme(activity) ? R.drawable.wheel_val_holo_dark : R.drawable.wheel_val_holo_light);
        // fully transparent shadows on both wheels
        int[] shadowColors = {Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0)};
        fromWheel.setShadowGradientColors(shadowColors);
        toWheel.setShadowGradientColors(shadowColors);
        // Change listeners
        WheelChangeListener wheelListener1 = new WheelChangeListener(this);
        fromWheel.addChangingListener(wheelListener1);

toWheel.setVisibleItems(5);
// Same theme mapping as fromWheel, written with the condition negated.
toWheel.setResource_WheelBg(!Preferences.isDarkTheme(activity)? R.drawable.wheel_bg_holo_light : R.drawable.wheel_bg_holo_dark);
toWheel.setResource_WheelVal(!Preferences.isDarkTheme(activity)? R.drawable.wheel_val_holo_light : R.drawable.wheel_val_holo_dark);
        WheelChangeListener2 wheelListener2 = new WheelChangeListener2(this);
        toWheel.addChangingListener(wheelListener2);

        // Both wheels share one adapter and start on the first and second units of the group.
        fromWheel.setViewAdapter(wheelAdapter);
        fromWheel.setCurrentItem(0);
        toWheel.setViewAdapter(wheelAdapter);
        toWheel.setCurrentItem(1);
        fromLabel = (TextView) inflate.findViewById(R.id.meta_settings);
        toLabel = (TextView) inflate.findViewById(R.id.tx_keyness_setters);

        inflate.findViewById(R.id.innt_view_combo_box).setOnClickListener(new ActionClickListener11(this));
        inflate.findViewById(R.id.acc_bloom).setOnClickListener(new DeleteClickListener2(this));
        inflate.findViewById(R.id.num_of_recs_string).setOnClickListener(new DecimalPointClickListener2(this));
        inflate.findViewById(R.id.lettuce_tray).setOnClickListener(new DigitClickListener5(this));
        inflate.findViewById(R.id.zest_root).setOnClickListener(new ToggleClickListener8(this));
        inflate.findViewById(R.id.fieldNamesJoin).setOnClickListener(new OwnerClickListener3(this));
        inflate.findViewById(R.id.notif_panelconfig_local_number_label).setOnClickListener(new OwnerClickListener4(this));
        // This is the only keypad button whose absence from the layout is tolerated.
        if (inflate.findViewById(R.id.consanguineous_state) != null) {
            inflate.findViewById(R.id.consanguineous_state).setOnClickListener(new ActionClickListener9(this));
        }

        inflate.findViewById(R.id.n_values_string).setOnClickListener(new ClearFieldClickListener(this));
        inflate.findViewById(R.id.metadata_loaded_cell).setOnClickListener(new SendNineClickListener(this));
        inflate.findViewById(R.id.onesphere).setOnClickListener(new OneKeyListener(this));
        inflate.findViewById(R.id.chip_clickable).setOnClickListener(new SevenKeyAltListener(this));
        inflate.findViewById(R.id.sixsphere).setOnClickListener(new Key6ClickListener(this));
        inflate.findViewById(R.id.threesphere).setOnClickListener(new Digit3ClickListener2(this));
        inflate.findViewById(R.id.scout_btn).setOnClickListener(new DigitButtonClickListener(this));
        inflate.findViewById(R.id.turbine_pole).setOnClickListener(new ZeroKeyClickListener(this));
        setHasOptionsMenu(false);
        return inflate;
    }
}
