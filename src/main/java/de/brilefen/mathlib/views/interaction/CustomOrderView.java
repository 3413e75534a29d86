package de.brilefen.mathlib.views.interaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.ItemListener;
import unnamed.MutableText;
import unnamed.OrderViewTouchListener;
import unnamed.TermCollection;

/**
 * Provides an interactive view that allows reordering of {@link MutableText} objects.
 */
public class CustomOrderView extends View {
	
	private int textAscent = 0;
	private TermCollection model;
	private float dragOffset = 0;
	private int viewWidth = 0;
	
	private int contentY = 0; // y location the next item will be painted
	private int selectedIndex = -1; // selected item
	
	private int targetIndex = -1; // target for the current drag
	
	private ItemListener listener;
	
	private Paint paint;
	
	private Drawable dragDrawable = null;
	
	/**
	 * Creates a new {@link CustomOrderView}.
	 * 
	 * @param context The context this view is currently operating in.
	 */
	public CustomOrderView(Context context) {
		super(context);
		this.initPaint();
	}
	
	/**
	 * Creates a new {@link CustomOrderView}.
	 * 
	 * @param context The context this view is currently operating in.
	 * @param attrs an {@link AttributeSet} specified in XML
	 */
	public CustomOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	/**
	 * Creates a new {@link CustomOrderView}.
	 * 
	 * @param context The context this view is currently operating in.
	 * @param attrs an {@link AttributeSet} specified in XML
	 * @param defStyle a style resource ID
	 */
	public CustomOrderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.initPaint();
	}
	
	// static accessors for the view's drag state
	
	public static float setDragOffset(CustomOrderView view, float dragOffset) {
		view.dragOffset = dragOffset;
		return dragOffset;
	}
	
	public static int getViewWidth(CustomOrderView view) {
		return view.viewWidth;
	}
	
	public static int findIndex(CustomOrderView view, float y, boolean returnEdge) {
		return view.indexAt(y, returnEdge);
	}
	
	public static int setSelectedIndex(CustomOrderView view, int selectedIndex) {
		view.selectedIndex = selectedIndex;
		return selectedIndex;
	}
	
	public static int getSelectedIndex(CustomOrderView view) {
		return view.selectedIndex;
	}
	
	public static int setTargetIndex(CustomOrderView view, int targetIndex) {
		view.targetIndex = targetIndex;
		return targetIndex;
	}
	
	public static ItemListener getListener(CustomOrderView view) {
		return view.listener;
	}
	
	public static TermCollection getModel(CustomOrderView view) {
		return view.model;
	}
	
	/**
	 * Converts a value measured in dp to
	 * px depending on the device density.
	 * 
	 * @param dp value in dp
	 * @return value in px
	 */
	protected int toPx(int dp) {
		// Truncates toward zero: 14 dp at density 2.625 is 36.75, giving 36 px.
		return (int)(dp * this.getResources().getDisplayMetrics().density);
	}
	
	/**
	 * Initializes the {@link Paint} object used to
	 * draw on the canvas associated with this view.
	 */
	private void initPaint() {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setTextSize(this.toPx(14));
		// The text color is read from the theme setting once per construction, so a later theme
		// change does not reach an existing view.
		this.paint.setColor(AppState.getInstance().settings.darkTheme ? Color.WHITE : Color.BLACK);
		
		// Every constructor goes through here, so each instance gets a touch listener bound to it.
		this.setOnTouchListener(new OrderViewTouchListener(this));
	}
	
	/**
	 * Sets the currently displayed model.
	 * 
	 * @param model The model used for this {@link CustomOrderView}.
	 */
	public void setModel(TermCollection model) { this.model = model; }
	
	/**
	 * Sets the listener which will be notified about changes of
	 * the currently displayed model.
	 * 
	 * @param listener the listener to notify
	 */
	public void setListener(ItemListener listener) { 
		this.listener = listener; 
	}
	
	/**
	 * Calculate the index currently at the given <code>y</code> position.
	 * 
	 * @param y The position the index should be calculated for.
	 * @param returnEdge <code>true</code> if it should return the first index if <code>y</code> < 0
	 * and the last index if no item is at <code>y</code>, otherwise false
	 * @return The index at <code>y</code>, or <code>-1</code> (or the last index if <code>returnEdge</code>
	 * is set) if no index exists at this position.
	 */
	private int indexAt(float y, boolean returnEdge) {
		// scrolling up?
		if(y < 0 && returnEdge)
			return 0;
				
		// reset content y
		this.contentY = 0;
		
		// Here contentY accumulates pixels, and the test adds paddingTop. Row i therefore covers
		// y from paddingTop + i * 40 dp up to 40 dp more. With zero padding at density 2, y = 85
		// falls in row 1 (80 to 160).
		if(this.model != null) {
			List<Integer> is = new ArrayList<Integer>();
			for(MutableText t : this.model.getItems()) {
				// indexOf gives the first equal item, so items that compare equal all report the
				// index of the earliest one.
				is.add(this.model.getItems().indexOf(t));
			}
			
			for(Integer i  : is) {
				if(y >= this.getPaddingTop() + this.contentY && y < this.getPaddingTop() + this.contentY + this.toPx(40)) {
					return i;
				}
				this.contentY += this.toPx(40);
			}
			// An empty model still takes one row, matching the minimum height in getContentHeight.
			if(is.size() == 0) {
				this.contentY += this.toPx(40);
			}
		}
		
		// No row matched. With an empty model and returnEdge set this also yields -1.
		return returnEdge ? this.model.getItems().size() - 1 : -1;
	}
	
	/**
	 * Loops over all elements and draws every element except the selected one,
	 * shifted to make room for the current drag target.
	 * 
	 * @param canvas The canvas this view is drawn on.
	 */
	private void drawItems(Canvas canvas) {
		// The loop runs over a copy, not over the model's own list.
		List<MutableText> es = new ArrayList<MutableText>();
		for(MutableText t : this.model.getItems()) {
			es.add(t);
		}
		
		int index = 0;
		for(MutableText element : es) {
			// The selected item is skipped here; onDraw draws it last at the drag position.
			if(this.selectedIndex != index){ 
				int offset = 0;
				
				// Dragging down: items after the selected one, up to the target, move up one row
				// to fill its slot. For example, selected 1 and target 3 lift items 2 and 3.
				if(this.targetIndex != -1 && this.selectedIndex < index && this.targetIndex >= index) {
					offset = -40;
				}
				// Dragging up: items from the target up to the one before the selected move down
				// one row. For example, selected 3 and target 1 lower items 1 and 2.
				if(this.targetIndex != -1 && this.selectedIndex > index && this.targetIndex <= index) {
					offset = +40;
				}
				

				
			    // Unlike in indexAt, contentY here counts dp from 0 and is converted per use. A
			    // row spans 39 dp, leaving a 1 dp gap between backgrounds. dragDrawable must be
			    // set through setDragDrawable before the first draw.
			    this.dragDrawable.setBounds(0, this.toPx(contentY + offset), this.viewWidth, this.toPx(contentY + offset + 40 - 1));
			    this.dragDrawable.draw(canvas);
			    
				// The text is centered in viewWidth with its baseline 10 dp into the row.
				// Subtracting the negative ascent pushes the baseline below paddingTop.
				canvas.drawText(element.toString(), 
						this.getPaddingLeft() + this.viewWidth / 2 
						- (int)this.paint.measureText(element.toString()) / 2, 
						this.getPaddingTop() - textAscent + this.toPx(contentY + offset + 10), this.paint);
			}
			
			// This advances even for the skipped selected item, so its slot stays reserved unless
			// items shift into it.
			this.contentY += 40;
			index++;
		}
		if(es.size() == 0) {
			this.contentY += 40;
		}		
	}

	
	public void setDragDrawable(Integer color, Drawable drawable) {
		this.dragDrawable = drawable;
	}

	/**
	 * Calculate the height of the view for the given
	 * height specification {@code heightMeasureSpec}.
	 * 
	 * @param heightMeasureSpec value used as height specifier
	 * @return final height as derived from the {@code heightMeasureSpec} parameter
	 */
	private int measureHeight(int heightMeasureSpec) {
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		
		int height = 0;
 
		// The ascent is cached here for drawItems, so text positions depend on a measure pass
		// having run.
		this.textAscent = (int)this.paint.ascent();
 
		if (specMode == MeasureSpec.EXACTLY) {
			height = specSize;
		} else {
			height = this.getContentHeight();
			if (specMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, specSize);
			}
		}
 
		return height;
	}

	/**
	 * Determines the height of this {@link CustomOrderView}.
	 * 
	 * @return The height the content spans
	 */
	private int getContentHeight() {
		int height = 0;
			
		if(this.model != null) {
			// Padding is not added. For example, 3 items at density 2 give 120 dp, or 240 px. An
			// empty model still gets one 40 dp row.
			height += this.toPx(Math.max(1, model.getItems().size())*40);
		}
	
		return height;
	}
	
	/**
	 * Calculates the width of this view.
	 * 
	 * @param widthMeasureSpec A value measured in px specifying the width of this view
	 */
	private int measureWidth(int widthMeasureSpec) {
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
 
		int width = 0;
 
		if (specMode == MeasureSpec.EXACTLY) {
			width = specSize;
		} else {
			width = this.toPx(300);
			if (specMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, specSize);
			}
		}
 
 		// drawItems and onDraw read this width, so it stays 0 until the first measure.
 		this.viewWidth = width;

		return width;
	}	

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	    // drawItems works in dp offsets from 0, so the counter left over from indexAt or the
	    // previous frame has to be cleared first.
	    this.contentY = 0;
	    
	    // draw items
	    this.drawItems(canvas);
	    
	    // draw selected if it is set
	    if(this.selectedIndex != -1) {
	    	
	    	// selectedIndex must be a valid position in the model while it is set.
	    	MutableText item = this.model.getItems().get(selectedIndex);
			
			int width = this.viewWidth;
			float x = this.getPaddingLeft();
			// dragOffset is the touch y; subtracting 20 dp centers the 40 dp row on it.
			float y = this.getPaddingTop() + this.dragOffset - this.toPx(20);
			
			Drawable drawable = this.dragDrawable;
			
			// keep the dragged item inside the view's top and left edges
			int left = Math.max(0, (int)x - this.toPx(20));
			int top = Math.max(0, (int)y - this.toPx(10));
			
			// The dragged row starts 20 dp left of the padding and is 40 dp wider than viewWidth.
			drawable.setBounds(left, top, left + width + this.toPx(40), top + this.toPx(40));
			drawable.draw(canvas);
				
			// The text is placed by a fixed 20 dp shift rather than by its measured width. Its
			// baseline is 27 dp below the row top.
			canvas.drawText(item.toString(), 
					left + (width / 2) - this.toPx(20), 
					top + this.toPx(20) + this.toPx(7), this.paint);
				
	    }    
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int width = this.measureWidth(widthMeasureSpec);
	    int height = this.measureHeight(heightMeasureSpec); 

	    setMeasuredDimension(width, height); 
	}	
}
