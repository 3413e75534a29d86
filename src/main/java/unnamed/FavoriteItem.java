/*
 * A favorite entry: type picks a workspace collection, index picks the entry in it, and enabled is
 * a flag. The entry round-trips through a fav element with attributes t, i and p, where p "1"
 * means enabled. getLabel looks the entry up in the collection for its type and falls back to a
 * numbered default when the stored name is blank.
 */
package unnamed;

import android.content.Context;

import de.brilefen.mathematics.R;

import org.w3c.dom.Node;

public class FavoriteItem implements Copyable {
	public static int TYPE_FUNCTION = 1;
	public static int TYPE_FORMULA = 2;
	public static int TYPE_EQUATION = 3;
	public static int TYPE_STATISTIC = 4;
	public static int TYPE_CALCULATION = 5;
	public int type = 0;
	public int index = 0;

	public boolean enabled = false;


	public FavoriteItem() {

	}

	/**
	 * Returns null for any other element name. A missing attribute or a non-numeric t or i throws,
	 * because getNamedItem returns null and parseInt rejects the text.
	 */
	public static FavoriteItem fromXml(Node n) {
		if (n.getNodeName().equals("fav")) {
			int type = Integer.parseInt(n.getAttributes().getNamedItem("t").getNodeValue());
			int index = Integer.parseInt(n.getAttributes().getNamedItem("i").getNodeValue());
			boolean enabled = (n.getAttributes().getNamedItem("p").getNodeValue().equals("1"));
			FavoriteItem f = new FavoriteItem();
			f.type = type;
			f.index = index;
			f.enabled = enabled;
			return f;
		}
		return null;
	}

	public String toXml() {
		return "  <fav t=\"" + this.type + "\" i=\"" + this.index + "\" p=\"" + (this.enabled ? "1" : "0") + "\" />\n";
	}

	/**
	 * Any exception, such as an index past the end of the list, yields "". The fallbacks use a
	 * 1-based number, so index 0 gives a label ending in 1, and resource text has its colons
	 * removed. Type 5 has no fallback, and an unknown type returns "".
	 */
	public String getLabel(Context c) {
		try {
			if (this.type == TYPE_FUNCTION) {
				StatisticSeries ls = MathWorkspace.getInstance().getLists().get(this.index);
				if (ls.getName().trim().length() == 0)
					return c.getResources().getString(R.string.lists).replace(":", "") + (this.index + 1);
				return ls.getName();
			} else if (this.type == TYPE_FORMULA) {
				Calculation ls = MathWorkspace.getInstance().getCalcs().get(this.index);
				if (ls.getTitle().trim().length() == 0)
					return c.getResources().getString(R.string.doTheCalc).replace(":", "") + (this.index + 1);
				return ls.getTitle();
			} else if (this.type == TYPE_EQUATION) {
				Polynomial fun = MathWorkspace.getInstance().getFunctions().get(this.index);
				if (fun.label.trim().length() == 0)
					return "f" + (this.index + 1);
				return fun.label;
			} else if (this.type == TYPE_STATISTIC) {
				LabeledFunction fun = MathWorkspace.getInstance().getNamedFunctions().get(this.index);
				if (fun.label.trim().length() == 0)
					return "f" + (this.index + 1);
				return fun.label;
			} else if (this.type == TYPE_CALCULATION) {
				EquationTransform fun = MathWorkspace.getInstance().getTraEquations().get(this.index);
				return  fun.left.toString(); 
					
			}
		} catch (Exception e) {

		}
		return "";
	}

}
