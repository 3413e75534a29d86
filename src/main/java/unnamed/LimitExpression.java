package unnamed;

import android.graphics.Canvas;

import java.util.List;

/**
 * Symbolic representation of limit
 */
public class LimitExpression extends ExpressionNode {

	public ValueNode variable;
	public TextElement arrow;
	public ExpressionNode target;
	public ExpressionNode body;
	public boolean fromBelow;
	public TextElement sign;

	/**
	 * Defaults to x approaching 0 from above, with an empty body.
	 */
	public LimitExpression() {
		text = "lim";
		fromBelow = false;
		variable = new ValueNode("x");
		target = new ValueNode("0");
		target.parent = this;
		arrow = new TextElement("->");
		body = new ExpressionNode();
		body.parent = this;
		sign = new TextElement("-");
	}

	/**
	 * Return the target of the limit operator (point or infinity to approach)
	 */
	public ExpressionNode getTarget() {
		return target;
	}

	/**
	 * Get the width in pixels of the header of the limit sign
	 */
	public int getHeaderWidth() {
		// get space of the header
		int headerWidth = variable.getWidth() + arrow.getWidth() + target.getWidth();

		// if we approach from above or below
		if (!target.toString().contains("infinity"))
			headerWidth += sign.getWidth();

		return (int) (headerWidth + 5 * fontScale);
	}
	
	public int getLabelWidth() {
		
		return (int)(paint.measureText(text) + 5 * fontScale);

	}
	
	@Override
	public double evaluate() {

		// An absolute-value body, or a direct child that is or starts with one, always evaluates
		// to 0.
		if (body.getClass() == AbsoluteNode.class)
			return 0;

		if (body.children.size() > 0) {
			for (ExpressionNode node : (List<ExpressionNode>) body.children)
				if (node.getClass() == AbsoluteNode.class
						|| (node.children.size() > 0 && ((ExpressionNode) node.children.get(0)).getClass() == AbsoluteNode.class))
					return 0;
		}

		// get the target value (point to approach)
		double target = this.target.evaluate();
		
		// now evaluate the limit around this point -> get the function's
		// values
		String stringValue = ((Double) target).toString();

		// Step is 1e-6, or 1e-3 when the target prints with more than two decimals. Example: 2.0
		// prints "2.0" and gives 2.000001 from above. 0.12345 gives 0.12445.
		int digits = 6;
		if (stringValue.contains(".") && stringValue.length() - stringValue.indexOf(".") > 3)
			digits = 3;

		// to get the limit from above or below
		double valueX = target + (fromBelow ? -1 : 1)
				* Math.pow(10, -digits);

		// The loop overwrites the shared AppState variable, so this value is put back afterwards.
		double startValue = AppState.getInstance().getVariable("x");

		// halve the evaluated point while the body is undefined or zero there
		double result = 0;
		// Halves the probe point while the body is NaN or zero and the point is above 0.001.
		// Example: 0.004 → 0.002 → 0.001. Probes at or below 0.001, including all negative ones,
		// are used as is.
		while (true) {
			AppState.getInstance().setVariable(variable.text, valueX);
			result = body.evaluate();
			if ((Double.isNaN(result) || result == 0) && valueX > 0.001)
				valueX /= 2;
			else
				break;
		}
		AppState.getInstance().setVariable(variable.text, startValue);

		TextElement inf = new TextElement("infinity");

		// if value is positive infinity
		if (result > Math.pow(10, 5))
			return inf.evaluate();
		else if (result < -Math.pow(10, 5))
			return -inf.evaluate();
		else
			return ((double)Math.round(result * 1000)) / 1000;
	}

	@Override
	public void setFontScale(float scale) {
		super.setFontScale(scale);
		// Null checks let this run while fields may not be assigned yet.
		if (variable != null)
			variable.setFontScale(scale);
		if (body != null)
			body.setFontScale(scale);
		if (arrow != null)
			arrow.setFontScale(scale);
		if (sign != null)
			sign.setFontScale(scale);
		if (target != null)
			target.setFontScale(scale);

	}

