package unnamed;

import android.support.annotation.NonNull;

/**
 * Class owning a {@link ViewModelStore}
 */
public interface ViewModelStoreOwner {
    /**
     * Returns owned {@link ViewModelStore}
     *
     * @return a {@code ViewModelStore}
     */
    @NonNull
    ViewModelStore getViewModelStore();
}
