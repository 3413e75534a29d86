/*
 * Forwards each click to the expression list fragment's applyDerivative; the clicked view itself
 * is not used.
 */
package unnamed;

import android.view.View;

public class ResultClickListener3 implements View.OnClickListener {

    public final ExpressionListFragment presenter;

    public ResultClickListener3(ExpressionListFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(final View view) {
        presenter.applyDerivative();
    }

}
