/*
 * Models a coefficient times a named function of an inner polynomial. base is the coefficient,
 * exponent is the function's argument and functionName is "ln", "sin" or "cos". derivative applies
 * the chain rule, normalize integrates sin and cos with a linear argument, and getRoots solves
 * only ln. toFunction, toXml and toString render the same shape as a tree, XML and text. copy is
 * deep on base and exponent, so derived results never share polynomials with the original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ElementaryFunction extends LogTerm {
	public String functionName;

	/**
	 * The default is 1·ln, with base holding the single constant one term.
	 */
	public ElementaryFunction() {
		super();
		this.base = new Polynomial();
		try {
			this.base.addTerm(Term.one());
		} catch (MathException e) {
		}
		this.functionName = "ln";
	}

	public ElementaryFunction(String function, Polynomial base, Polynomial expo) {
		super();
		this.functionName = function;
		this.base = base;
		this.exponent = expo;
	}

	@Override
	public Polynomial derivative() {
		// d/dx base·ln(u) = base·u'/u, built as a RationalFunction with u as the denominator.
		// degree is raised by one to count the derivative order.
		if (this.functionName.equals("ln")) {
			RationalFunction f = new RationalFunction();
			f.variable = this.variable;
			f.degree = this.degree + 1;
			f.denominator = this.exponent.copy();
			f.numerator.addAll(this.base);
			f.numerator = f.numerator.multiply(this.exponent.derivative());
			return f;
		} else if (this.functionName.equals("sin")) {
			ProductFunction2 pro = new ProductFunction2();
			pro.variable = this.variable;
			pro.degree = this.degree + 1;
			ElementaryFunction col = new ElementaryFunction();
			col.functionName = "cos";
			col.exponent = this.exponent.copy();
			Polynomial ta = this.base.copy().multiply(this.exponent.derivative());
			pro.left = ta;
			pro.right = col;
			// When the factor is the constant 1, the bare cos is returned instead of a product
			// with 1; col's base is already 1 from the default constructor.
			if (ta.getDegree() == 0 && ta.getTerm(0).toTree().evaluate() == 1) {
				col.variable = pro.variable;
				col.degree = pro.degree;
				return col;
			}
			return pro;
		} else if (this.functionName.equals("cos")) {
			ProductFunction2 pro = new ProductFunction2();
			pro.variable = this.variable;
			pro.degree = this.degree + 1;
			ElementaryFunction col = new ElementaryFunction();
			col.functionName = "sin";
			col.exponent = this.exponent.copy();
			Polynomial minus = new Polynomial();
			minus.addTerm(Term.constant(-1.0d));
			// The extra factor -1 gives d/dx cos(u) = -base·u'·sin(u); for example cos(3x) yields
			// -3 times sin(3x).
			Polynomial ta = this.base.copy().multiply(minus).multiply(this.exponent.derivative());

			pro.left = ta;
			pro.right = col;
			if (ta.getDegree() == 0 && ta.getTerm(0).toTree().evaluate() == 1) {
				col.variable = pro.variable;
				col.degree = pro.degree;
				return col;
			}
			return pro;
		} else {
			throw new ParseException("cant derivate unsupported function: " + this.functionName);
		}
	}

	@Override
	public Polynomial nthDerivative(int a) {
		Polynomial p = this.copy();
		for (int i = 0; i < a; i++) {
			p = p.derivative();
		}
		return p;

	}

	@Override
	public Polynomial negate() {
		// Only the coefficient is negated; the function and its argument stay the same.
		LogTerm copy = this.copy();
		copy.base = copy.base.negate();
		return copy;
	}

	@Override
	public ElementaryFunction copy() {
		ElementaryFunction res = new ElementaryFunction();
		res.variable = this.variable;
		res.degree = this.degree;
		res.normalized = this.normalized;
		res.base = this.base.copy();
		res.functionName = this.functionName;
		res.exponent = this.exponent.copy();
		return res;
	}

	@Override
	public ExpressionNode toFunction() {
		ExpressionNode res = new ExpressionNode();
		String string = this.base.toString();
		// The coefficient is left out when base renders as exactly "f(x) = 1", that is, when it is
		// one.
		if (!string.equals("f(x) = 1"))
			res.addChild(this.base.toFunction());
		
		AbsoluteNode node = new AbsoluteNode(this.functionName);
		node.argument.appendChild(this.exponent.toFunction());
		res.appendChild(node);
		// normalized marks a result of integration, so the integration constant C is appended.
		if (this.normalized) {
			res.appendChild(Term.integrationConstant().toTree());
		}
		return res;
	}

	@Override
	public List getRoots() throws InvalidInputException {
		List res = new ArrayList();

		// ln(u) = 0 exactly when u = 1, so the roots of u − 1 are returned; any other function
		// throws.
		if (this.functionName.equals("ln")) {
			Term minusOne = Term.constant(-1.0d);
			Polynomial p = this.exponent.copy();
			p.addTerm(minusOne);
			res = p.getRoots();
		} else
			throw new InvalidInputException("cant solve '" + this.functionName + "' function");
		return res;
	}

	@Override
	public String toXml() {
		// Output shape: the opening tag from toXmlTag, the coefficient inside a c element, then an
		// f element whose t attribute names the function and whose body is the argument.
		String res = toXmlTag("m");
		String  tag =  "<f t=\""+this.functionName+"\">";
		String tag2 = "";
		tag2 = this.base.toXml();
		res += "<c>" + tag2 + "</c>" + tag + this.exponent.toXml() + "</f></m>\n";
		return res;

	}

	/**
	 * Integrates rather than simplifies, so the result is marked normalized.
	 */
	@Override
	public Polynomial normalize() throws EvalException {
		// Integrates: sin(u) becomes -(base/u')·cos(u) and cos(u) becomes (base/u')·sin(u). This
		// holds only when u' is constant, so arguments above degree 1 are rejected. For example,
		// cos(2x) with base 1 becomes 0.5·sin(2x).
		ElementaryFunction res = new ElementaryFunction();
		res.variable = this.variable;
		if (this.functionName.equals("ln"))
			throw new EvalException("ln-Funktion kann nicht integriert werden");
		else if (this.functionName.equals("sin")) {
			if (this.exponent.getDegree() > 1)
				throw new EvalException("x^a where a>1 is not supported");
			 res = new ElementaryFunction();
			res.functionName = "cos";
			res.exponent = this.exponent.copy();
			res.base = this.base.copy();
			res.base =  res.base.divide(this.exponent.derivative());
			Term mult = Term.constant(-1.0d);
			Polynomial m=new Polynomial();
			m.addTerm(mult);
			res.base= res.base.multiply(m);
		} else if (this.functionName.equals("cos")) {
			if (this.exponent.getDegree() > 1)
				throw new EvalException("x^a where a>1 is not supported");
	    	res = new ElementaryFunction();
			res.functionName = "sin";
			res.exponent = this.exponent.copy();
			res.base = this.base.copy();
			res.base =  res.base.divide(this.exponent.derivative());
		}
		res.normalized = true;
		return res;
	}

	@Override
	public boolean isZero() {
		return this.base.isZero() || this.exponent.isZero();
	}

	@Override
	public String toString() {
		StringBuilder res = new StringBuilder();
		String bas=this.base.toString();
		if (!bas.equals("f(x) = 1"))	
			res.append("("+this.base.toString()+")*");
		res.append(this.functionName.toString()).append("(").append(this.exponent.toString()).append(")");
		return res.toString();
	}

}
