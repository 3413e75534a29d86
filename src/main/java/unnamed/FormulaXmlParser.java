/*
 * Rebuilds an expression tree from DOM nodes by recursive descent. parseFormula picks the node
 * class from the tag name and parses the element children recursively, ignoring text and
 * whitespace. Tags built with withChildren take all their children, while structured tags expect
 * children at fixed positions or inside the named wrappers n, d, b and f. After that, the shared
 * attributes t, c, i and b are applied. A missing required part or an unknown tag makes the call
 * return null.
 */
package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads back the XML that ExpressionNode.serialize() and its overrides write, node kind by tag.
 */
public class FormulaXmlParser {

    /**
     * Parses a formula element, or the first formula inside a wrapper such as "form". Returns null
     * for an unknown tag.
     */
    public static ExpressionNode parseFormula(Node node) {
        if (node == null) return null;
        if (node.getNodeName().equals("form")) {
            List<Node> inner = elements(node);
            // Only the first element inside the wrapper is used, and an empty wrapper gives null.
            return inner.isEmpty() ? null : parseFormula(inner.get(0));
        }
        // This check comes after the form test, so a text or comment node passed in directly gives
        // null.
        if (node.getNodeType() != Node.ELEMENT_NODE) return null;
        String tag = node.getNodeName();
        String t = attribute(node, "t");
        // A missing t becomes empty, which also skips the text override further down.
        if (t == null) t = "";
        List<Node> sub = elements(node);
        ExpressionNode result;
        if (tag.equals("f")) {
            result = withChildren(new ExpressionNode(), sub);
        } else if (tag.equals("e")) {
            result = withChildren(new ValueNode(t), sub);
        } else if (tag.equals("p")) {
            result = withChildren(new PowerTerm(t), sub);
        } else if (tag.equals("o")) {
            result = new TextElement(t);
        } else if (tag.equals("abs")) {
            result = withChildren(new LimitNode(), sub);
        } else if (tag.equals("fac")) {
            result = withChildren(new FactorialNode(t), sub);
        } else if (tag.equals("r")) {
            if (sub.size() < 2) return null;
            // The children are positional: the second element is passed to RootTerm first and the
            // first element second.
            result = new RootTerm(parseFormula(sub.get(1)), parseFormula(sub.get(0)));
        } else if (tag.equals("fr") || tag.equals("bin")) {
            // The numerator and denominator sit in the wrappers n and d, each holding one formula;
            // bin uses the same layout for BinomialNode.
            ExpressionNode n = parseFormula(first(child(node, "n")));
            ExpressionNode d = parseFormula(first(child(node, "d")));
            if (n == null || d == null) return null;
            result = tag.equals("fr") ? new Fraction(n, d) : new BinomialNode(n, d);
        } else if (tag.equals("log")) {
            LogFunction log = new LogFunction();
            ExpressionNode base = parseFormula(first(child(node, "b")));
            ExpressionNode argument = parseFormula(first(child(node, "f")));
            if (base == null || argument == null) return null;
            // The parent links are set by hand because the parts go straight into fields.
            log.baseExpression = base;
            base.parent = log;
            log.argumentExpression = argument;
            argument.parent = log;
            result = log;
        } else if (tag.equals("fn")) {
            AbsoluteNode function = new AbsoluteNode(t);
            // The argument is optional, but one that is present and fails to parse makes the whole
            // node fail.
            if (!sub.isEmpty()) {
                ExpressionNode argument = parseFormula(sub.get(0));
                if (argument == null) return null;
                function.argument = argument;
                argument.parent = function;
            }
            result = function;
        } else if (tag.equals("sum") || tag.equals("prod") || tag.equals("int")) {
            // The order is fixed as variable, lower limit, upper limit, body. ProductFunction and
            // IntegralElement are filled through the same SumFormula fields.
            if (sub.size() < 4) return null;
            SumFormula sum = tag.equals("sum") ? new SumFormula()
                    : tag.equals("prod") ? new ProductFunction() : new IntegralElement();
            ExpressionNode variable = parseFormula(sub.get(0));
            sum.variable = valueOf(variable);
            sum.lowerLimit = parseFormula(sub.get(1));
            sum.lowerLimit.parent = sum;
            sum.setUpperLimit(parseFormula(sub.get(2)));
            sum.setBody(parseFormula(sub.get(3)));
            result = sum;
        } else if (tag.equals("lim")) {
            if (sub.size() < 3) return null;
            LimitExpression limit = new LimitExpression();
            ExpressionNode variable = parseFormula(sub.get(0));
            limit.variable = valueOf(variable);
            limit.setTarget(parseFormula(sub.get(1)));
            limit.setBody(parseFormula(sub.get(2)));
            // The node's own d attribute sets fromBelow only when it is "1"; when it is absent or
            // anything else, fromBelow is false.
            limit.fromBelow = "1".equals(attribute(node, "d"));
            result = limit;
        } else if (tag.equals("bn")) {
            if (sub.size() < 2) return null;
            BaseNumber number = new BaseNumber();
            number.base = valueOf(parseFormula(sub.get(0)));
            number.digits = valueOf(parseFormula(sub.get(1)));
            result = number;
        } else if (tag.equals("ang")) {
            if (sub.isEmpty()) return null;
            // The angle comes from the t attribute of the first child; a missing or malformed
            // value throws instead of returning null.
            result = new AngleElement(Double.parseDouble(attribute(sub.get(0), "t")));
        } else if (tag.equals("cx") || tag.equals("cxp")) {
            if (sub.size() < 2) return null;
            ComplexNumberNode complex = new ComplexNumberNode();
            // cx and cxp share a layout of two children whose t attributes give the two parts; the
            // tag alone picks the cartesian or polar mode.
            complex.mode = tag.equals("cx") ? ComplexMode.COMPLEX_CARTESIAN : ComplexMode.COMPLEX_POLAR;
            complex.setValue(new Complex(Double.parseDouble(attribute(sub.get(0), "t")),
                    Double.parseDouble(attribute(sub.get(1), "t"))));
            result = complex;
        } else {
            return null;
        }
        // A non-empty t overrides text on every kind except LogFunction, so an f element with
        // t="x" gets the text x.
        if (t.length() > 0 && result.getClass() != LogFunction.class) {
            result.text = t;
        }
        String c = attribute(node, "c");
        if (c != null) {
            // c becomes scale, the factor that evaluate methods such as FactorialNode's multiply
            // into their result.
            result.scale = Double.parseDouble(c);
        }
        // i and b are true only when their value is exactly "1", and every parsed node is set to
        // font scale 1.0.
        result.implicitMultiply = "1".equals(attribute(node, "i"));
        result.bracketed = "1".equals(attribute(node, "b"));
        result.setFontScale(1.0f);
        return result;
    }

