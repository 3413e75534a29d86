/*
 * Named int constants with fixed values, no methods and no state. As static final primitives with
 * constant initializers, they are compile-time constants: classes that use them take in the value
 * when they are compiled, and must be rebuilt if a value here changes. Within each block the
 * values rise in the same order as the names sort alphabetically.
 */
package unnamed;

public final class ResourceIds {

	/**
	 * Together with the store_ constants this forms one rising run from 2131558746 to 2131558757;
	 * no constant here has 2131558747.
	 */
	public static final int status_bar_notification_info_overflow = 2131558746;
	/**
	 * Ten store_ constants, 2131558748 through 2131558757, consecutive in name order.
	 */
	public static final int store_bogenmass = 2131558748;
	public static final int store_consumption = 2131558749;
	public static final int store_costkm = 2131558750;
	public static final int store_fillkm = 2131558751;
	public static final int store_filllitre = 2131558752;
	public static final int store_grad = 2131558753;
	public static final int store_km = 2131558754;
	public static final int store_math = 2131558755;
	public static final int store_mycar = 2131558756;
	public static final int store_pricelitre = 2131558757;
	/**
	 * From area to volume the values keep rising in the names' alphabetical order, with gaps until
	 * the unit_ block.
	 */
	public static final int area = 2131558453;
	public static final int celsius = 2131558498;
	public static final int fahrenheit = 2131558562;
	public static final int kelvin = 2131558610;
	public static final int len = 2131558613;
	public static final int mass = 2131558621;
	public static final int speed = 2131558723;
	public static final int temperature = 2131558783;
	/**
	 * unit_a to unit_yd are 42 consecutive values, 2131558820 to 2131558861, one per name in
	 * alphabetical order.
	 */
	public static final int unit_a = 2131558820;
	public static final int unit_ac = 2131558821;
	public static final int unit_barrel = 2131558822;
	public static final int unit_cm = 2131558823;
	public static final int unit_cm2 = 2131558824;
	public static final int unit_cm3 = 2131558825;
	public static final int unit_dm = 2131558826;
	public static final int unit_dm3 = 2131558827;
	public static final int unit_foot2 = 2131558828;
	public static final int unit_foot3 = 2131558829;
	public static final int unit_ft = 2131558830;
	public static final int unit_g = 2131558831;
	public static final int unit_gallon = 2131558832;
	public static final int unit_ha = 2131558833;
	public static final int unit_in = 2131558834;
	public static final int unit_inch2 = 2131558835;
	public static final int unit_inch3 = 2131558836;
	public static final int unit_kg = 2131558837;
	public static final int unit_km = 2131558838;
	public static final int unit_km2 = 2131558839;
	public static final int unit_kmh = 2131558840;
	public static final int unit_knot = 2131558841;
	public static final int unit_kt = 2131558842;
	public static final int unit_lb = 2131558843;
	public static final int unit_liter = 2131558844;
	public static final int unit_m = 2131558845;
	public static final int unit_m2 = 2131558846;
	public static final int unit_m3 = 2131558847;
	public static final int unit_mh = 2131558848;
	public static final int unit_mi = 2131558849;
	public static final int unit_mih = 2131558850;
	public static final int unit_mile2 = 2131558851;
	public static final int unit_milliliter = 2131558852;
	public static final int unit_mm = 2131558853;
	public static final int unit_mm2 = 2131558854;
	public static final int unit_ms = 2131558855;
	public static final int unit_nm = 2131558856;
	public static final int unit_pint = 2131558857;
	public static final int unit_t = 2131558858;
	public static final int unit_yard2 = 2131558859;
	public static final int unit_yard3 = 2131558860;
	public static final int unit_yd = 2131558861;
	/**
	 * volume follows the unit_ block at 2131558871, so no constant here takes 2131558862 to
	 * 2131558870.
	 */
	public static final int volume = 2131558871;
}
