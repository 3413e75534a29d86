/*
 * A Matrix that holds an operation on one or two matrix operands, named by the operation string,
 * rather than cells of its own. evaluateSymbolic computes the resulting matrix, and evaluate gives
 * a plain number for the scalarproduct and length cases. Operands go through resolve first, so a
 * nested OperationMatrix is computed before it is used. getWidth, getHeight, toString and draw
 * each call buildNode, which builds a new bracketed ExpressionNode from the operands on every
 * call.
 */
package unnamed;

import android.graphics.Canvas;

public class OperationMatrix extends Matrix {
     public Matrix leftOperand;
     /**
      * Scalar that add, sub and factor use when rightOperand is null; it starts as the value 0.
      */
     public ExpressionNode defaultOperand = new ValueNode("0");;
     public Matrix rightOperand;
     /**
      * Chosen by exact string match. An unknown name makes evaluateSymbolic return the result of
      * evaluate, which is 0 times scale, and makes buildNode return an empty bracketed node.
      */
     public String operation;
     
     public OperationMatrix() {
    	 // The base size is zero by zero; the size on screen comes from buildNode.
    	 super(0,0);
     }
     
     /**
      * Only an object whose class is exactly OperationMatrix is evaluated, not a subclass.
      * Anything else, including null, is returned as given. If evaluation throws, or its value is
      * not a Matrix, the original m is returned.
      */
     public static Matrix resolve(Matrix m) {
    	 try {
    		 if (m != null && m.getClass() == OperationMatrix.class) {
    			 return (Matrix)((OperationMatrix)m).evaluateSymbolic().getValue();
    		 }
		} catch (Exception e) {}
    	 return m;
     }
     
     @Override
     public double evaluate() {
    	 // Only scalarproduct and length produce a number, e.g. vectors (1,2) and (3,4) give 11
    	 // for scalarproduct. Any other operation, or any exception such as a non-vector operand
    	 // for length, leaves 0. The result is multiplied by the inherited scale.
    	 double v = 0.0;
    	 try {
	    	 if (operation.equals("scalarproduct")) {
	    		 v = VectorMatrix.scalarProduct((Matrix)resolve(leftOperand),(Matrix)resolve(rightOperand));
	    	 } else if (operation.equals("length")) {
	    		 v = ((VectorMatrix)resolve(leftOperand)).evaluate();
	    	 }
    	 } catch (Exception ex) {}

    	 return v*scale;
     }
     
     @Override
     public void setFontScale(float scale) {
    	 super.setFontScale(scale);
    	 
    	 // leftOperand has to be set before this is called, since it is scaled with no null check.
    	 leftOperand.setFontScale(scale);
    	 if (rightOperand != null) {
    		 rightOperand.setFontScale(scale);
    	 }
    	 defaultOperand.setFontScale(scale);
     }
     
     @Override
     public CalcResult evaluateSymbolic() throws NoInverseException, MathException2, InvalidInputException {
         // Starts from evaluate() so that scalarproduct and length, which have no branch below,
         // return their number.
         CalcResult res = new CalcResult(evaluate());
         
	     if (operation.equals("add")) {
	    	 if (rightOperand != null ) {
	    		 res=new CalcResult(add(resolve(leftOperand),resolve(rightOperand)));
	    	 } else {
	    		 // With no right operand, the scalar is the evaluated defaultOperand.
	    		 res=new CalcResult(addScalar(resolve(leftOperand),defaultOperand.evaluate()));
	    	 }
	     } else
	     if (operation.equals("sub")) {
	    	 if (rightOperand != null ) {
	    		 res=new CalcResult(subtract(resolve(leftOperand),resolve(rightOperand)));
	    	 } else {
	    		 res=new CalcResult(subtractScalar(resolve(leftOperand),defaultOperand.evaluate()));
	    	 }
	     } else
	     if (operation.equals("factor")) {
	    	 if (rightOperand != null ) {
	    		 // With a right operand, factor computes a cross product, the same call
	    		 // vectorproduct makes.
	    		 res=new CalcResult(VectorMatrix.crossProduct(resolve(leftOperand),resolve(rightOperand)));
	    	 } else {
	    		 res=new CalcResult(multiplyScalar(resolve(leftOperand),defaultOperand.evaluate()));
	    	 }
	     }  else
    	 if (operation.equals("vectorproduct")) {
    		 res=new CalcResult(VectorMatrix.crossProduct(resolve(leftOperand),resolve(rightOperand)));
    	 } else 
    	 if (operation.equals("componentproduct")) {
    		 res=new CalcResult(VectorMatrix.componentProduct(resolve(leftOperand),resolve(rightOperand)));
    	 } else
    	 if (operation.equals("normal")) {
    		 res=new CalcResult(VectorMatrix.normalize(resolve(leftOperand)));
    	 } else
    	 if (operation.equals("matrixinverse")) {
    		 // resolve runs again on every use, so a nested operand is recomputed each time it
    		 // appears here. A non-square matrix throws NoInverseException.
    		 if (resolve(leftOperand).rows == resolve(leftOperand).cols) {
    			 res=new CalcResult(inverse(resolve(leftOperand)));
    		 } else {
    			 throw new NoInverseException("Matrix muss quadratisch sein!");
    		 }
    	 } else
    	 if (operation.equals("matrixpow2")) {
    		 res=new CalcResult(multiply(resolve(leftOperand),resolve(leftOperand)));
		 } else
    	 if (operation.equals("matrixproduct")) {
    		 // Multiplies only when the left operand's row count equals the right operand's column
    		 // count; otherwise it throws MathException2.
    		 if (resolve(leftOperand).rows == resolve(rightOperand).cols) {
    			 res=new CalcResult(multiply(resolve(leftOperand),resolve(rightOperand)));
    		 } else {
    			 throw new MathException2("Matrix B muss genauso viele Zeilen haben wie Matrix A Spalten hat!");
    		 }
    	 }
         return res;
     }
     
