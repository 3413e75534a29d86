/*
 * Class restricted to library-group use; it declares no fields.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MapHolder {
    public MapHolder() {
        new HashMap<>();
    }
}
