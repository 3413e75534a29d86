/*
 * An expression node for absolute value. It evaluates to scale times the absolute value of its
 * children's result, draws a vertical bar on each side, and serializes as "abs".
 */
package unnamed;

import android.graphics.Canvas;

//class representing the absolute value in the expression tree
public class LimitNode extends ExpressionNode
{
	public LimitNode()
	{
		super();
	}

	public double evaluate()
	{
		return scale * Math.abs(super.evaluate());
	}

	public void draw(Canvas canvas, int x, int y)
	{
		super.setPosition(x, y);
		canvas.drawLine(x + 0, y + 0, x + 0, y + getHeight() - 1, paint);
		// Children start 2 px right of the left bar, and the width adds 4; an inner width of 30
		// gives a total of 34, with the right bar at x + 33.
		super.draw(canvas, x + 2, y + 0);
		canvas.drawLine(x + getWidth() - 1, y + 0, x + getWidth() - 1, y + getHeight() - 1, paint);
	}

	public int getWidth()
	{
		return super.getWidth() + 4;
	}

	public int getHeight()
	{
		return super.getHeight() + 0;
	}

	public String serialize()
	{
		return toXml("abs");
	}

	public boolean needsParentheses()
	{
		return false;
	}

	public boolean needsMultiplySign()
	{
		return false;
	}

	public String toString()
	{
		return "abs(" + super.toString() + ")";
	}
}
