/*
 * Base for fragments hosted in a SimpleFragmentActivity. On attach it keeps the activity and its
 * MathWorkspace, refetches the workspace on start if it is missing, and saves it to file on stop.
 * Subclasses use replaceFragment and openActivity to navigate.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

public class BaseFragment extends Fragment {

    public SimpleFragmentActivity activity;

    public MathWorkspace storage;

    public OptionWriter listener;

    public void setListener(OptionWriter listener) {
        this.listener = listener;
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.detailFragment, fragment);
        fragmentTransaction.commit();
    }

    public void openActivity(Class _class) {
        Intent intent = new Intent(activity, _class);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out);
    }

    @Override
    public void onAttach(Activity act) {
        // The cast throws ClassCastException if the host is any other kind of activity.
        SimpleFragmentActivity simpleFragmentActivity = (SimpleFragmentActivity) act;
        this.activity = simpleFragmentActivity;
        storage = MathWorkspace.getInstance(activity);
        super.onAttach(act);
    }

    @Override
    public void onStart() {
        super.onStart();
        // instanceof is false for null, so this refetches only when storage was never set.
        if (!(storage instanceof MathWorkspace))
            storage = MathWorkspace.getInstance(activity);
    }

    @Override
    public void onStop() {
        // A null storage is skipped rather than saved.
        if (storage instanceof MathWorkspace)
            storage.saveToFile(activity);
        super.onStop();
    }
}
