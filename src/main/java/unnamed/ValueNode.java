/*
 * Expression-tree node holding a number or variable name as text; when it has children it acts as
 * a group through ExpressionNode instead. evaluate defers to the children, parses the text, or
 * looks up a variable, then applies PowerTerm.applyPowerChain and scale. draw, getWidth and
 * getHeight follow the same rules: optional parentheses, an underscore subscript set with paint2,
 * and a trailing "*" when needsMultiplySign holds and no power follows. Sizes are cached, so
 * setFontScale calls resetCache after changing the paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;
import java.util.List;

public class ValueNode extends ExpressionNode {
    /**
     * Second paint, used only for the subscript part; the main text uses the inherited paint.
     */
    public Paint paint2 = null;

    public ValueNode() {
        this.initPaint();
    }

    public ValueNode(double d) {
        this.initPaint();
        // Uses the default locale, so 2.5 may become "2,5"; evaluate turns commas back into points
        // before parsing.
        this.text = new DecimalFormat("0.#####").format(d);
    }

    public ValueNode(String string) {
        this.initPaint();
        this.text = string;
    }

    @Override
    public double evaluate() {
        double d;
        // Children take priority: a node with children is evaluated as a group and its text is
        // ignored.
        if (this.children.size() > 0) {
            d = super.evaluate();
        } else if (this.isNumericText()) {
            try {
                // Rewrites the stored text itself, e.g. "3,5" becomes "3.5" and parses to 3.5; any
                // parse failure yields 0.0.
                this.text = this.text.replace(",", ".");
                this.text = this.text.replace("..", ".");
                d = Double.parseDouble(this.text);
            } catch (Exception e) {
                d = 0.0;
            }
        } else if (this.startsWithLetter()) {
            // Text starting with a letter is treated as a variable and read from the shared
            // AppState by its exact text.
            d = AppState.getInstance().getVariable(this.text);
        } else {
            d = 0.0;
        }
        // Every branch, including the 0.0 fallbacks, passes through the power chain and then the
        // scale, e.g. a scale of -1 negates the value.
        return PowerTerm.applyPowerChain(this, d) * this.scale;
    }

    public final void initPaint() {
        this.paint2 = new Paint();
        this.paint2.setAntiAlias(true);
        // Eight size units per font-scale unit; setFontScale later truncates this size to an int
        // and caps the stroke width at 3.
        this.paint2.setTextSize(this.fontScale * 8.0f);
        this.paint2.setStrokeWidth(1.0f);
    }

    public void setValue(double d, DecimalFormat decimalFormat) {
        // Rebuilding the paint drops any colour set by setPosition until the node is positioned
        // again.
        this.initPaint();
        this.text = decimalFormat.format(d);
    }

    @Override
    public void setFontScale(float f) {
        super.setFontScale(f);
        this.paint2.setTextSize((int) (this.fontScale * 8.0f));
        this.paint2.setStrokeWidth(Math.min(3.0f, this.fontScale));
        // The cached width and height depend on the paints, so they must be reset after the paints
        // change.
        this.resetCache();
    }

    @Override
    public void setPosition(int x, int y) {
        super.setPosition(x, y);
        // The colour is chosen on every positioning, so a theme change shows at the next draw.
        this.paint2.setColor(AppState.getInstance().settings.darkTheme ? -1 : -16777216);
    }

    @Override
    public void draw(Canvas canvas, int x, int y) {
        this.setPosition(x, y);
        TextElement openParen = new TextElement("(", this.getHeight() - 2);
        int offset = 0;
        if (this.needsParentheses()) {
            // Aligns the parenthesis baseline with the node's; a negative shift is clamped to 0 so
            // it never starts above y.
            int shift = this.getBaseline() - openParen.getBaseline();
            if (shift < 0) {
                shift = 0;
            }
            openParen.draw(canvas, x + 0, y + shift);
            // offset accumulates the x advance across the opening parenthesis, content, closing
            // parenthesis and sign.
            offset = 0 + openParen.getWidth();
        }
        if (this.children.size() > 0) {
            super.draw(canvas, x + offset, y);
            offset += super.getWidth();
        } else {
            int underscore = this.text.indexOf(95);
            if (underscore >= 0) {
                // the part after '_' is drawn lower with the second paint, as a subscript
                String base = this.text.substring(0, underscore);
                // The main baseline is fontScale × 10.2 below y and the subscript's fontScale ×
                // 12.92, truncated to int: at fontScale 1 these are 10.2 and 12.
                canvas.drawText(base, x + offset, y + this.fontScale * 10.200001f, this.paint);
                offset += (int) this.paint.measureText(base);
                String subscript = this.text.substring(underscore + 1, this.text.length());
                canvas.drawText(subscript, x + offset, (int) (y + this.fontScale * 12.92000036239624), this.paint2);
                offset += (int) this.paint2.measureText(subscript);
            } else {
                canvas.drawText(this.text, x + offset, y + this.fontScale * 10.200001f, this.paint);
                offset += (int) this.paint.measureText(this.text);
            }
        }
        if (this.needsParentheses()) {
            TextElement closeParen = new TextElement(")", this.getHeight() - 2);
            int shift = this.getBaseline() - closeParen.getBaseline();
            if (shift < 0) {
                shift = 0;
            }
            closeParen.draw(canvas, x + offset, y + shift);
            offset += closeParen.getWidth();
        }
        // Same condition as in getWidth, so the drawn sign and the measured width stay in step.
        if (this.needsMultiplySign() && !PowerTerm.hasNextPower(this)) {
            TextElement textElement = new TextElement("*");
            textElement.setFontScale(this.fontScale);
            textElement.draw(canvas, x + offset, y + (this.getBaseline() - textElement.getBaseline()));
        }
    }

    @Override
    public void replaceText(String string, String string2) {
        // Only a variable node whose whole text equals the old name is renamed; numbers and
        // partial matches stay.
        if (this.startsWithLetter() && this.getText().equals(string)) {
            this.setText(string2);
        }
    }

    @Override
    public void assignValues(List list) {
        // Adds each variable name at most once; numbers are skipped and names already in the list
        // are not repeated.
        if (this.startsWithLetter() && !list.contains(this.getText())) {
            list.add(this.getText());
        }
    }

    @Override
    public int getHeight() {
        // A cached 0 counts as unset, so a zero height is recomputed on each call.
        if (this.cachedHeight > 0) {
            return this.cachedHeight;
        }
        // Paint.ascent is negative, so -ascent + descent gives the full text height.
        int height = this.children.size() > 0 ? super.getHeight() : (int) (-this.paint.ascent() + this.paint.descent());
        this.cachedHeight = Math.max(0, height);
        return this.cachedHeight;
    }

    @Override
    public int getWidth() {
        int baseWidth;
        int width;
        if (this.cachedWidth > 0) {
            return this.cachedWidth;
        }
        if (this.children.size() > 0) {
            width = super.getWidth();
        } else {
            int underscore = this.text.indexOf(95);
            if (underscore >= 0) {
                baseWidth = (int) this.paint.measureText(this.text.substring(0, underscore)) + 0;
                // The subscript width is measured with paint2, as draw renders it.
                width = (int) this.paint2.measureText(this.text.substring(underscore + 1, this.text.length())) + baseWidth;
            } else {
                width = (int) this.paint.measureText(this.text);
            }
        }
        if (this.needsParentheses()) {
            // Two parenthesis widths, one for each side, measured at the node's full height.
            width += new TextElement("(", this.getHeight()).getWidth() * 2;
        }
        if (this.needsMultiplySign() && !PowerTerm.hasNextPower(this)) {
            TextElement textElement = new TextElement("*");
            textElement.setFontScale(this.fontScale);
            width += textElement.getWidth();
        }
        this.cachedWidth = Math.max(0, width);
        return this.cachedWidth;
    }

    @Override
    public String serialize() {
        return this.toXml("e");
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.children.size() > 0 ? super.toString() : this.text);
        // Unlike draw and getWidth, this appends "*" whenever needsMultiplySign holds, without
        // checking for a following power.
        if (this.needsMultiplySign()) {
            stringBuilder.append("*");
        }
        return stringBuilder.toString();
    }
}
