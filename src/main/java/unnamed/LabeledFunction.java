/*
 * Pairs an ExpressionNode with a label, ordered by label alone and written to XML as an lf element
 * whose n attribute holds the escaped label and whose body is the node's serialize() output.
 * getLabel appends a parameter list that is worked out again on each call from the variables the
 * node reports: "f_1" with a node using y becomes "f_1(x,y)", otherwise "f_1(x)".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LabeledFunction extends FunctionLabel implements Copyable, Comparable {

    public boolean hasYVariable = false;

    public ExpressionNode node;

    public ExpressionNode cachedExpression = null;

    public LabeledFunction(ExpressionNode node) {
        this.node = node;
    }

    public LabeledFunction(ExpressionNode node, String label) {
        this.node = node;
        this.label = label;
    }

    @Override
    public int compareTo(Object another) {
        // The argument must be a LabeledFunction, or the cast throws ClassCastException.
        return compareByName((LabeledFunction) another);
    }

    public int compareByName(LabeledFunction another) {
        return label.compareTo(another.label);
    }

    public String getLabel() {
        return label + getParamList();
    }

    public String getParamList() {
        return hasYVariableCheck() ? "(x,y)" : "(x)";
    }

    public boolean hasYVariableCheck() {
        List variables = new ArrayList();
        node.assignValues(variables);
        return variables.contains("y");
    }

    public String toXml() {
        String result = "<lf n=\"" + XmlEscaper.escape(label) + "\">";
        result += node.serialize();
        result += "</lf>\n";
        return result;
    }

}
