/*
 * Links one MathView's menu events to an ExpressionFragment for a fixed expression index. Showing
 * the menu selects that expression; choosing an item also shows the expression table, moves the
 * cursor to the chosen node, sets the entry flags and updates the display; hiding does nothing.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathlib.views.display.MathView;

public class MathViewListener2 implements MathViewCallback2 {
	public final ExpressionFragment owner;
	public final int expressionIndex;

	public MathViewListener2(ExpressionFragment owner, int expressionIndex) {
		this.owner = owner;
		this.expressionIndex = expressionIndex;
	}

	@Override
	public void onMenuShow(MathView source) {
		ExpressionFragment.selectExpression(this.owner, this.expressionIndex);
	}

	@Override
	public void onMenuItem(ExpressionNode expression, MathView source) {
		ExpressionFragment.selectExpression(this.owner, this.expressionIndex);
		this.owner.expressionTable.setVisibility(View.VISIBLE);
		ExpressionFragment.getCurrentExpression(this.owner).moveCursorTo(expression);
		
		ExpressionNode node = ExpressionFragment.getCurrentExpression(this.owner).getFocus();
		// Both flags need the focus to be exactly a ValueNode (the class comparison excludes
		// subclasses): one for a leading letter, one for numeric text. A null focus clears both.
		this.owner.variableEntered = node != null && node.getClass() == ValueNode.class && node.startsWithLetter();
		this.owner.numberEntered = node != null && node.getClass() == ValueNode.class && node.isNumericText();
		ExpressionFragment.updateDisplay(this.owner);
	}

	@Override
	public void onMenuHide(MathView source) {
	}
}
