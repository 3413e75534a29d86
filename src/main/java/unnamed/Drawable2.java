/*
 * Contract for anything that paints itself onto an Android Canvas at a given top-left position.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * Something that draws itself with its top-left corner at (x, y).
 */
public interface Drawable2 {
    void draw(Canvas canvas, int x, int y);
}
