/*
 * A named folder of FavoriteItem entries with an on/off flag, read from and written to an fl XML
 * element whose n attribute holds the name and p holds "1" or "0". compareTo makes folders sort by
 * name, ignoring case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class FormulaFolder implements Comparable, Copyable {

	public String name = "";

	public List items = new ArrayList();

	public boolean enabled = false;

	/**
	 * Returns null for any node not named fl and expects both n and p attributes to be present;
	 * children for which FavoriteItem.fromXml returns null are skipped.
	 */
	public static FormulaFolder fromXml(Node node) {
		if (node.getNodeName().equals("fl")) {
			String name = node.getAttributes()
					.getNamedItem("n").getNodeValue();
			String enabled = node.getAttributes()
					.getNamedItem("p").getNodeValue();

			FormulaFolder folder = new FormulaFolder();
			folder.name = name;
			folder.enabled = enabled.equals("1");

			for (int i = 0; i < node.getChildNodes().getLength(); i++) {
				FavoriteItem item = FavoriteItem.fromXml(node.getChildNodes().item(i));

				if (item != null) {
					folder.items.add(item);
				}
			}

			return folder;
		}

		return null;
	}

	/**
	 * Compares upper-cased copies, so "abc" and "ABC" rank equal.
	 */
	public int compareByName(FormulaFolder folder) {
		return this.name.toUpperCase().compareTo(folder.name.toUpperCase());
	}

	public String toXml() {
		StringBuilder content = new StringBuilder();
		// The name is escaped, and the flag is written as "1" or "0" so that fromXml reads it
		// back; each item then appends its own XML inside the element.
		content.append("  <fl n=\"" + XmlEscaper.escape(name) + "\" p=\"" + (this.enabled ? "1" : "0") + "\">\n");

		for (FavoriteItem item : (List<FavoriteItem>) this.items) {
			content.append(item.toXml());
		}

		content.append("  </fl>\n");

		return content.toString();
	}

	public int compareTo(Object o) {
		return compareByName((FormulaFolder) o);
	}
}
