/*
 * Touch handler that lets the user drag items of a CustomOrderView into a new order. A press away
 * from the side edges picks the item under the finger, tells the listener through onItemRemoved,
 * and stops the parent from intercepting touches. Moves track the drag offset and the target slot.
 * A release moves the item within the model's list, notifies the listener, and clears the
 * selection.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import de.brilefen.mathlib.views.interaction.CustomOrderView;

public class OrderViewTouchListener implements View.OnTouchListener
{
  public final CustomOrderView view;

  public OrderViewTouchListener(final CustomOrderView view)
  {
    this.view = view;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // Action 0 is a press. Only presses more than 80 pixels from each side start a drag; e.g. in a
    // 480-wide view, x must lie between 80 and 400, and edge presses return false.
    if (event.getAction() == 0) { // down
      if (event.getX() > 80f &&
                  event.getX() < CustomOrderView.getViewWidth(this.view) - 80)
      {
        // Stops an enclosing parent from taking over the gesture while the drag runs.
        this.view.getParent().requestDisallowInterceptTouchEvent(true);

               // findIndex with false picks the item under the press; -1 means none, yet the press
               // is still consumed.
               CustomOrderView.setSelectedIndex(this.view, CustomOrderView.findIndex(this.view, event.getY(), false));
        if (CustomOrderView.getSelectedIndex(this.view) != -1) {
                  CustomOrderView.setDragOffset(this.view, event.getY());
          if (CustomOrderView.getListener(this.view) != null) {
                      CustomOrderView.getListener(this.view).onItemRemoved((MutableText) CustomOrderView.getModel(this.view).getItems()
                                                                                    .get(CustomOrderView.getSelectedIndex(this.view)));
          }
                   this.view.postInvalidate();
        }
        return true;
      }
    } else if (event.getAction() == 1) { // up
      // A release with no selected item falls through and returns false.
      if (CustomOrderView.getSelectedIndex(this.view) != -1) {
                   // Parent interception is allowed again once the finger lifts.
                   this.view.getParent().requestDisallowInterceptTouchEvent(false);
        // findIndex with true gives the drop slot; -1 leaves the list as it is but still clears
        // the selection.
        int index = CustomOrderView.findIndex(this.view, event.getY(), true);
        if (index != -1) {
          MutableText dragged_item = (MutableText) CustomOrderView.getModel(this.view).getItems().get(CustomOrderView.getSelectedIndex(this.view));
          if (CustomOrderView.getListener(this.view) != null) {
                      // onItemAdded is called before the list changes, and onItemMoved after it with the
                      // old and new index.
                      CustomOrderView.getListener(this.view).onItemAdded((MutableText) CustomOrderView.getModel(this.view).getItems().get(CustomOrderView.getSelectedIndex(this.view)));
          }
          // Remove, then insert at index: with [A,B,C,D], dragging A to index 2 gives [B,C,A,D].
          CustomOrderView.getModel(this.view).getItems().remove(dragged_item);
          CustomOrderView.getModel(this.view).getItems().add(index, dragged_item);
          if (CustomOrderView.getListener(this.view) != null) {
                      CustomOrderView.getListener(this.view).onItemMoved(CustomOrderView.getSelectedIndex(this.view), index);
          }
        }
                // Both indexes reset to -1, so moves and releases are ignored until the next press
                // selects an item.
                CustomOrderView.setSelectedIndex(this.view, -1);
                CustomOrderView.setTargetIndex(this.view, -1);

                 this.view.postInvalidate();
        return true;
      }
    } else if (event.getAction() == 2) { // move
      // Action 2 is a move, handled only while an item is selected; it updates the drag position
      // and the slot the item would drop into.
      if (CustomOrderView.getSelectedIndex(this.view) != -1) {
                CustomOrderView.setDragOffset(this.view, event.getY());
              CustomOrderView.setTargetIndex(this.view, CustomOrderView.findIndex(this.view, event.getY(), true));
                 this.view.postInvalidate();
        return true;
      }
    }
    // Unhandled events return false, so the parent or other handlers can take them.
    return false;
  }
}
