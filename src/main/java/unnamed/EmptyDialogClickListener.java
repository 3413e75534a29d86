/*
 * Dialog click listener whose onClick does nothing; the fragment passed to the constructor is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(GraphFragment2 self) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
