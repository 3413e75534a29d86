/*
 * Converts a typed equation tree into the nested group structure used for solving. Control runs
 * create → sum → addTerm → product → factor or power → side, and side recurses back into sum for
 * anything with children. The enabled flag carries the operation: in a sum it means added rather
 * than subtracted, and in a product it means numerator rather than denominator. Any node that
 * cannot be converted returns null, and that null travels up through every caller, so one
 * unsupported part rejects the whole equation. single removes groups that would only wrap one
 * added term.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an entered equation tree into an EquationTransform, the inverse of TermGroup.toExpression:
 * sums become kind-0 groups with subtracted terms disabled, products and fractions kind-1 groups
 * with the denominator disabled, whole powers and roots kind-2 groups, exponentials and
 * logarithms kind-3 groups. Anything else gives null.
 */
public class EquationFactory {

    /**
     * Splits the tree at its "=". Without one, the whole tree is the right side and leftName (or
     * "y" when it is null) the left side. A second "=" or an empty side gives null.
     */
    public static EquationTransform create(ExpressionNode tree, String leftName) {
        if (tree == null) {
            return null;
        }
        // left stays null until the first "="; it is then given everything gathered so far.
        // Example: children x, =, 3 give left [x] and right [3].
        List<ExpressionNode> left = null;
        List<ExpressionNode> right = new ArrayList<ExpressionNode>();
        for (ExpressionNode node : tree.children) {
            if (isSign(node, "=")) {
                if (left != null) {
                    return null;
                }
                left = right;
                right = new ArrayList<ExpressionNode>();
            } else {
                right.add(node);
            }
        }
        EquationTransform result = new EquationTransform();
        // A tree without "=" is read as "y = expression", or as the given leftName in place of y.
        result.left = left != null ? sum(left) : new NumericInput(leftName != null ? leftName : "y");
        result.right = sum(right);
        if (result.left == null || result.right == null) {
            return null;
        }
        return result;
    }

    /**
     * A node counts as a sign when it is a text or value leaf with exactly that text.
     */
    public static boolean isSign(ExpressionNode node, String sign) {
        return (node.getClass() == TextElement.class || node.getClass() == ValueNode.class)
                && node.children.isEmpty() && sign.equals(node.text);
    }

    /**
     * Terms are separated by "+" and "-", and end after a factor that is not marked for
     * multiplication with the next one. A single added term stands alone.
     */
    public static NumericInput sum(List<ExpressionNode> nodes) {
        TermGroup sum = new TermGroup(0);
        List<ExpressionNode> factors = new ArrayList<ExpressionNode>();
        boolean negative = false;
        // A leading sign finds factors empty, so it only sets negative. Example: "-x" makes x a
        // disabled (subtracted) term.
        for (int i = 0; i < nodes.size(); i++) {
            ExpressionNode node = nodes.get(i);
            if (isSign(node, "+") || isSign(node, "-")) {
                if (!factors.isEmpty() && !addTerm(sum, factors, negative)) {
                    return null;
                }
                negative = isSign(node, "-");
                continue;
            }
            factors.add(node);
            // Powers are taken along with their base here, so "x^2" stays one term, and product
            // later attaches them to that base.
            while (i + 1 < nodes.size() && nodes.get(i + 1).getClass() == PowerTerm.class) {
                factors.add(nodes.get(++i));
            }
            // The term ends unless the base itself is marked for implicit multiplication. Example:
            // 2(i) x + 1 gives the terms 2·x and 1.
            if (!node.implicitMultiply) {
                if (!addTerm(sum, factors, negative)) {
                    return null;
                }
                negative = false;
            }
        }
        if (!factors.isEmpty() && !addTerm(sum, factors, negative)) {
            return null;
        }
        // A sum with one added term comes back as that term alone. A single subtracted term keeps
        // its group so the minus is not lost.
        return single(sum);
    }

    public static boolean addTerm(TermGroup sum, List<ExpressionNode> factors, boolean negative) {
        NumericInput term = product(factors);
        // factors is cleared even when conversion fails, but the caller then returns null anyway.
        factors.clear();
        if (term == null) {
            return false;
        }
        // This overrides the enabled value that addFactor set, since in a sum the flag means added
        // or subtracted.
        term.enabled = !negative;
        sum.addChild(term);
        return true;
    }

    /**
     * Each factor takes the powers that follow it.
     */
    public static NumericInput product(List<ExpressionNode> nodes) {
        TermGroup product = new TermGroup(1);
        for (int i = 0; i < nodes.size(); i++) {
            NumericInput factor = factor(nodes.get(i));
            while (factor != null && i + 1 < nodes.size()
                    && nodes.get(i + 1).getClass() == PowerTerm.class) {
                factor = power(factor, nodes.get(++i));
            }
            if (factor == null) {
                return null;
            }
            // Every factor written side by side is a numerator factor.
            addFactor(product, factor, true);
        }
        return single(product);
    }

    /**
     * A product is merged into the group, its factors flipped when it goes into the denominator.
     */
    public static void addFactor(TermGroup product, NumericInput factor, boolean enabled) {
        if (factor.getClass() == TermGroup.class && ((TermGroup) factor).kind == 1) {
            for (NumericInput child : ((TermGroup) factor).children) {
                // Adding into the numerator keeps each child's flag. Adding into the denominator
                // flips it. Example: a/b placed under a fraction bar gives a disabled and b
                // enabled, that is b/a.
                child.enabled = child.enabled == enabled;
                product.addChild(child);
            }
        } else {
            factor.enabled = enabled;
            product.addChild(factor);
        }
    }

