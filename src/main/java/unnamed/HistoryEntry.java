/*
 * A plain holder with public, mutable fields and no checks. The item is held as an Object, so code
 * that reads it has to choose the cast from type.
 */
package unnamed;

/**
 * One row of the received-items list: the sender's label, the formula shown, what kind of item it
 * is, and the item itself (opened by NavigationAdapter.openEntry).
 */
public class HistoryEntry {
	public String label;
	public ExpressionNode expression;
	public NavigationType type;
	public Object value;

	public HistoryEntry(String label, ExpressionNode expression, NavigationType type, Object value) {
		this.label = label;
		this.expression = expression;
		this.type = type;
		this.value = value;
	}
}
