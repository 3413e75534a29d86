/*
 * Factory contract that returns a non-null ViewModelBase for a requested class.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ViewModelFactory {
    @NonNull
    ViewModelBase create(@NonNull Class modelClass);
}
