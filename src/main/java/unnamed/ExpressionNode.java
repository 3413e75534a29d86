/*
 * Formula tree node that serves as a layout box, a drawing routine, an evaluator and an XML
 * writer; subclasses such as fractions, roots and power terms build on it. Children sit left to
 * right. getHeight, getWidth and getBaseline are computed recursively from the children and kept
 * in cache fields that this node's setters clear. draw() stores each node's position as it goes,
 * and hitTest, contains2 and the placement of PowerTerm children read those positions, so they
 * depend on an earlier draw. evaluate() adds up the children, groups implicitMultiply children
 * into products and passes PowerTerm children to PowerTerm.applyPowerChain; evaluateSymbolic()
 * starts from that number and switches to matrix or complex arithmetic when such children are
 * present.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Tree node for a formula. Children are laid out left to right on a shared baseline, and layout
 * sizes are cached until resetCache().
 */
public class ExpressionNode implements Drawable2, Copyable {
    /**
     * Order matters. It is the drawing order, the order of terms in evaluation, and a PowerTerm
     * acts on the sibling just before it.
     */
    public List<ExpressionNode> children = new ArrayList<ExpressionNode>();
    /**
     * Set by appendChild, insertChild and addChild. getLeadingOffset, needsParentheses and
     * needsMultiplySign read it to find the siblings next to this node.
     */
    public ExpressionNode parent = null;
    /**
     * Multiplies the evaluated value. setNegative stores -1, evaluateSymbolic reads the sign for
     * matrix subtraction and complex terms, and openTag writes any value other than 1.
     */
    public double scale = 1;
    /**
     * A marked child joins the product that the next unmarked child completes, and it is drawn
     * with "*" where needsMultiplySign allows.
     */
    public boolean implicitMultiply = false;
    public boolean bracketed = false;
    public String text = "";
    public float fontScale = 1.0f;
    public Paint paint = null;
    /**
     * Null until the first draw, which makes contains2 and hitTest miss this node.
     */
    public Point position = null;

    /**
     * A value of 0 means not computed, so sizes that really are 0 are worked out again on each
     * call.
     */
    public int cachedHeight = 0;
    public int cachedWidth = 0;
    public int cachedBaseline = 0;

    public static final double MILLION  = Math.pow(10,6);
    /** False for parts that a tap must not select, such as the name of a function. */
    public boolean selectable = true;

    public ExpressionNode() {
        // The text size starts at 12, since fontScale is still 1 here.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(12*fontScale);
        paint.setStrokeWidth(1);
    }