    /**
     * A group with one enabled child is that child; an empty group is null.
     */
    public static NumericInput single(TermGroup group) {
        if (group.children.isEmpty()) {
            return null;
        }
        // Only an enabled lone child is unwrapped. A lone disabled child, such as a single
        // subtracted term or a bare denominator, stays wrapped so its flag still means something.
        if (group.children.size() == 1 && group.children.get(0).enabled) {
            NumericInput child = group.children.get(0);
            // The child now stands alone, so it no longer points to the dropped group.
            child.parent = null;
            return child;
        }
        return group;
    }

    public static NumericInput factor(ExpressionNode node) {
        Class<?> type = node.getClass();
        if (type == Fraction.class) {
            Fraction fraction = (Fraction) node;
            NumericInput numerator = side(fraction.getNumerator());
            NumericInput denominator = side(fraction.getDenominator());
            if (numerator == null || denominator == null) {
                return null;
            }
            TermGroup quotient = new TermGroup(1);
            // The numerator goes in enabled and the denominator disabled, and nested products are
            // merged flat through addFactor.
            addFactor(quotient, numerator, true);
            addFactor(quotient, denominator, false);
            return quotient;
        }
        if (type == RootTerm.class) {
            RootTerm root = (RootTerm) node;
            Double index = number(root.index);
            NumericInput radicand = side(root.radicand);
            // The index must be a whole number of at least 2. A missing or non-numeric index makes
            // number() return null, which fails the check.
            if (!isWhole(index) || radicand == null) {
                return null;
            }
            return group(2, index.intValue(), radicand, false);
        }
        if (type == LogFunction.class) {
            LogFunction log = (LogFunction) node;
            Double base = number(log.baseExpression);
            NumericInput argument = side(log.argumentExpression);
            if (!isWhole(base) || argument == null) {
                return null;
            }
            return group(3, base.intValue(), argument, false);
        }
        if (type == AbsoluteNode.class) {
            AbsoluteNode function = (AbsoluteNode) node;
            NumericInput argument = side(function.argument);
            // Of the named functions, only "ln" is accepted; it becomes a logarithm with parameter
            // 0.
            if (!"ln".equals(function.name) || argument == null) {
                return null;
            }
            return group(3, 0, argument, false);
        }
        if (type == TextElement.class) {
            // Only the constants "e" and "pi" are accepted as text leaves. Any other text gives
            // null and fails the conversion.
            return "e".equals(node.text) || "pi".equals(node.text) ? new NumericInput(node.text) : null;
        }
        if (type == ValueNode.class || type == ExpressionNode.class) {
            return side(node);
        }
        return null;
    }

    /**
     * A whole exponent of at least 2 gives a power; e or a whole base of at least 2 raised to an
     * expression gives an exponential.
     */
    public static NumericInput power(NumericInput base, ExpressionNode exponent) {
        Double value = number(exponent);
        // An exponent of exactly 1 leaves the base unchanged.
        if (value != null && value.doubleValue() == 1.0d) {
            return base;
        }
        // Example: x^3 gives group(2, 3, x, true). An exponent of 0, a negative one or a fraction
        // such as 0.5 is not whole and falls through to the exponential check.
        if (isWhole(value)) {
            return group(2, value.intValue(), base, true);
        }
        if (base.getClass() == NumericInput.class) {
            // The base text is wrapped in a ValueNode so that number() can parse it like any other
            // numeric leaf.
            Double number = number(new ValueNode(base.text));
            if ("e".equals(base.text) || isWhole(number)) {
                NumericInput argument = side(exponent);
                if (argument == null) {
                    return null;
                }
                // Example: 2^x gives group(3, 2, x, true). The base e is stored as parameter 0,
                // the same value that ln uses.
                return group(3, "e".equals(base.text) ? 0 : number.intValue(), argument, true);
            }
        }
        return null;
    }

    /**
     * Callers mark kind 2 with enabled true for a power and false for a root, and kind 3 with true
     * for an exponential and false for a logarithm.
     */
    public static TermGroup group(int kind, int parameter, NumericInput child, boolean enabled) {
        TermGroup group = new TermGroup(kind);
        group.parameter = parameter;
        child.enabled = enabled;
        group.addChild(child);
        return group;
    }

    /**
     * A node with children is a sum of them; a leaf is its own text.
     */
    public static NumericInput side(ExpressionNode node) {
        if (node.children.isEmpty()) {
            // An empty leaf gives null, so an unfilled box in the editor rejects the equation.
            return node.text == null || node.text.length() == 0 ? null : new NumericInput(node.text);
        }
        return sum(node.children);
    }

    /**
     * The value of a number leaf, or of a group that holds only one; null otherwise.
     */
    public static Double number(ExpressionNode node) {
        // Single-child wrappers are unwrapped recursively, so a bracketed "3" still counts as 3.
        if (node.children.size() == 1) {
            return number(node.children.get(0));
        }
        if (!node.children.isEmpty() || !node.isNumericText()) {
            return null;
        }
        try {
            // A comma decimal separator is accepted: "2,5" gives 2.5. A text such as "-" fails to
            // parse and gives null.
            return Double.valueOf(node.text.replace(",", "."));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isWhole(Double value) {
        // Examples: 2.0 is whole, 1.0 is too small and 2.5 is fractional.
        return value != null && value.doubleValue() >= 2.0d && value.doubleValue() == Math.rint(value.doubleValue());
    }
}
