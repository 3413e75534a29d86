/*
 * Builds a fresh list of unit categories, each a UnitConverter named from a resource string and
 * filled with UnitEntry objects, in the order length, area, volume, temperature, speed, mass. Most
 * entries carry a factor giving the size of one unit in the category's factor-1.0 unit, so km
 * 1000.0 means 1000 m. The °C and °F entries instead carry a pair of expressions over the name
 * convUnit, one into the base and one back.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class UnitCatalog {
    /**
     * Symbols are fixed strings while descriptions come from resources, so they follow the device
     * language.
     */
    public static List buildCategories(Resources resources) {
        List categories = new ArrayList();
        UnitConverter length = new UnitConverter(resources.getString(ResourceIds.len));
        // Metre is the length base; the other factors are in metres, e.g. in 0.0254 and mi
        // 1609.344.
        length.addUnit(new UnitEntry("m", 1.0, resources.getString(ResourceIds.unit_m)));
        length.addUnit(new UnitEntry("dm", 0.1, resources.getString(ResourceIds.unit_dm)));
        length.addUnit(new UnitEntry("cm", 0.01, resources.getString(ResourceIds.unit_cm)));
        length.addUnit(new UnitEntry("mm", 0.001, resources.getString(ResourceIds.unit_mm)));
        length.addUnit(new UnitEntry("km", 1000.0, resources.getString(ResourceIds.unit_km)));
        length.addUnit(new UnitEntry("in", 0.0254, resources.getString(ResourceIds.unit_in)));
        length.addUnit(new UnitEntry("ft", 0.3048, resources.getString(ResourceIds.unit_ft)));
        length.addUnit(new UnitEntry("yd", 0.9144, resources.getString(ResourceIds.unit_yd)));
        length.addUnit(new UnitEntry("mi", 1609.344, resources.getString(ResourceIds.unit_mi)));
        // Its factor 1852.0 is the same number as the knot's in the speed list, in metres there
        // per hour.
        length.addUnit(new UnitEntry("nm", 1852.0, resources.getString(ResourceIds.unit_nm)));
        categories.add(length);
        UnitConverter area = new UnitConverter(resources.getString(ResourceIds.area));
        // Square metre is the base; area factors are squares of length factors, e.g. ft²
        // 0.09290304 = 0.3048² and mile² = 1609.344².
        area.addUnit(new UnitEntry("m²", 1.0, resources.getString(ResourceIds.unit_m2)));
        area.addUnit(new UnitEntry("cm²", 1.0E-4, resources.getString(ResourceIds.unit_cm2)));
        area.addUnit(new UnitEntry("mm²", 1.0E-6, resources.getString(ResourceIds.unit_mm2)));
        // a and ha are 100 and 10000 m², the squares of 10 m and 100 m.
        area.addUnit(new UnitEntry("a", 100.0, resources.getString(ResourceIds.unit_a)));
        area.addUnit(new UnitEntry("ha", 10000.0, resources.getString(ResourceIds.unit_ha)));
        area.addUnit(new UnitEntry("km²", 1000000.0, resources.getString(ResourceIds.unit_km2)));
        area.addUnit(new UnitEntry("mile²", 2589988.110336, resources.getString(ResourceIds.unit_mile2)));
        area.addUnit(new UnitEntry("yd²", 0.83612736, resources.getString(ResourceIds.unit_yard2)));
        area.addUnit(new UnitEntry("ft²", 0.09290304, resources.getString(ResourceIds.unit_foot2)));
        area.addUnit(new UnitEntry("in²", 6.4516E-4, resources.getString(ResourceIds.unit_inch2)));
        area.addUnit(new UnitEntry("ac", 4046.8564224, resources.getString(ResourceIds.unit_ac)));
        categories.add(area);
        UnitConverter volume = new UnitConverter(resources.getString(ResourceIds.volume));
        // Cubic metre is the base; cubic factors are cubes of length factors, e.g. ft³
        // 0.028316846592 = 0.3048³.
        volume.addUnit(new UnitEntry("m³", 1.0, resources.getString(ResourceIds.unit_m3)));
        volume.addUnit(new UnitEntry("dm³", 0.001, resources.getString(ResourceIds.unit_dm3)));
        volume.addUnit(new UnitEntry("cc", 1.0E-6, resources.getString(ResourceIds.unit_cm3)));
        volume.addUnit(new UnitEntry("barrel", 0.158987294928, resources.getString(ResourceIds.unit_barrel)));
        // l and dm³ share 0.001, as cc and ml share 1.0E-6, so converting within either pair
        // leaves the number unchanged.
        volume.addUnit(new UnitEntry("l", 0.001, resources.getString(ResourceIds.unit_liter)));
        volume.addUnit(new UnitEntry("ml", 1.0E-6, resources.getString(ResourceIds.unit_milliliter)));
        volume.addUnit(new UnitEntry("gal", 0.003785411784, resources.getString(ResourceIds.unit_gallon)));
        volume.addUnit(new UnitEntry("pint", 4.73176473E-4, resources.getString(ResourceIds.unit_pint)));
        volume.addUnit(new UnitEntry("yd³", 0.764554857984, resources.getString(ResourceIds.unit_yard3)));
        volume.addUnit(new UnitEntry("ft³", 0.028316846592, resources.getString(ResourceIds.unit_foot3)));
        volume.addUnit(new UnitEntry("in³", 1.6387064E-5, resources.getString(ResourceIds.unit_inch3)));
        categories.add(volume);
        UnitConverter temperature = new UnitConverter(resources.getString(ResourceIds.temperature));
        // temperatures use expressions on "convUnit" instead of a plain factor
        ExpressionNode e = new ExpressionNode();
        // e holds convUnit and 273.15 as sibling terms, and e2 the same with 273.15 negated; read
        // as sums they undo each other, so 20 °C gives 293.15 and 293.15 gives back 20.
        e.appendChild(new ValueNode("convUnit"));
        e.appendChild(new ValueNode("273.15"));
        ExpressionNode e2 = new ExpressionNode();
        e2.appendChild(new ValueNode("convUnit"));
        e2.appendNegated(new ValueNode("273.15"));
        // The expression constructor takes toBase before fromBase, so e converts into the base and
        // e2 back out.
        temperature.addUnit(new UnitEntry("°C", resources.getString(ResourceIds.celsius), e, e2));
        e = new ExpressionNode();
        ExpressionNode e3 = new ExpressionNode();
        // e3 groups convUnit with 459.67 so the 5/9 fraction applies to the whole group; read as
        // (convUnit + 459.67) · 5/9, 32 gives 273.15, the value 0 °C gives above.
        e3.appendChild(new ValueNode("convUnit"));
        e3.appendChild(new ValueNode("459.67"));
        e.addChild(e3);
        e.appendChild(new Fraction("5", "9"));
        e2 = new ExpressionNode();
        // The reverse, read as convUnit · 9/5 − 459.67: 273.15 gives 491.67 − 459.67 = 32.
        e2.addChild(new ValueNode("convUnit"));
        e2.appendChild(new Fraction("9", "5"));
        e2.appendNegated(new ValueNode("459.67"));
        temperature.addUnit(new UnitEntry("°F", resources.getString(ResourceIds.fahrenheit), e, e2));
        // The temperature base has the plain factor 1.0 and no expressions; the °C and °F
        // expressions convert into and out of it.
        temperature.addUnit(new UnitEntry("°K", 1.0, resources.getString(ResourceIds.kelvin)));
        categories.add(temperature);
        UnitConverter speed = new UnitConverter(resources.getString(ResourceIds.speed));
        // Speed's base is m/h with factor 1.0, so km/h is 1000 m/h and m/s is 3600 m/h, one metre
        // for each second of an hour.
        speed.addUnit(new UnitEntry("km/h", 1000.0, resources.getString(ResourceIds.unit_kmh)));
        speed.addUnit(new UnitEntry("m/h", 1.0, resources.getString(ResourceIds.unit_mh)));
        speed.addUnit(new UnitEntry("m/s", 3600.0, resources.getString(ResourceIds.unit_ms)));
        speed.addUnit(new UnitEntry("mi/h", 1609.344, resources.getString(ResourceIds.unit_mih)));
        speed.addUnit(new UnitEntry("knot", 1852.0, resources.getString(ResourceIds.unit_knot)));
        categories.add(speed);
        UnitConverter mass = new UnitConverter(resources.getString(ResourceIds.mass));
        // Kilogram is the mass base, so g is 0.001, t 1000.0, and Kt 2.0E-4 is 0.2 g.
        mass.addUnit(new UnitEntry("g", 0.001, resources.getString(ResourceIds.unit_g)));
        mass.addUnit(new UnitEntry("kg", 1.0, resources.getString(ResourceIds.unit_kg)));
        mass.addUnit(new UnitEntry("t", 1000.0, resources.getString(ResourceIds.unit_t)));
        mass.addUnit(new UnitEntry("lb", 0.45359237, resources.getString(ResourceIds.unit_lb)));
        mass.addUnit(new UnitEntry("Kt", 2.0E-4, resources.getString(ResourceIds.unit_kt)));
        categories.add(mass);
        return categories;
    }
}