    /**
     * Children marked implicitMultiply are collected into a pending product, which the next plain
     * child consumes as one term. For example, children 2(i), 3(i), 4 give 2*3*4 = 24 added to the
     * sum. A product still pending at the end multiplies the whole sum after the power chain is
     * applied.
     */
    public double evaluate() {

        // multiplier holds the pending product of implicit children, and adder holds the running
        // sum.
        double multiplier = 1;
        double adder = 0;

        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            if (o.getClass() == PowerTerm.class) {
                // Applied at the end.
            }
            else if (o.implicitMultiply) {
                multiplier *= o.evaluate();
            }
            else {
                // A pending product equal to exactly 1 takes the else branch, which gives the same
                // sum.
                if (multiplier!=1) {
                    adder += multiplier*o.evaluate();
                    multiplier = 1;
                }
                else
                {
                    adder += o.evaluate();
                }
            }

        }
        // PowerTerm children were skipped in the loop above. The power chain acts on the summed
        // value before the trailing product and the sign or scale are applied.
        adder = PowerTerm.applyPowerChain(this, adder);
        // A product still pending, as in children 2 then 3(i), multiplies the whole sum: 2 × 3 =
        // 6.
        adder *= multiplier;
        adder *= scale;
        // Values under 10^4 in magnitude are rounded to 12 decimal places, so 0.1+0.2 comes back
        // as 0.3 rather than 0.30000000000000004. Larger values are returned unrounded.
        if (Math.abs(adder) < Math.pow(10,4)) {
            adder = (double)Math.round(adder * Math.pow(10,12)) / Math.pow(10,12);
        }
        return adder;
    }


    /**
     * Each child writes itself through serialize(), so nested elements take whatever tag the
     * child's class uses; a plain node writes "f".
     */
    public String toXml(String tag) {
        StringBuilder r = new StringBuilder();

        r.append(openTag(tag));

        for(ExpressionNode n: (List<ExpressionNode>) children) {
            r.append(n.serialize());
        }

        String ctag = "</"+tag+">\n";

        r.append(ctag);

        return r.toString();
    }

    public ExpressionNode childAt(int i) {
        // Any index outside the list gives null instead of an exception.
        if (i<0 || i>=children.size()) return null;
        return (ExpressionNode) children.get(i);
    }

    public void setScale(double newScale) {
        scale = newScale;
        resetCache();
    }

    /**
     * Text size is truncated to whole pixels: 1.5 gives 18. Stroke width is capped at 3. The new
     * scale is passed down to every child.
     */
    public void setFontScale(float newScale) {
        fontScale = newScale ;
        paint.setTextSize((int) (12*fontScale));
        paint.setStrokeWidth(Math.min(3,fontScale));
        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            if (o!=null) o.setFontScale(newScale);
        }
        resetCache();
    }

    /**
     * Called on every draw, so the text colour follows the current theme's dark setting.
     */
    public void setPosition(int x,int y) {
        // The point is replaced on every draw. This is the position that hit tests and PowerTerm
        // placement read.
        position = new Point(x,y);
        AppState s = AppState.getInstance();
        paint.setColor(s.settings.darkTheme?Color.WHITE:Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        // The position must be stored before the children are drawn, because PowerTerm children
        // measure against this node's position.
        setPosition(x,y);
        int xOffset = 0;
        int yOffset = 0;
        if (needsParentheses()) {

            // The bracket is drawn from the node's top edge, not on the baseline, and it pushes
            // the children right by its width.
            TextElement te = new TextElement("(", getHeight()-2);
            te.draw(canvas,x+xOffset,y+yOffset);
            xOffset += te.getWidth();
        }
        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode n = (ExpressionNode) i.next();
            int yo;
            // A PowerTerm is placed relative to the y of the sibling before it, which must already
            // have been drawn in this pass. The result is clamped at 0. All other children are
            // aligned on the shared baseline.
            if (n.getClass() == PowerTerm.class) {
                ExpressionNode ph = n.parent.previousSibling(n);
                int j = 0;
                if (ph != null && ph.position != null) {
                    // Example: the previous sibling at y = 30, this node at y = 10 and a power of
                    // height 14 give j = 30 - 10 - 14 + 4 = 10.
                    j = ph.position.y - position.y - n.getHeight() + 4;
                    if (j<0) j = 0;
                }
                yo = j;
            }
            else
            {
                // Example: a baseline of 20 and a child baseline of 8 move the child down 12 px.
                yo = getBaseline() - n.getBaseline();
            }
            if (yo < 0) yo = 0;
            n.draw(canvas, x + xOffset, y + yOffset + yo);
            xOffset += n.getWidth();
        }
        if (needsParentheses()) {
            TextElement te = new TextElement(")", getHeight()-1);
            te.draw(canvas,x+xOffset,y+yOffset);
            xOffset += te.getWidth()+1;
        }
        if (needsMultiplySign()) {
            TextElement te = new TextElement("*");
            te.setFontScale(fontScale);
            // The "*" is drawn after everything else and aligned on this node's baseline.
            te.draw(canvas, x + xOffset, y + yOffset + (getBaseline() - te.getBaseline()));
        }
    }
    /**
     * Only passes the call on to the children; this node's own text is not changed here.
     */
    public void replaceText(String findStr, String replaceStr)
    {
        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode n = (ExpressionNode) i.next();
            n.replaceText(findStr,replaceStr);
        }
    }
    /**
     * Same as replaceText: only the children receive the values.
     */
    public void assignValues(List variables)
    {
        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode n = (ExpressionNode) i.next();
            n.assignValues(variables);
        }
    }
    /**
     * Unlike appendChild and insertChild, this marks the child as an implicit factor of the next
     * term.
     */
    public void addChild(ExpressionNode e) {
        // e must not be null; unlike appendChild and insertChild, there is no null check here.
        children.add(e);
        e.parent = this;
        e.setFontScale(fontScale);
        e.implicitMultiply = true;
        resetCache();
    }

    /**
     * Valid positions are 0..size inclusive. A null child or an out-of-range index is ignored
     * without error.
     */
    public void insertChild(ExpressionNode e, int i) {
        if (e == null)
        {
            return;
        }

        if (i<0 || i>children.size()) return;
        // The child's own implicitMultiply flag is kept as it was.
        children.add(i,e);
        e.parent = this;
        e.setFontScale(fontScale);
        resetCache();
    }

    public void setBracketed(boolean brackets)
    {
        bracketed = brackets;
        resetCache();
    }

    /**
     * Same accumulation rules as evaluate(), but PowerTerm children are ignored completely and no
     * power chain is applied.
     */
    public double evaluatePlain() {
        double result = 0;
        double multiplier = 1;

        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            // Example: children 2 then a PowerTerm give 2 here, while evaluate() would apply the
            // power.
            if (o.getClass() == PowerTerm.class) {
                // Power terms are not evaluated here.
            }
            else if (o.implicitMultiply) {
                // Implicit children are still evaluated with evaluate(), so their own power chains
                // do apply.
                multiplier *= o.evaluate();
            }
            else {
                if (multiplier!=1) {
                    result += multiplier*o.evaluate();
                    multiplier = 1;
                }
                else
                {
                    result += o.evaluate();
                }
            }

        }
        result = result*multiplier;
        result *= scale;
        if (Math.abs(result) < Math.pow(10,4)) {
            result = (double)Math.round(result * Math.pow(10,12)) / Math.pow(10,12);
        }
        return result;
    }

    /**
     * Attributes are written only when they differ from the defaults. A scale of -1 is written as
     * c="-1.0", and text is XML-escaped.
     */
    public String openTag(String tag) {
        StringBuilder r = new StringBuilder();
        String otag = "<"+tag;
        return r.append(otag)
                .append(text.length()>0?" t=\""+XmlEscaper.escape(text)+"\"":"")
                .append(scale!=1?" c=\""+scale+"\"":"")
                .append(implicitMultiply?" i=\"1\"":"")
                .append(bracketed?" b=\"1\"":"")
                .append(">\n").toString();
    }

    public void setNumber(double d) {
        clear();
        // Keeps up to 7 fraction digits and drops trailing zeros: 2.0 gives "2" and 1/3 gives
        // "0.3333333".
        DecimalFormat fmt = new DecimalFormat("0.#######");
        // All children are replaced by one ValueNode; this node's scale and flags stay as they
        // were.
        this.appendChild(new ValueNode(fmt.format(d)));
    }

    public void appendChild(ExpressionNode child) {
        // A null child is ignored. The child takes this node's font scale, and its
        // implicitMultiply flag is left as it was.
        if (child == null) return;

        children.add(child);
        child.parent = this;
        child.setFontScale(fontScale);
        resetCache();
    }

    public void setImplicitMultiply(boolean b) {
        implicitMultiply = b;
    }

    /**
     * Bounds are inclusive and come from the last draw(). An expression that has never been drawn
     * never matches.
     */
    public boolean contains2(int x1, int y1) {
        if (position == null) return false;
        // Example: a node drawn at (10, 20) with width 30 contains x = 40 but not x = 41.
        if (x1 >= position.x && x1 <= position.x+getWidth()) {
            if (y1 >= position.y && y1 <= position.y+getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the deepest leaf under the point. A container whose children all miss returns null,
     * not itself.
     */
    public ExpressionNode hitTest(int x, int y) {
        if (contains2(x,y)) {
            // Children are tried in order and the first hit wins, so with overlapping children the
            // earlier one is returned.
            if (children.size()>0) {
                Iterator i = children.iterator();
                while (i.hasNext()) {
                    ExpressionNode ex = (ExpressionNode) i.next();
                    ExpressionNode matched = ex.hitTest(x, y);
                    if (matched != null) return matched;
                }
            }
            else
            {
                if (contains2(x,y)) {
                    return this;
                }
            }
        }
        return null;
    }

    public void clear() {
        children.clear();
        resetCache();
    }

    public void appendNegated(ExpressionNode e) {
        // e's scale is set to -1 before it is appended, so its evaluated value is negated.
        e.setNegative();
        appendChild(e);
    }

    /**
     * Looks only at direct TextElement children, not at nested expressions.
     */
    public boolean hasVariable(String variable) {
        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            if (o.getClass() == TextElement.class) {
                if (o.text.equals(variable)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A child that is not found gives indexOf -1, so index becomes 0. For the last child the
     * result is null.
     */
    public ExpressionNode nextSibling(ExpressionNode expression2) {
        // Example: the last of three children gives index 3, which equals size, so the result is
        // null.
        int index = children.indexOf(expression2) + 1;
        if (index < 0 || index >= children.size())
            return null;

        return (ExpressionNode)children.get(index);
    }

    public void resetCache() {
        // Only this node's sizes are cleared; ancestors keep their cached sizes until their own
        // resetCache runs.
        cachedHeight = 0;
        cachedWidth = 0;
        cachedBaseline = 0;
    }

    public void setText(String textString) {
        text = textString;
        resetCache();
    }

    public double getScale() {
        return scale;
    }

    public void setLiteral(String value) {
        // Unlike setNumber, the text is stored exactly as given, with no formatting.
        clear();
        appendChild(new ValueNode(value));
    }

    /**
     * Returns null for the first child and also for a node that is not a child.
     */
    public ExpressionNode previousSibling(ExpressionNode n) {
        // A node that is not a child gives -1 - 1 = -2, which also returns null.
        int index = children.indexOf(n) - 1;
        if (index < 0)
            return null;

        return (ExpressionNode) children.get(index);

    }


    /**
     * Depth-first search for the first TextElement whose text is "|". Classes are matched exactly,
     * so subclasses are neither matched nor searched.
     */
    public TextElement findFractionBar() {
        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            if (o.getClass() == TextElement.class) {
                TextElement te = (TextElement) o;
                if (te.getText().equals("|")) {
                    return te;
                }
            }
            else  if (o.getClass() == Fraction.class) {
                Fraction f = (Fraction) o;


                    // The numerator is searched before the denominator, so a bar in the numerator
                    // is found first.
                    TextElement m = f.getNumerator().findFractionBar();
                    if (m!=null) return m;


                    m = f.getDenominator().findFractionBar();
                    if (m!=null) return m;


            }
            else  if (o.getClass() == RootTerm.class) {
                RootTerm f = (RootTerm) o;
                TextElement m = f.getRadicand().findFractionBar();
                if (m!=null) return m;
            }

            else  if (o.getClass() == BaseNumber.class) {
                BaseNumber n = (BaseNumber) o;
                TextElement m = n.digits.findFractionBar();
                if (m!=null) return m;;
            }

            else  if (o.getClass() == AbsoluteNode.class) {
                AbsoluteNode n = (AbsoluteNode) o;
                TextElement m = n.findFractionBar();
                if (m!=null) return m;;
            }

            else  if (o.getClass() == SumFormula.class) {
                SumFormula n = (SumFormula) o;
                TextElement m = n.findFractionBar();
                if (m!=null) return m;;
            }

            else if (o.getClass() == ExpressionNode.class) {
                try {
                    ExpressionNode n = (ExpressionNode) o;
                    TextElement m = n.findFractionBar();
                    if (m != null) return m;
                    ;
                }
                catch (Throwable t) {
                    throw t;
                }
            }
        }
        return null;
    }

    public void removeChild(ExpressionNode prevSibling) {
        // Removes by equality, and only the first match.
        children.remove(prevSibling);
        resetCache();
    }

    public int childCount() {
        return children.size();
    }

    /**
     * A cached value of 0 counts as unset, so an empty expression recomputes its height on every
     * call.
     */
    public int getHeight() {
        if (cachedHeight > 0) return cachedHeight;
        int h = 0;
        int consecPc = 0;
        int pcOffset = 0;
        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            // Each run of consecutive PowerTerm children adds 4 px per term, and only the longest
            // run counts. Two powers in a row add 8 px.
            if (o.getClass() == PowerTerm.class) {
                consecPc+=1;
                pcOffset = Math.max(pcOffset,  4*consecPc);
            }
            else
            {
                consecPc = 0;
            }

            // Fractions also include their leading offset, so raised content above them is counted
            // in the height.
            if (o.getClass() == Fraction.class) {
                h = Math.max(h, (o.getLeadingOffset() + getBaseline() - o.getBaseline() + o.getHeight()));
            }
            else {
                h = Math.max(h, (o.getHeight() + getBaseline() - o.getBaseline()));
            }
        }
        // The extra space for powers is added once, after the tallest child has been found.
        h = h + pcOffset;
        cachedHeight = Math.max(0,h);
        return cachedHeight;
    }

    public Point getPosition() {
        return position;
    }

    public ExpressionNode getParent() {
        return parent;
    }

    /**
     * -1 when there is no parent.
     */
    public int getIndex() {
        if (parent == null) return -1;
        // Uses equality, so with equal siblings it gives the first one's index.
        return parent.children.indexOf(this);
    }

    /**
     * Starts from the plain numeric evaluate() result and replaces it when matrix or complex
     * children are present. Implicit-multiply children build up complexFactor. Plain children add
     * into the total, or into adder when they are ValueNodes.
     */
    public CalcResult evaluateSymbolic() throws CalculationException, NoInverseException, MathException2, InvalidInputException
    {
        // With no matrix or complex children, this plain number is the result. complexFactor
        // starts as the number 1.
        CalcResult total = new CalcResult(evaluate());
        CalcResult complexFactor = new CalcResult(1.0);
        boolean complexNegative = false;
        double adder = 0;

        for (int x=0;x<childCount();x++) {
            ExpressionNode n = (ExpressionNode) children.get(x);

            // n stays the original child, whose implicitMultiply flag is read, while ch is
            // unwrapped for the type checks.
            ExpressionNode ch = (ExpressionNode) children.get(x);

            // Unwraps nested plain expressions, first through their symbolic value and then
            // through single-child wrappers, so the type checks below see the real node.
            while (ch.getClass() == ExpressionNode.class && ch.evaluateSymbolic().getValue().getClass() == ExpressionNode.class) {
                ch = (ExpressionNode)ch.evaluateSymbolic().getValue();
            }

            while (ch.getClass() == ExpressionNode.class && ch.childCount() == 1) {
                ch = ch.childAt(0);
            }
            if (ch.getClass() == OperationMatrix.class) {
                OperationMatrix om = (OperationMatrix) ch;
                // An operation that gives a plain number leaves the total from evaluate() as it
                // is.
                if (om.evaluateSymbolic().getResultType()!=ResultType.RESULT_NUMERIC) {
                    total = om.evaluateSymbolic();
                }
            }
            else if (ch.getClass() == Matrix.class || ch.getClass()==VectorMatrix.class) {
                Matrix m = (Matrix) ch;
                // The first implicit-multiply matrix is only stored. A second one is combined with
                // it through the "factor" operation and replaces the total.
                if (n.implicitMultiply) {
                    if (complexFactor.getResultType() != ResultType.RESULT_MATRIX) {
                        complexFactor = new CalcResult(m);
                    } else {
                        OperationMatrix om = new OperationMatrix();
                        om.leftOperand = (Matrix) complexFactor.getValue();
                        om.rightOperand = m;
                        om.operation = "factor";
                        total = om.evaluateSymbolic();
                    }
                } else {

                    // The first plain matrix replaces the numeric total, and later matrices are
                    // added to it or subtracted from it.
                    if (total.getResultType() != ResultType.RESULT_MATRIX) {
                        total = new CalcResult(m);
                    } else {
                        OperationMatrix om = new OperationMatrix();
                        om.leftOperand = (Matrix) total.getValue();
                        om.rightOperand = m;
                        // A plain matrix is added when its scale is positive and subtracted
                        // otherwise. A scale of 0 also subtracts.
                        if (om.rightOperand.scale > 0) {
                            om.operation = "add";
                        } else {
                            om.operation = "sub";
                        }
                        total = om.evaluateSymbolic();
                    }
                }
            }
            else if (ch.getClass() == Fraction.class) {
                Fraction f = (Fraction) ch;
                // Both parts are made complex, with imaginary part 0 if needed, so the division is
                // always a complex one.
                CalcResult n1 = f.numerator.evaluateSymbolic();
                if (n1.getResultType() != ResultType.RESULT_COMPLEX) {
                    Complex c = new Complex(n1.getNumericValue().doubleValue(), 0);
                    n1 = new CalcResult(c);
                }
                CalcResult n2 = f.denominator.evaluateSymbolic();
                if (n2.getResultType() != ResultType.RESULT_COMPLEX) {
                    Complex c = new Complex(n2.getNumericValue().doubleValue(), 0);
                    n2 = new CalcResult(c);
                }
                ComplexNumberNode complexResult = new ComplexNumberNode();
                Complex r1 = (Complex)n1.getValue();
                Complex r2 = (Complex)n2.getValue();
                Complex cr = r1.divide(r2);
                // The sign comes from the fraction's own scale, or from exactly one of numerator
                // and denominator being negative. Both negative cancel out.
                boolean negative = f.scale < 0 || (f.numerator.scale < 0 ^ f.denominator.scale < 0);
                if (negative) {
                    cr.real = -cr.real;
                    cr.imag = -cr.imag;
                }
                complexResult.setValue(cr);
                // Only a fraction with a nonzero imaginary part goes on to the complex branch. A
                // real fraction adds nothing here beyond what evaluate() already counted.
                if (cr.imag!=0) {
                    ch = complexResult;
                }
            }
            // This is a separate if rather than an else-if, so a complex result from the fraction
            // branch above is handled here.
            if (ch.getClass() == ComplexNumberNode.class) {
                ComplexNumberNode cn = (ComplexNumberNode) ch;
                if (n.implicitMultiply) {
                    // Example: implicit factors i then 2i are multiplied into -2 before the next
                    // plain complex term uses them.
                    if (complexFactor.getResultType() != ResultType.RESULT_COMPLEX) {
                        complexFactor = new CalcResult(cn.getComplex());
                    } else {

                        ComplexNumberNode node = new ComplexNumberNode();
                        node.setValue(cn.getComplex().multiply((Complex)complexFactor.getValue()));
                        complexFactor = new CalcResult(node.getComplex());
                    }
                    // A negative implicit factor flips complexNegative, which decides below
                    // whether the next plain complex term is added or subtracted.
                    if (cn.scale<0) {
                        complexNegative = !complexNegative;
                    }
                } else {

                    // The first plain complex term replaces the numeric total.
                    if (total.getResultType() != ResultType.RESULT_COMPLEX) {
                        // Apply the accumulated complex factor.
                        if (complexFactor.getResultType() == ResultType.RESULT_COMPLEX) {
                            total = new CalcResult(cn.getComplex().multiply((Complex) complexFactor.getValue()));
                            complexFactor = new CalcResult(1.0);
                            complexNegative = false;
                        }
                        else
                        {
                            total = new CalcResult(cn.getComplex());
                        }
                        if (cn.scale<0) {
                            complexNegative = !complexNegative;
                        }

                    } else {
                        ComplexNumberNode node = new ComplexNumberNode();
                        if (complexFactor.getResultType()==ResultType.RESULT_COMPLEX) {
                            node.setValue(cn.getComplex().multiply((Complex) complexFactor.getValue()));
                            complexFactor = new CalcResult(1.0);
                        }
                        else {
                            node.setValue(cn.getComplex());
                        }
                        // A positive term is added unless a negative factor is pending, in which
                        // case it is subtracted from the total. Negative terms are always
                        // subtracted.
                        if (cn.scale>0) {
                            if (!complexNegative) {
                                node.setValue(node.getComplex().add((Complex) total.getValue()));
                            }
                            else
                            {
                                node.setValue(((Complex)total.getValue()).subtract(node.getComplex()));
                            }
                        }
                        else {
                            node.setValue(((Complex)total.getValue()).subtract(node.getComplex()));

                        }
                        total = new CalcResult(node.getComplex());
                        // The pending sign applies to one term only.
                        complexNegative = false;
                    }
                }
            }
            else if (ch.getClass() == ValueNode.class) {

                if (n.implicitMultiply) {
                    // Example: implicit ValueNodes 2 and 3 make a factor of 6 while no complex
                    // factor is pending.
                    complexFactor = new CalcResult(complexFactor.getNumericValue().doubleValue() * ch.evaluate());

                }
                else {
                    adder += ch.evaluate();
                }
            }
        }

        // adder reaches only matrix and complex totals. A numeric total already contains these
        // values from evaluate().
        if (adder != 0) {
            if (total.getResultType() == ResultType.RESULT_MATRIX || total.getResultType() == ResultType.RESULT_VECTOR) {
                OperationMatrix om = new OperationMatrix();
                om.leftOperand = (Matrix) total.getValue();
                // The matrix operation gets the number through its defaultOperand, the same way as
                // a typed number.
                om.defaultOperand.setNumber(adder);
                om.operation = "add";
                total = om.evaluateSymbolic();
            } else if (total.getResultType() == ResultType.RESULT_COMPLEX) {
                Complex c = (Complex) total.getValue();
                c = new Complex(c.real+adder, c.imag);
                total = new CalcResult(c);
            }


        }
        return total;
    }

    public String getText() {
        return text;
    }

    /**
     * As with height, 0 means not cached. With no children getHeight() is 0, so the baseline is 0.
     */
    public int getBaseline() {
        if (cachedBaseline !=0) return cachedBaseline;
        int m = 0;
        if (children.size()==0) {
            m = (int) (getHeight()/2.0);
        }
        else
        {
            Iterator i = children.iterator();
            while (i.hasNext()) {
                ExpressionNode o = (ExpressionNode) i.next();
                // The baseline is the lowest child baseline after each child's leading offset, so
                // all children can be aligned on it in draw().
                if (o.getBaseline()+o.getLeadingOffset()>m) m = o.getBaseline() + o.getLeadingOffset();
            }
        }
        cachedBaseline = m;
        return m;
    }

    /**
     * Each PowerTerm that directly follows adds its height minus 4 px. This raises this node's
     * baseline so the exponents fit above it.
     */
    public int getLeadingOffset() {
        // A root node has no siblings, so nothing is raised.
        if (parent == null) return 0;

        ExpressionNode nextSibling = parent.nextSibling(this);
        int offset = 0;
        while (nextSibling!=null && nextSibling.getClass()== PowerTerm.class) {
            // Example: two following powers of heights 10 and 12 give (10 - 4) + (12 - 4) = 14.
            offset += nextSibling.getHeight()-4;
            nextSibling = parent.nextSibling(nextSibling);
        }
        if (implicitMultiply && (nextSibling != null) && (nextSibling.getClass() == PowerTerm.class)) {
            return (offset + (nextSibling.getLeadingOffset() + nextSibling.getHeight()/2
                    - (getHeight())/2)) >= 0? (offset + (nextSibling.getLeadingOffset() + nextSibling.getHeight()/2
                    - (getHeight())/2)):0;

        }
        return offset;
    }

    public int getWidth() {
        // As with height, 0 counts as not cached.
        if (cachedWidth >0) return cachedWidth;
        int w = 0;

        Iterator i = children.iterator();
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            w += o.getWidth();
        }
        // Both brackets are sized from the "(" glyph. The multiply sign adds 1 px of spacing.
        if (needsParentheses()) {
            TextElement te = new TextElement("(", getHeight()-getLeadingOffset());
            w += 2 * te.getWidth();
        }
        if (needsMultiplySign()) {
            TextElement te = new TextElement("*");
            te.setFontScale(fontScale);;
            w += te.getWidth()+1;
        }

        cachedWidth = Math.max(0,w);
        return cachedWidth;
    }

    public String serialize() {
        return toXml("f");
    }

    /**
     * Brackets are forced by bracketed, by a multi-term expression inside a fraction (unless the
     * theme is simplified), by a multi-term expression after an implicit factor or a "-", and by
     * content that is raised to a power.
     */
    public boolean needsParentheses() {
        if (bracketed) return true;
        if (parent!=null) {
            if (parent.getClass() == Fraction.class) {
                // With stacked fractions turned on, the fraction bar already groups the content,
                // so no brackets are added.
                if (childCount()>2) {
                    if (!AppState.getInstance().settings.stackedFractions) {
                        return true;
                    }
                }
            }
            ExpressionNode ppsb = parent.previousSibling(this);
            // Example: "-" followed by a node with the children a, +, b draws as -(a+b). A
            // PowerTerm never gets brackets this way.
            if (ppsb != null && (ppsb.implicitMultiply || ppsb.text.equals("-"))
                    && children.size() > 1 && this.getClass()!=PowerTerm.class) {
                return true;
            }

            ExpressionNode ppns = parent.nextSibling(this);

            // Content raised to a power is bracketed if it has several children or is a fraction
            // or root, so the exponent clearly covers all of it.
            if (ppns != null && ppns.getClass() == PowerTerm.class) {
                if (children.size()>1) return true;
                if (this.getClass() == Fraction.class) return true;
                if (this.getClass() == RootTerm.class) return true;
                if (children.size()>0) {
                    if (((ExpressionNode)children.get(0)).getClass() == RootTerm.class) return true;
                    if (((ExpressionNode)children.get(0)).getClass() == Fraction.class) return true;
                }

            }
            if (implicitMultiply) {

                if (children.size()==2 && ((ExpressionNode)children.get(1)).getClass()==AbsoluteNode.class) {
                    return false; // 5|-3|
                }
                if (children.size() > 1) {
                    return true; // (2+b)3 -> (2+b)(3)
                }
            }
        }
        return false;
    }

    /**
     * A numeric factor shows "*" only before an angle, another number or a minus sign. Any other
     * implicit factor shows it unless a PowerTerm follows.
     */
    public boolean needsMultiplySign() {
        if (!implicitMultiply) return false;
        ExpressionNode ns = parent==null?null: parent.nextSibling(this);
        // Example: "2" before "3" draws as 2*3, while "2" before x draws as 2x.
        if (this.isNumericText()) {
            return ns!=null && (ns.getClass()==AngleElement.class || ns.isNumericText() || "-".equals(ns.text));
        }
        else
        if (ns == null || ns.getClass()!=PowerTerm.class) return true;
        return false;
    }

    /**
     * Rewrites a comma decimal separator in text to a dot as a side effect. DecimalFormat can
     * produce a comma under the default locale.
     */
    public boolean isNumericText() {
        text = text.replace(",",".");
        if (text==null || text.equals("") || text.equals("-")) {
            if (children.size() == 1 && ((ExpressionNode) children.get(0)).getClass() == ValueNode.class) {
                return ((ExpressionNode) children.get(0)).isNumericText();
            }
            else
            {
                return false;
            }
        }
        // Only the first character is checked, so a leading digit or "-" makes the text count as
        // numeric.
        boolean r = text.substring(0,1).compareTo("0") >= 0 && text.substring(0,1).compareTo("9")<=0;
        r = r || text.substring(0,1).compareTo("-") == 0;
        return r;
    }

    @Override
    public String toString() {
        StringBuilder r = new StringBuilder();
        Iterator i = children.iterator();
        // Brackets follow the same rules as in drawing. A "*" is written after every implicit
        // factor, so 2 before x gives "2*x" even though it is drawn as 2x.
        if (needsParentheses()) r.append("(");
        while (i.hasNext()) {
            ExpressionNode o = (ExpressionNode) i.next();
            r.append(o.toString());
        }
        if (needsParentheses()) r.append(")");
        if (implicitMultiply) r.append("*");

        return r.toString();
    }
    
    /**
     * Only ASCII a-z after lowercasing with the English locale count as letters.
     */
    public boolean startsWithLetter()
    {
        // Digits, accented letters and Greek letters give false.
        return text != null && !text.equals("") && text.substring(0, 1).toLowerCase(Locale.ENGLISH).compareTo("a") >= 0 && text.substring(0, 1).toLowerCase(Locale.ENGLISH).compareTo("z") <= 0;
    }

    public void setPositive() {
        // Unlike setScale, setPositive and setNegative do not call resetCache.
        scale = 1;
    }

    public void setNegative() {
        scale = -1;
    }

    /** Nodes with a reduced form (Fraction) reduce themselves; the others stay as they are. */
    public ExpressionNode normalize() {
        // A plain node returns itself unchanged.
        return this;
    }
}