    private static ExpressionNode withChildren(ExpressionNode node, List<Node> sub) {
        for (Node n : sub) {
            // A child that fails to parse is still passed to appendChild, as null.
            node.appendChild(parseFormula(n));
        }
        return node;
    }

    private static ValueNode valueOf(ExpressionNode node) {
        // A ValueNode is kept as it is, and any other node is wrapped by its String.valueOf text;
        // a null parse becomes the text "null".
        return node instanceof ValueNode ? (ValueNode) node : new ValueNode(String.valueOf(node));
    }

    private static String attribute(Node node, String name) {
        NamedNodeMap attributes = node.getAttributes();
        if (attributes == null) return null;
        Node a = attributes.getNamedItem(name);
        // Null means missing: either the node has no attribute map or the name is absent.
        return a == null ? null : a.getNodeValue();
    }

    /** The element children, without text and whitespace. */
    private static List<Node> elements(Node node) {
        List<Node> list = new ArrayList<Node>();
        for (int i = 0; i < node.getChildNodes().getLength(); i++) {
            Node n = node.getChildNodes().item(i);
            // Only Element nodes are kept, so whitespace between tags never shifts the positional
            // indexes used above.
            if (n instanceof Element) list.add(n);
        }
        return list;
    }

    private static Node child(Node node, String name) {
        for (Node n : elements(node)) {
            // The first child with a matching name wins, and later duplicates are ignored.
            if (n.getNodeName().equals(name)) return n;
        }
        return null;
    }

    private static Node first(Node node) {
        if (node == null) return null;
        List<Node> list = elements(node);
        // Unwraps a named wrapper to its first element. A missing or empty wrapper gives null,
        // which makes the caller return null.
        return list.isEmpty() ? null : list.get(0);
    }
}
