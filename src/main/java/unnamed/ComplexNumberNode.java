/*
 * Holds a Complex value and shows it as a math-layout node in one of two modes. setValue puts
 * numbers into the child ValueNodes and picks the sign element. In cartesian mode these are the
 * real and imaginary parts; otherwise they are the modulus and the absolute argument. In cartesian
 * mode draw and the size methods lay the pieces out by hand; in the other mode they use
 * ExpressionNode's layout of the children added in the constructor. toString, getComplex, evaluate
 * and serialize all read the stored complex, whichever mode is shown.
 */
package unnamed;

import android.graphics.Canvas;

public class ComplexNumberNode extends ExpressionNode {
	
	public Complex complex;
	public ValueNode realPart;
	public TextElement plusSign;
	public ValueNode imagPart;
	public ValueNode imagUnit;
	public TextElement eUnit;
	public PowerTerm group;
	public TextElement parenthesis;
	public ComplexMode mode;
	
	public ComplexNumberNode() {
		this.realPart = new ValueNode();
		this.plusSign = new TextElement("+");
		this.imagPart = new ValueNode();
		this.imagUnit = new ValueNode("i");
		this.group = new PowerTerm();
		this.eUnit = new TextElement("e");
		this.parenthesis = new TextElement("(", 12);
		
		this.setValue(new Complex());
		this.mode = ComplexMode.COMPLEX_CARTESIAN;
		ComplexDisplayMode displayMode = ComplexDisplayMode.COMPLEX_NUMERIC;
		this.bracketed = true;
		this.appendChild(this.realPart);
		this.appendChild(this.eUnit);
		this.group.appendChild(this.plusSign);
		this.group.appendChild(this.imagUnit);
		this.group.appendChild(this.imagPart);
		this.appendChild(this.group);
	}
	
	@Override
	public double evaluate() {
		// Returns the modulus, sqrt(real² + imag²); for 3 + 4i this is sqrt(9 + 16) = 5.
		return Math.sqrt(Math.pow(this.complex.real, 2) + Math.pow(this.complex.imag, 2));
	}
	
	@Override
	public void setFontScale(float scale) {
		super.setFontScale(scale);
		this.realPart.setFontScale(scale);
		this.imagPart.setFontScale(scale);
		this.plusSign.setFontScale(scale);
		this.imagUnit.setFontScale(scale);
		this.group.setFontScale(scale);
		this.eUnit.setFontScale(scale);
	}
	
	public void setValue(Complex complex) {
		if (this.mode == ComplexMode.COMPLEX_CARTESIAN) {
			this.realPart.setNumber(complex.real);
			// Only the magnitude goes to imagPart and the sign goes to plusSign, so for 1 - 2i
			// imagPart shows 2 and plusSign shows "-".
			this.imagPart.setNumber(Math.abs(complex.imag));
			this.plusSign = new TextElement(complex.imag < 0.0D ? "-" : "+");
			this.setFontScale(this.realPart.fontScale);
		} else {
			// realPart shows the modulus and imagPart the absolute argument, and plusSign again
			// carries the argument's sign.
			this.realPart.setNumber(complex.abs());
			this.imagPart.setNumber(Math.abs(complex.arg()));
			this.plusSign = new TextElement(complex.arg() < 0.0D ? "-" : "+");
			this.plusSign.setFontScale(this.realPart.fontScale);
		}
		
		// Stored after the children are updated; toString, serialize and evaluate read this field,
		// not the displayed parts.
		this.complex = complex;
	}
	
	@Override
	public void draw(Canvas canvas, int x, int y) {
		super.setPosition(x, y);
		if (this.mode == ComplexMode.COMPLEX_CARTESIAN) {
			int offset = 0;
			// The bracket is rebuilt at the node's current height, which in this mode is the real
			// part's height, so it spans the numbers.
			this.parenthesis = new TextElement("(", this.getHeight());
			this.parenthesis.draw(canvas, x + offset, y);
			offset += this.parenthesis.getWidth();
			this.realPart.draw(canvas, x + offset, y);
			offset += this.realPart.getWidth();
			// The sign is centred vertically: with a height of 40 and a sign 10 high, it is drawn
			// at y + 15.
			this.plusSign.draw(canvas, x + offset, y + this.getHeight() / 2 - this.plusSign.getHeight() / 2);
			offset += this.plusSign.getWidth();
			this.imagPart.draw(canvas, x + offset, y);
			offset += this.imagPart.getWidth();
			this.imagUnit.draw(canvas, x + offset, y);
			offset += this.imagUnit.getWidth();
			this.parenthesis = new TextElement(")", this.getHeight());
			this.parenthesis.draw(canvas, x + offset, y);
		} else {
			// The other mode draws the children appended in the constructor through
			// ExpressionNode.
			super.draw(canvas, x, y);
		} 
		
	}
	
	@Override
	public int getHeight() {
		return this.mode == ComplexMode.COMPLEX_CARTESIAN ? this.realPart.getHeight() : super.getHeight();
	}
	
	@Override
	public int getBaseline() {
		return this.mode == ComplexMode.COMPLEX_CARTESIAN ? this.realPart.getBaseline() : super.getBaseline();
	}
	
	@Override
	public int getWidth() {
		if (this.mode == ComplexMode.COMPLEX_CARTESIAN) {
			// Adds up the pieces drawn left to right above, counting one parenthesis width for
			// each of the two brackets.
			return this.realPart.getWidth() + this.plusSign.getWidth() + this.imagPart.getWidth() + this.imagUnit.getWidth() + this.parenthesis.getWidth() * 2;
		} else {
			return super.getWidth();
		}
	}
	
	@Override
	public String toString() {
		return this.complex.toString();
	}
	
	public Complex getComplex() {
		return this.complex;
	}

	/** Saved with its real and imaginary part; the polar mode as tag "cxp". */
	@Override
	public String serialize() {
		String tag = this.mode == ComplexMode.COMPLEX_POLAR ? "cxp" : "cx";
		return openTag(tag) + new ValueNode(Double.toString(this.complex.real)).serialize()
				+ new ValueNode(Double.toString(this.complex.imag)).serialize() + "</" + tag + ">\n";
	}
}
