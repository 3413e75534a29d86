/*
 * Only onMenuShow does anything. It sets the shared editor's root to the formula from the owner's
 * function selector and navigates to TransformEquationEditorActivity, while the hide and item
 * callbacks are empty.
 */
package unnamed;

import de.brilefen.mathematics.gui.activity.equation.TransformEquationEditorActivity;
import de.brilefen.mathlib.views.display.MathView;

public class TransformEquationListener implements MathViewCallback2
{
	public final ExpressionFragment2 owner;

	public TransformEquationListener(ExpressionFragment2 owner)
	{
		this.owner = owner;
	}

	public void onMenuHide(MathView view)
	{
	}

	public void onMenuItem(ExpressionNode expression, MathView view)
	{
	}

	public void onMenuShow(MathView view)
	{
		AppState.getInstance().getEditor().setRoot(owner.functionSelector.toFormula());
		ExpressionFragment2.navigateTo(owner, TransformEquationEditorActivity.class);
	}
}
