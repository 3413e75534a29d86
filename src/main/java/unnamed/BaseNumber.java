package unnamed;

import android.graphics.Canvas;

/**
 * This is a number with a base. The digits are drawn first, followed by the
 * base in a smaller font size.
 */
public class BaseNumber extends ExpressionNode {

	/**
	 * The base (gets evaluated).
	 */
	public ValueNode base = new ValueNode("10");

	/**
	 * The digits (give the number's value, gets evaluated).
	 */
	public ValueNode digits = new ValueNode("0");

	/**
	 * Creates the number 0 in base 10.
	 */
	public BaseNumber() {
		// The base is drawn at three quarters of the digits' size; setFontScale keeps that ratio.
		base.setFontScale(.75f);
		bracketed = true;
	}

	/**
	 * Creates a new baseNumber from a double value.
	 * 
	 * @param value
	 *            The value.
	 * @param radix
	 *            The base.
	 * @return The new baseNumber.
	 */
	public static BaseNumber fromDouble(double value, final int radix) {
		final boolean negative = value < 0;
		// At most 8 digits after the separator; the rest is cut off, not rounded. For example 10.5
		// in radix 2 gives "1010,1".
		final int precision = 8;
		long beforeDecimalPoint = (long) Math.floor(Math.abs(value));
		double afterDecimalPoint = Math.abs(value) - beforeDecimalPoint;
		final StringBuilder buffer = new StringBuilder();
		if (beforeDecimalPoint == 0) {
			buffer.append("0");
		}
		while (beforeDecimalPoint > 0) {
			final long digit = beforeDecimalPoint % radix;
			// Digits of ten and above are written as letters; evaluate maps only A to H, to the
			// values 10 to 17.
			final String output = digit < 10 ? Long.valueOf(digit).toString()
					: String.valueOf((char) (digit + 65 - 10));
			buffer.insert(0, output);
			beforeDecimalPoint = (long) Math.floor(beforeDecimalPoint / (double) radix);
		}
		if (afterDecimalPoint > 0) {
			buffer.append(",");
		}
		int pos = 0;
		while (pos < precision && afterDecimalPoint > 0) {
			afterDecimalPoint *= radix;
			final long digit = (long) Math.floor(afterDecimalPoint);
			final String output = digit < 10 ? Long.valueOf(digit).toString()
					: String.valueOf((char) (digit + 65 - 10));
			buffer.append(output);
			afterDecimalPoint -= digit;
			pos++;
		}
		if (negative) {
			buffer.insert(0, "-");
		}
		final BaseNumber result = new BaseNumber();
		result.base.setNumber(radix);
		result.digits.setText(buffer.toString());
		return result;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public double evaluate() {
		int sign = 1;
		// Any minus sign anywhere makes the value negative; all of them are removed before the
		// digits are read.
		if (digits.text.contains("-")) {
			sign = -1;
		}
		final String unsignedDigits = digits.text.replace("-", "");
		int offset = unsignedDigits.indexOf(44);
		if (offset < 0) {
			offset = unsignedDigits.indexOf(46);
		}
		// decimalPos is the power of the base for the first digit: one less than the count of
		// digits before the separator, or than all digits when there is none. For example "1F" in
		// base 16 gives 1·16 + 15 = 31.
		offset = (offset < 0 ? unsignedDigits.length() : offset) - 1;
		final double decimalPos = offset;
		final String value = unsignedDigits.replace(",", "").replace(".", "");
		double result = 0;
		int pos = 0;
		while (pos < value.length()) {
			final String currentDigit = value.substring(pos, pos + 1).toUpperCase();
			int digitValue;
			if (currentDigit.compareTo("0") >= 0 && currentDigit.compareTo("9") <= 0) {
				digitValue = Integer.valueOf(currentDigit);
			} else {
				// Letters stand for the digits from 10 upwards
				final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H"};
				// Any other character counts as 0.
				digitValue = 0;
				for (int letter = 0; letter < letters.length; letter++) {
					if (currentDigit.equals(letters[letter])) {
						digitValue = letter + 10;
					}
				}
			}
			// Fehler
			if (digitValue >= base.evaluate()) {
				throw new EvaluationException("Ziffer '" + currentDigit + "' ist größer als die Basis '" + base
						+ "' zulässt!");
			}
			// The power drops by one per position, so digits after the separator get negative
			// powers.
			final double currDigitValue = digitValue * Math.pow(base.evaluate(), decimalPos - pos);
			result += currDigitValue;
			pos++;
		}
		return scale * sign * result;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void setFontScale(final float scale) {
		digits.setFontScale(scale);
		base.setFontScale(.75f * scale);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void draw(final Canvas canvas, final int x, final int y) {
		super.setPosition(x, y);
		// Digits are upper-cased before drawing.
		digits.setText(digits.getText().toUpperCase());
		int offset = 0;
		final TextElement bracketLeft = new TextElement("(", getHeight() - 2);
		if (needsParentheses()) {
			// Clamped at 0 so the bracket is never drawn above the top edge.
			int offY = 0 + getBaseline() - bracketLeft.getBaseline();
			if (offY < 0) {
				offY = 0;
			}
			bracketLeft.draw(canvas, x + offset, y + offY);
			offset = offset + bracketLeft.getWidth();
		}
		digits.draw(canvas, x + offset, y + 0);
		offset = offset + digits.getWidth();
		if (needsParentheses()) {
			final TextElement bracketRight = new TextElement(")", getHeight() - 2);
			int offY = 0 + getBaseline() - bracketRight.getBaseline();
			if (offY < 0) {
				offY = 0;
			}
			bracketRight.draw(canvas, x + offset, y + offY);
			offset += bracketRight.getWidth();
		}
		int valueOffsetY = getBaseline();
		// The base sits at the baseline unless that would run past the digits' height; then it is
		// moved up.
		if (base.getHeight() + valueOffsetY > getHeight()) {
			valueOffsetY = getHeight() - base.getHeight() + 2;
		}
		base.draw(canvas, x + offset, y + valueOffsetY);
	}

	/**
	 * Checks if the point (x,y) is contained in this element. If the element
	 * contains the point, the element (or derived class) is returned, if not
	 * then null is returned.
	 * 
	 * @param x
	 *            The x coordinate.
	 * @param y
	 *            The y coordinate.
	 * @return this, if inside, null otherwise.
	 */
	@Override
	public ExpressionNode hitTest(final int x, final int y) {
		if (!contains2(x, y)) {
			return null;
		}
		// Only the digits are hit-tested on their own; a touch on the base or the brackets returns
		// this.
		final ExpressionNode fromDigits = digits.hitTest(x, y);
		if (fromDigits != null) {
			return fromDigits;
		}
		return this;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void setText(final String text) {
		digits.setText(text);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int getHeight() {
		// Height comes from the digits alone; the smaller base is not counted.
		return digits.getHeight();
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public String getText() {
		return digits.getText();
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int getWidth() {
		int width = base.getWidth();
		width += digits.getWidth();
		if (needsParentheses()) {
			final TextElement bracket = new TextElement("(");
			// Counts both brackets, matching draw only when needsParentheses is true.
			width += bracket.getWidth() * 2;
		}
		return width;
	}

	@Override
	public String toString() {
		// For example "(1010)2".
		return "(" + digits.toString() + ")" + base.toString();
	}

	/**
	 * Saved as the base, then the digits.
	 */
	@Override
	public String serialize() {
		return openTag("bn") + base.serialize() + digits.serialize() + "</bn>\n";
	}

}
