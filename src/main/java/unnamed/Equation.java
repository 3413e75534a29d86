/*
 * Holds an equation as left and right ExpressionNode sides, built either directly through create
 * or by split, which cuts a node's children at each "=" text element. toString joins both sides
 * with " = " and needs both of them set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Equation {
    public ExpressionNode left;
    public ExpressionNode right;

    public Equation() {
    }

    public static Equation create(ExpressionNode expr1, ExpressionNode expr2) {
        Equation result = new Equation();
        result.setLeft(expr1);
        result.setRight(expr2);
        return result;
    }

    /**
     * Splitting "a = b = c" gives blocks a, b, c and the equations a=b and c=b. Each neighbouring
     * pair of blocks becomes one equation, with the sides swapped on odd pairs so that a middle
     * block stays on the right. An input without "=" becomes "expr = 0", and a trailing "=" yields
     * an empty right block.
     */
    public static List split(ExpressionNode src) {
        List result = new ArrayList();
        List blocks = new ArrayList();

        // Cut the node sequence into blocks at every "=" sign
        ExpressionNode curBlock = new ExpressionNode();
        blocks.add(curBlock);

        for (ExpressionNode node : (List<ExpressionNode>) src.children) {
            // Only a TextElement whose text is exactly "=" splits; any other node, including other
            // text, goes into the current block.
            if (node.getClass() == TextElement.class && node.text.equals("=")) {
                curBlock = new ExpressionNode();
                blocks.add(curBlock);
            } else {
                curBlock.appendChild(node);
            }
        }

        // Without any "=" the expression is compared against zero
        if (blocks.size() == 1) {
            ExpressionNode zeroNode = new ExpressionNode();
            zeroNode.appendChild(new ValueNode("0"));
            blocks.add(zeroNode);
        }

        for (int i=0; i < blocks.size()-1; i++) {
            Equation equation = new Equation();
            ExpressionNode cur = (ExpressionNode)blocks.get(i);
            ExpressionNode next = (ExpressionNode)blocks.get(i+1);
            if (i % 2 == 0) {
                equation.setLeft(cur);
                equation.setRight(next);
            } else {
                equation.setLeft(next);
                equation.setRight(cur);
            }
            result.add(equation);
        }

        return result;
    }

    public ExpressionNode getLeft() {
        return this.left;
    }

    public void setLeft(ExpressionNode left) {
        this.left = left;
    }

    public ExpressionNode getRight() {
        return this.right;
    }

    public void setRight(ExpressionNode right) {
        this.right = right;
    }

    @Override
    public String toString() {
        return this.left.toString() + " = " + this.right.toString();
    }
}
