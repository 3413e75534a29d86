/*
 * Checks that a setting changes what the code reading it does. Each test writes a preference
 * through the real SettingsActivity and launches the app through Screens. It then measures formula
 * code that depends on the setting: text colour, trigonometry in degrees, the decimal pattern,
 * fraction layout and zoom. Where possible the same objects are measured before and after the
 * change, so the difference comes from the setting alone.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.brilefen.mathematics.gui.activity.SettingsActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathlib.views.display.MathView;
import unnamed.DecimalPatternBuilder;
import unnamed.EquationEditor;
import unnamed.ExpressionNode;
import unnamed.Fraction;
import unnamed.ValueNode;

/** Each setting, stored by the settings screen, changes what the code reading it does once the app starts. */
@RunWith(RobolectricTestRunner.class)
public class StateSettingsTest {

    @Before
    public void freshProcess() {
        Screens.fresh();
    }

    /** Changes a setting on the settings screen, as the user does. */
    private void set(String key, Object value) {
        // A new settings screen per call; the preference is changed on it as a tap would change
        // it.
        SettingsActivity settings = Screens.start(SettingsActivity.class);
        Preference preference = settings.findPreference(key);
        // Boolean values go to checkboxes and strings to lists; any other type fails with a
        // ClassCastException.
        if (value instanceof Boolean)
            ((CheckBoxPreference) preference).setChecked((Boolean) value);
        else
            ((ListPreference) preference).setValue((String) value);
    }

    private static int textColor() {
        // setPosition is called before paint2 is read, and the colour is compared before and after
        // the theme change.
        ValueNode node = new ValueNode("5");
        node.setPosition(0, 0);
        return node.paint2.getColor();
    }

    @Test
    public void darkThemeDrawsLightText() {
        // The app is launched before each reading, so the settings stored at that point are
        // applied.
        Screens.launch();
        assertEquals(0xFF000000, textColor());
        set("darktheme", true);
        Screens.launch();
        assertEquals(0xFFFFFFFF, textColor());
    }

    @Test
    public void degreeModeOnHomePageEvaluatesTrigInDegrees() {
        set("degree_mode", true);
        Screens.launch();
        EquationEditor editor = new EquationEditor();
        editor.insertNamedFunction("sin");
        editor.typeText("90");
        assertEquals(1.0, editor.getRoot().evaluate(), 1e-9);
    }

    @Test
    public void resultDigitsFixTheDecimals() {
        Screens.launch();
        // By default all eight digits are optional; after result_digits "2" the pattern keeps
        // exactly two, whatever the argument 8.
        assertEquals("0.########", DecimalPatternBuilder.buildDecimalPattern(8));
        set("result_digits", "2");
        Screens.launch();
        assertEquals("0.00", DecimalPatternBuilder.buildDecimalPattern(8));
    }

    @Test
    public void naturalFractionsStackNumeratorOverDenominator() {
        Screens.launch();
        Fraction half = new Fraction(new ValueNode("1"), new ValueNode("2"));
        // The same fraction is measured both times, so only the setting changes its height.
        int stacked = half.getHeight();
        set("natural_fractions", false);
        Screens.launch();
        assertTrue(half.getHeight() < stacked);
    }

    @Test
    public void zoomFactorScalesFormulas() {
        set("zoomfactor", "1.0");
        SideNavigationActivity activity = Screens.launch();
        MathView view = new MathView(activity);
        ExpressionNode root = new ExpressionNode();
        root.appendChild(new ValueNode("12"));
        view.setRootNode(root);
        // applyScale reads the zoom factor again; at 2.0 the text size must double within one
        // pixel, so 30 would become 60.
        view.applyScale();
        float small = root.paint.getTextSize();
        set("zoomfactor", "2.0");
        Screens.launch();
        view.applyScale();
        assertEquals(2 * small, root.paint.getTextSize(), 1f);
    }
}
