/*
 * A static page. It inflates page_about without attaching it, returns it for the framework to add,
 * and keeps no state or listeners.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.brilefen.mathematics.R;

/**
 * Drawer page 14: tells what the app is and what its pages offer.
 */
public class Page14Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_about, container, false);
    }
}
