/*
 * Draws and evaluates a modular power whose exponent is held in scaler. Every draw, measure and
 * toString call first builds a new ModExpression in which numerator and scaler sit side by side
 * over the same denominator, so the layout always follows the current children. Evaluation works
 * on integers: an exponent of -1 searches a list of candidates for a modular inverse, and any
 * other exponent gives numerator^exponent mod denominator, multiplied by scale.
 */
package unnamed;

import android.graphics.Canvas;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;

public class ScaledExpression extends ModExpression {

	/**
	 * Holds the last scale given to setFontScale, so buildNode can size the node it builds.
	 */
	public float scale2 = 0;

	public PowerTerm scaler = new PowerTerm();

	public final ExpressionNode buildNode() {
		ModExpression newExpression = new ModExpression();
		ExpressionNode combined = new ExpressionNode();

		combined.appendChild(numerator);
		combined.appendChild(scaler);

		newExpression.numerator = combined;
		newExpression.denominator = denominator;

		newExpression.setFontScale(scale2);

		// The exponent is drawn at three quarters of the base size.
		scaler.setFontScale(scale2 * 0.75f);

		return newExpression;
	}

	@Override
	public double evaluate() throws EvaluationException {

		// Formats values as whole numbers for BigInteger, so fractional parts are rounded away.
		DecimalFormat format = new DecimalFormat("0");
		// Looks for the inverse: a candidate c is kept when c·numerator mod denominator is 1,
		// since modPow with exponent 1 only reduces. With numerator 3 and denominator 7, c = 5
		// gives 15 mod 7 = 1, so 5·scale is returned; a candidate of -2 is first shifted to 5. If
		// no candidate fits, the general path runs. Exceptions in this part are not wrapped.
		if(scaler.evaluate() == -1) {
			for(int probe : (List<Integer>) FractionMath.continuedFractionConvergent((int) denominator.evaluate(), (int) numerator.evaluatePlain())) {
				int shiftedBase = probe;
				if(probe < 0) shiftedBase += (int) denominator.evaluate();

				if(ModularMath.modPow(new BigInteger(format.format(shiftedBase * numerator.evaluatePlain())), new BigInteger("1"), new BigInteger(format.format(denominator.evaluate()))).intValue() == 1) {
					return ModularMath.modPow(new BigInteger(format.format(shiftedBase)), new BigInteger("1"), new BigInteger(format.format(denominator.evaluate()))).intValue() * this.scale;
				}
			}
		}
		try {
			// With no modulus the plain numerator value is returned. Otherwise, for example, 3^2
			// mod 7 gives 2, times scale.
			if(denominator.childCount() == 0) {
				return numerator.evaluate();
			} else {
				return (double) ModularMath.modPow(new BigInteger(format.format(numerator.evaluatePlain())), new BigInteger(format.format(scaler.evaluate())), new BigInteger(format.format(denominator.evaluate()))).intValue() * this.scale;
			}
		} catch(Exception e) {
			throw new EvaluationException("");
		}
	}

	@Override
	public void setFontScale(float scale) {
		numerator.setFontScale(scale);
		denominator.setFontScale(scale);
		modSymbol.setFontScale(scale);

		scaler.setFontScale(scale * 0.75f);

		scale2 = scale;
	}

	@Override
	public void draw(Canvas canvas, int startX, int bottomY) {
		buildNode().draw(canvas, startX, bottomY);
	}

	@Override
	public int getHeight() {
		return buildNode().getHeight();
	}

	@Override
	public int getBaseline() {
		return buildNode().getBaseline();
	}

	@Override
	public int getWidth() {
		return buildNode().getWidth();
	}

	@Override
	public String toString() {
		return buildNode().toString();
	}

	/**
	 * Replaces whatever the exponent held with the single given node.
	 */
	public void setExponent(ExpressionNode newExpression) {
		scaler.clear();
		scaler.appendChild(newExpression);
	}
}
