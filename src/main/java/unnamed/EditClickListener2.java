/*
 * Forwards each click to the function overview fragment's computeIntegral; the clicked view itself
 * is not used.
 */
package unnamed;

import android.view.View;

public class EditClickListener2 implements View.OnClickListener {

    public final FunctionOverviewFragment presenter;

    public EditClickListener2(FunctionOverviewFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(final View view) {
        presenter.computeIntegral();
    }
}
