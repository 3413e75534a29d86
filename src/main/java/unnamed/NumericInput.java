/*
 * A text term with an enabled flag and a parent TermGroup link. It can copy itself, write itself
 * as an <ee> element, turn into a ValueNode, and classify itself as a number by its first
 * character. The number check also rewrites commas in the stored text, so calling it changes the
 * term.
 */
package unnamed;

import java.util.List;

/**
 * Basic type, represents a term
 */
public class NumericInput implements Copyable {
	
	/**
	 * No constructor here sets parent, so it stays null until assigned from outside.
	 */
	public TermGroup parent;
	public String text;
	
	public boolean enabled;
	
	public NumericInput() {
		text = "";
		enabled = true;
	}

	public NumericInput(String term) {
		text = term;
		enabled = true;
	}

	public NumericInput(String term, boolean enable) {
		text = term;
		enabled = enable;
	}

	@Override
	public NumericInput copy() {
		// The copy gets text and enabled but not parent, so a copied term starts detached.
		NumericInput term = new NumericInput();
		term.text = text;
		term.enabled = enabled;
		return term;
	}

	/**
	 * Adds the text only if it is not a number and not already in strings. The check rewrites
	 * commas in text to dots first.
	 */
	public void addUniqueTo (List<String> strings) {
		// Calling isValidNumber turns commas into dots first, so the duplicate scan and the added
		// string both use the dotted form.
		boolean isUnique = !isValidNumber();
		if (isUnique) {
			// A linear scan with exact equality: text "a" against ["a"] returns without adding,
			// while "A" would be added.
			for (String other : strings) {
				if (other.equals(text)) {
					return;
				}
			}
			strings.add(text);
		}
	}

	/**
	 * Compares contained text with argument
	 */
	public boolean equalsText(String term) {
		return text.equals(term);
	}
	
	/**
	 * Converts itself to a expression
	 * @return expression conversion
	 */
	public ExpressionNode toExpression() {
		// The raw text is handed to ValueNode unparsed, so non-numeric names such as "x" pass
		// through too.
		return new ValueNode(text);
	}
	
	/**
	 * Converts itself to XML representation
	 * @return XML representation of the term
	 */
	public String toXml() {
		StringBuilder builder = new StringBuilder();
		builder.append("<ee");
		builder.append(" v=\"").append(XmlEscaper.escape(text)).append("\""); // value
		// The p attribute stores enabled as "1" or "0".
		builder.append(" p=\"").append(enabled ? "1" : "0").append("\"");
		builder.append("/>");
		return builder.toString();
	}
	
	/**
	 * Whether represented text is number
	 * @return true iff represented text is number
	 */
	public boolean isValidNumber() {
		// Mutates text, so "1,5" stays stored as "1.5" after this call.
		text = text.replace(",", ".");
		// Rejecting "" here also keeps substring(0, 1) below from running on an empty string,
		// where it would throw.
		if (text.equals("") || text.equals("-")) {
			return false;
		}
		else {
			// Only the first character is tested: "3x" and "-a" count as numbers, while "" and "-"
			// alone do not.
			return text.substring(0, 1).compareTo("0") >= 0
					&& text.substring(0, 1).compareTo("9") <= 0 
					|| text.substring(0, 1).compareTo("-") == 0;
		}
		
	}

	public String toString() {
		return text;
	}

}
