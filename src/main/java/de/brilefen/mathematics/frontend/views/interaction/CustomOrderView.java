package de.brilefen.mathematics.frontend.views.interaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import de.brilefen.mathematics.R;
import unnamed.Item;
import unnamed.ItemListener;
import unnamed.ItemSource;
import unnamed.TouchListener;

/**
 * Implements a list that can display and reorder items. To reorder, items can be dragged into another position.
 * The view scales in height to display all items. The user has to pass an ItemSource and an ItemListener.
 */
public class CustomOrderView extends View{
	
	private int textBaseline = 0;
	private int viewWidth = 0;
	private int currentPosition = 0;
	private int startPosition = -1;
	private int selectedPosition = -1;
	private float touchOffset = 0;
	/**
	 * Row height in dp. drawItems keeps currentPosition in dp and converts at draw time, while
	 * indexAt compares against pixels.
	 */
	private final int entrySize = 20;
	private Paint p;
	private ItemSource orderList = null;
	private ItemListener callback = null;
	
	public CustomOrderView(Context context) {
		super(context);
		initialize();
	}

	public CustomOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public CustomOrderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initialize();
	}

	/**
	 * Truncates toward zero. For example, 20 dp at density 1.5 gives 30 px, and 14 dp at density
	 * 1.33 gives 18 px (18.62 truncated).
	 */
	public int dpToPx(int sizeInDp) {
		int value = 0;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		value = (int) (sizeInDp *metrics.density);
		return value;
	}
	
	public void setOrderList(ItemSource orderList) {
		this.orderList = orderList;
	}
	
	public void setCallback(ItemListener callback) {
		this.callback = callback;
	}

	/*
	 * Accessors used by the touch listener.
	 */
	public static int getViewWidth(CustomOrderView view) {
		return view.viewWidth;
	}

	public static int indexAt(CustomOrderView view, float y, boolean clip) {
		return view.indexAt(y, clip);
	}

	public static void setTouchOffset(CustomOrderView view, float touchOffset) {
		view.touchOffset = touchOffset;
	}

	public static void setSelectedPosition(CustomOrderView view, int selectedPosition) {
		view.selectedPosition = selectedPosition;
	}

	public static int getSelectedPosition(CustomOrderView view) {
		return view.selectedPosition;
	}

	public static void setStartPosition(CustomOrderView view, int startPosition) {
		view.startPosition = startPosition;
	}

	public static ItemListener getCallback(CustomOrderView view) {
		return view.callback;
	}

	public static ItemSource getOrderList(CustomOrderView view) {
		return view.orderList;
	}
	
	/**
	 * get the index of the currently selected entry
	 * @param y the current touch position
	 * @param clip if this flag is set, the index is kept in a valid range
	 * @return an integer representing the index of the selected item
	 */
	private int indexAt(float y, boolean clip) {
		// With clip set, a touch above the view maps to the first entry.
		if ((y < 0) && clip)
			return 0;
		
		// This overwrites the shared currentPosition with a pixel value, so onDraw must reset it
		// to 0 before drawing.
		currentPosition = 0;
		
		if (orderList != null) {
			List<Integer> indexes = new ArrayList<Integer>();
			// indexOf returns the first match, so items that are equal by equals() all report the
			// index of the first one.
			for (Item i : (List<Item>) orderList.getItems()) {
				indexes.add(orderList.getItems().indexOf(i));
			}
			for (int j : indexes) {
				if (y >= getPaddingTop() + currentPosition && y < getPaddingTop() + currentPosition + dpToPx(entrySize))
					return j;
				currentPosition += dpToPx(entrySize);
			}
		
			// An empty list still reserves one row, matching the Math.max(1, ...) in
			// contentHeight.
			if (indexes.size() == 0) {
				currentPosition += dpToPx(entrySize);
			}
		}
		
		// Below the last row the last index is returned. For an empty list this is -1.
		if (clip) {
			return orderList.getItems().size() - 1;
		}
		
		// Without clip, a position outside every row yields -1.
		return -1;
	}

	/**
	 * Paints the items depending on the current position within the List,
	 * the dragging status and the selection status.
	 * Will skip any selected item, since they are handled by {@link CustomOrderView#onDraw(Canvas)} separately.
	 * The dragged item will therefore be painted on top of the other items due to its draw order.
	 * @param canvas The Canvas used to paint the Entries
	 */
	private void drawItems(Canvas canvas) {
		// orderList must be set before the first draw, since it is read here without a null check.
		int shift;
		int sPos;
		
		List<Item> tmpOrderList = new ArrayList<Item>();
		for (Item i : (List<Item>) orderList.getItems()) {
			tmpOrderList.add(i);
		}
			
		
		sPos = 0;
		for (Item s : tmpOrderList) {
			shift = 0;
			// The dragged entry is skipped here so that onDraw can paint it last, on top of the
			// rest.
			if (selectedPosition != sPos) {
				// Entries after the selection up to the drag start move up one row. For example,
				// with selectedPosition 1 and startPosition 3, entries 2 and 3 shift by -20 dp.
				if ((startPosition != -1) && (selectedPosition < sPos) && (startPosition >= sPos)) {
					shift = -entrySize;
				}
				// Entries from the drag start up to before the selection move down one row, making
				// room for the dragged entry.
				if ((startPosition != -1) && (selectedPosition > sPos) && (startPosition <= sPos)) {
					shift = entrySize;
				}
				NinePatchDrawable d = (NinePatchDrawable)getResources().getDrawable(R.drawable.ninepatch_black);
				// Bounds are in dp and converted here. Ending at entrySize - 1 leaves a 1 dp gap
				// between rows.
				d.setBounds(0, dpToPx(currentPosition + shift),
							viewWidth, dpToPx(currentPosition + shift + entrySize - 1));
				d.draw(canvas);
				String item = s.toString();
				int x = getPaddingLeft() + viewWidth / 2 - ((int)p.measureText(s.toString()) / 2);
				// textBaseline holds the negative ascent, so subtracting it moves the baseline
				// below the row top. It is only set in measureHeight.
				int y = getPaddingTop() - textBaseline + dpToPx(shift + currentPosition);
				canvas.drawText(item,  x, y, p);
			}
			currentPosition += entrySize;
			sPos ++;
		}
		// An empty list advances by one blank row, keeping the drawn height equal to
		// contentHeight.
		if (tmpOrderList.size() == 0) {
			currentPosition += entrySize;
		}
	}
	
	/**
	 * Sets up various fields to paint text, set colors and the Paint font size
	 */
	private void initialize() {
		p = new Paint();
		p.setAntiAlias(true);
		p.setTextSize(dpToPx(14));
		p.setColor(getResources().getColor(R.color.autoFill));
		setOnTouchListener(new TouchListener(this));
	}
	
	/**
	 * Retrieve the calculated content height for this view in pixel
	 * @return The height of the content within the view, which is the entrySize times the number of Entries
	 */
	private int contentHeight() {
		// The height is at least one row and excludes padding. For example, 0 items give 20 dp,
		// and 3 items at density 2 give 120 px.
		int h = 0;
		if (orderList != null)
			h += dpToPx(Math.max(1, orderList.getItems().size()) * entrySize);
		return h;
	}
	
	/**
	 * Calculate the height needed to display the view depending on the measurespecs.
	 * @param spec The given MeasureSpec for this view.
	 * @return The height this view needs to display it's content
	 */
	private int measureHeight(int spec) {
		int specMode = MeasureSpec.getMode(spec); 
		int specSize = MeasureSpec.getSize(spec);
		int result = 0;

		// Cached here for drawItems, so text placement depends on a measure pass having run first.
		textBaseline = (int)p.ascent();

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = contentHeight();
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	/**
	 * Calculate the width this view needs depending on the measurespecs and the calculated display width
	 * @param spec The given MeasureSpec for this view.
	 * @return The width this view needs to display it's content
	 */
	private int measureWidth(int spec) {
		int specMode = MeasureSpec.getMode(spec); 
		int specSize = MeasureSpec.getSize(spec);
		int result = 0;

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Without an exact width the view asks for 300 dp, capped by an AT_MOST limit.
			result = dpToPx(300);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		
		// Stored for drawing and for the touch listener through getViewWidth.
		viewWidth = result;
		return result;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Reset because indexAt may have left a pixel value here.
		currentPosition = 0;
		drawItems(canvas);
		
		if (selectedPosition != -1) {
			// selectedPosition must be a valid index into the item list while it is not -1.
			Item s = (Item) orderList.getItems().get(selectedPosition);
			int currentWidth = viewWidth;
			float x = getPaddingLeft();
			// The dragged entry is drawn one row above the touch point.
			float y = getPaddingTop() + touchOffset - dpToPx(entrySize);
			
			NinePatchDrawable d = (NinePatchDrawable)getResources().getDrawable(R.drawable.ninepatch_black);
			// Widened by one entry on each side and clamped at 0. For example, with width 300 px,
			// an entry of 40 px and padding 5, left is 0 and right is 380.
			int left = Math.max(0, (int)x - dpToPx(entrySize));
			// Starts 5 dp above the touch row but never above the top edge.
			int top = Math.max(0, (int)y - dpToPx(5));
			d.setBounds(left, top,
						left + currentWidth + dpToPx(2 * entrySize),
						dpToPx(entrySize) + top);
			d.draw(canvas);
			canvas.drawText(s.toString(),
					currentWidth / 2 + left - dpToPx(entrySize),
					dpToPx(entrySize / 2) + top + dpToPx(5), p);
		}
	}

	/**
	 * Measure and display this view if using e.g. a RelativeLayout
	 * @param widthMeasureSpec The given widthMeasureSpec
	 * @param heightMeasureSpec The given heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int desiredWidth = measureWidth(widthMeasureSpec);
		int desiredHeight = measureHeight(heightMeasureSpec);

		setMeasuredDimension(desiredWidth, desiredHeight);
	}
}