	@Override
	public int getWidth() {
		return buildNode().getWidth();
	}
	@Override
	public int getHeight() {
		return buildNode().getHeight();
	}
	@Override
	public String toString() {
		return buildNode().toString();
	}
	@Override
	public void draw(Canvas canvas, int x, int y) {
		buildNode().draw(canvas, x, y);
	}
	
	/**
	 * The operand objects themselves become children, joined by an operator text element, and the
	 * node gets this matrix's fontScale at the end.
	 */
	public ExpressionNode buildNode() {
		ExpressionNode n = new ExpressionNode();
		n.bracketed = true;
		if (operation.equals("add")) {
			n.children.add(leftOperand);
			n.children.add(new TextElement("+"));
			if (rightOperand != null) {
				n.children.add(rightOperand);
			} else {
				n.children.add(defaultOperand);
			}
		} else if (operation.equals("sub")) {
			n.children.add(leftOperand);
			n.children.add(new TextElement("-"));
			if (rightOperand != null) {
				n.children.add(rightOperand);
			} else {
				n.children.add(defaultOperand);
			}
		} else if (operation.equals("factor")) {
			n.children.add(leftOperand);
			n.children.add(new TextElement("*"));
			// The factor display always shows defaultOperand, whether or not rightOperand is set.
			n.children.add(defaultOperand);
		} else if (operation.equals("scalarproduct")) {
			n.children.add(leftOperand);
			n.children.add(new TextElement("*"));
			if (rightOperand != null) {
				n.children.add(rightOperand);
			}
		} else if (operation.equals("vectorproduct")) {
			n.children.add(leftOperand);
			n.children.add(new TextElement("cross"));
			if (rightOperand != null) {
				n.children.add(rightOperand);
			}
		}  else if (operation.equals("componentproduct")) {
			n.children.add(leftOperand);
			n.children.add(new TextElement("*"));
			if (rightOperand != null) {
				n.children.add(rightOperand);
			}
		} else if (operation.equals("matrixpow2")){
			n.children.add(leftOperand);
			// Squaring and inversion are shown as the left operand followed by a power term of 2
			// or -1, whose parent is set to n here.
			ExpressionNode pow = new PowerTerm("2");
			pow.parent = n;
			n.children.add(pow);
		} else if (operation.equals("matrixinverse")){
			n.children.add(leftOperand);
			ExpressionNode pow = new PowerTerm("-1");
			pow.parent = n;
			n.children.add(pow);
		} else if (operation.equals("matrixproduct")){
			n.children.add(leftOperand);
			n.children.add(new TextElement("cross"));
			if (rightOperand != null) {
				n.children.add(rightOperand);
			}
		} else if (operation.equals("length")){
			// length and normal turn the outer brackets off and wrap the operand in a LimitNode or
			// an AbsoluteNode named normal instead.
			n.bracketed = false;
			LimitNode absNode = new LimitNode();
			absNode.appendChild(leftOperand);
			n.children.add(absNode);
		} else if (operation.equals("normal")){
			n.bracketed = false;
			AbsoluteNode fn = new AbsoluteNode("normal");
			fn.argument.appendChild(leftOperand);
			n.children.add(fn);
		} 
		n.setFontScale(fontScale);
		return n;
	}
}