	@Override
	public void draw(Canvas canvas, int x, int y) {

		super.setPosition(x, y);

		// place limit variable in the middle
		int yVariable = getHeight() / 2 - (getTextHeight() + getVariableHeight()) / 2;

		if (yVariable < 0)
			yVariable = 0;

		// get space of the header
		int headerWidth = getHeaderWidth();
		// Must match getWidth: the body starts after the wider of the header and the "lim" label.
		if (headerWidth < getLabelWidth())
			headerWidth = getLabelWidth();
		
		// draw 'lim' text
		canvas.drawText(text, x + headerWidth / 2 - getLabelWidth() / 2, y + yVariable - 2 + 10.200001f * fontScale,
				paint);

		// draw variable
		variable.draw(canvas, x, y + yVariable + getTextHeight());


		// draw arrow
		arrow.draw(canvas, x + variable.getWidth(),
				y + yVariable + getTextHeight() + getVariableHeight() / 2 - arrow.getHeight() / 2);

		// draw target
		target.draw(canvas, x + variable.getWidth() + arrow.getWidth(),
				y + yVariable + getTextHeight() + getVariableHeight() / 2 - target.getHeight() / 2);

		// draw sign for approaching target from below or above
		if (!target.toString().contains("infinity")) {

			// The sign text is refreshed on every draw, so changing fromBelow needs only a redraw.
			if (fromBelow)
				sign.text = "-";
			else
				sign.text = "+";

			sign.draw(canvas, x + variable.getWidth() + arrow.getWidth() + target.getWidth(), y + yVariable + getTextHeight()
					+ getVariableHeight() / 2 - sign.getHeight() / 2);
		}

		// draw body
		body.draw(canvas, x + headerWidth, y);

	}

	@Override
	public void replaceText(String previous, String newText) {

		getBody().replaceText(previous, newText);

		// change text of variable
		if (variable.getText().equals(previous))
			variable.setText(newText);
	}

	@Override
	public void assignValues(List values) {

		body.assignValues(values);
	}

	@Override
	public ExpressionNode hitTest(int x, int y) {

		// Points outside this node hit nothing. Inside it, the body wins over the header.
		if (contains2(x, y) == false)
			return null;

		// if we hit the body return it
		ExpressionNode hit = body.hitTest(x, y);
		if (hit != null)
			return hit;

		return this;
	}

	/**
	 * Set the body/target function
	 */
	public void setBody(ExpressionNode body) {
		// Sets parent so the body links back to this limit.
		this.body = body;
		this.body.parent = this;
	}

	@Override
	public int getHeight() {

		int h = getTextHeight() + getVariableHeight();

		int childHeight = body.getHeight();
		if (childHeight > h)
			h = childHeight;

		// Height and width are never below 1 pixel.
		if (h <= 0)
			h = 1;

		return h;
	}

	public int getTextHeight() {
		return (int) (-paint.ascent() + paint.descent()) - 5;
	}

	public int getVariableHeight() {
		return variable.getHeight();
	}

	/**
	 * Set the expression the limit's variable approaches (finite point or
	 * infinity)
	 */
	public void setTarget(ExpressionNode node) {
		this.target = node;
		this.target.parent = this;
	}

	@Override
	public int getBaseline() {
		return (int)(getTextHeight() / 2.0f);
	}

	@Override
	public int getWidth() {
		// get space of the header
		int headerWidth = getHeaderWidth();
		if (headerWidth < getLabelWidth())
			headerWidth = getLabelWidth();

		// plus the body
		headerWidth += body.getWidth();

		if (headerWidth <= 0)
			headerWidth = 1;

		return headerWidth;
	}

	@Override
	public String toString() {

		StringBuilder b = new StringBuilder();
		b.append("lim(");
		b.append(variable.toString());

		b.append("->").append(target.toString());
		// if we approach from above or below
		if (!target.toString().contains("infinity"))
			b.append(fromBelow ? "-" : "+");
		b.append(") ");

		b.append(body.toString());
		return b.toString();
	}

	public ExpressionNode getBody() {
		return body;
	}

	/**
	 * Saved as the variable, the target and the body; d="1" when the target is approached from
	 * below.
	 */
	@Override
	public String serialize() {
		String open = openTag("lim");
		if (fromBelow)
			open = open.substring(0, open.length() - 2) + " d=\"1\">\n";
		return open + variable.serialize() + target.serialize() + body.serialize() + "</lim>\n";
	}
}
