/*
 * Holds a name and an expression tree. Both start as empty values, so the getters never return
 * null unless a setter was given null.
 */
package unnamed;

/**
 * One named formula of a calculation, e.g. "a = 2b".
 */
public class NamedExpression {
    private String name = "";
    private ExpressionNode expression = new ExpressionNode();

    public NamedExpression() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExpressionNode getExpression() {
        return expression;
    }

    public void setExpression(ExpressionNode expression) {
        this.expression = expression;
    }

    /** Read back by FormXmlParser.parseForm. */
    public String toXml() {
        // The name is escaped into the v attribute. The expression's own serialize output forms
        // the element body as it is.
        return "<form v=\"" + XmlEscaper.escape(name) + "\">\n" + expression.serialize() + "</form>\n";
    }

    @Override
    public String toString() {
        // The expression's own toString forms the right side; a name "a" gives "a = " followed by
        // that text.
        return name + " = " + expression.toString();
    }
}
