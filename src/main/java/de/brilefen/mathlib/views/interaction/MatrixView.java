package de.brilefen.mathlib.views.interaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.Matrix;
import unnamed.PairConsumer;
import unnamed.TextElement;

/**
 * Provides an interactive view that displays a {@link Matrix} and allows
 * selecting one of its cells.
 */
public class MatrixView extends View implements View.OnTouchListener {
	
	private Paint paint;
	
	private Matrix matrix = null;
	private TextElement parenElement;
	
	private int selectedRow = 0;
	private int selectedCol = 0;
	
	private PairConsumer selectionListener;
	
	public MatrixView(Context context) {
		super(context);
		this.initPaint();
	}
	
	public MatrixView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	public MatrixView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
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
 
		if (specMode == MeasureSpec.EXACTLY) {
			height = specSize;
		} else {
			height = this.matrix != null ? this.matrix.getHeight() : 200;
			
			height += this.getPaddingTop() + this.getPaddingBottom(); 
			if (specMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, specSize);
			}
		}
 
		return height;
	}
	
	/**
	 * Initializes the {@link Paint} object used to
	 * draw on the canvas associated with this view.
	 */
	private void initPaint() {
		// The padding is 5 raw pixels, not dp. Because this runs after the super constructor, it
		// replaces any padding given in XML.
		setPadding(5, 5, 5, 5);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStrokeWidth(1);
		// Fully opaque fill for the selection rectangle.
		this.paint.setColor(0xffaaccff);
		
		this.setOnTouchListener(this);
	}

	/**
	 * Needs a matrix and a selection inside its bounds.
	 */
	public void setSelectedValue(double value) {
		this.matrix.cells[this.selectedRow][this.selectedCol].setNumber(value);
		
		invalidate();
	}
	
	/**
	 * The listener is called even when the cell is unchanged, and before the redraw.
	 */
	public void selectCell(int row, int col) {
		this.selectedRow = row;
		this.selectedCol = col;
		if(this.selectionListener != null) {
			this.selectionListener.accept(row, col);
		}
		invalidate();
	}
	
	/**
	 * Sets the listener which will be called when a cell is selected.
	 * 
	 * @param listener the listener to notify
	 */
	public void setSelectionListener(PairConsumer listener) { 
		this.selectionListener = listener; 
	}
	
	/**
	 * Sets the currently displayed model.
	 * 
	 * @param matrix The model used for this {@link MatrixView}.
	 */
	public void setMatrix(Matrix matrix) { 
		this.matrix = matrix;
		// A smaller matrix may not contain the old selection.
		if(matrix != null && (this.selectedRow >= matrix.rows || this.selectedCol >= matrix.cols)) {
			this.selectedRow = 0;
			this.selectedCol = 0;
		}
		
		this.updateScale();
		
		invalidate();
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
			width = this.matrix != null ? this.matrix.getWidth() : 200;
			
			width += this.getPaddingLeft() + this.getPaddingRight(); 
			
			if (specMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, specSize);
			}
		}
 	
		return width;
	}	
	
	/**
	 * Moving before the first column wraps to the last one.
	 */
	public void moveColUp() {
		this.selectedCol--;
		if(this.selectedCol < 0) this.selectedCol = this.matrix.cols - 1;
		this.invalidate();
	}
	
	public void moveColDown() {
		this.selectedCol++;
		if(this.selectedCol >= this.matrix.cols) this.selectedCol = 0;
		this.invalidate();
	}
	
	public void moveRowUp() {
		this.selectedRow--;
		if(this.selectedRow < 0) this.selectedRow = this.matrix.rows - 1;
		this.invalidate();
	}
	
	/**
	 * Stepping past the last row wraps to row 0 of the next column, which itself wraps. In a 2 by
	 * 2 matrix the order is (0,0), (1,0), (0,1), (1,1), then (0,0).
	 */
	public void moveRowDown() {
		this.selectedRow++;
		if(this.selectedRow >= this.matrix.rows) {
			this.selectedRow = 0;
			this.moveColDown();
		}
		this.invalidate();
	}
	
	private void updateScale() {
		// Cells are scaled to 1.75 times the density, e.g. 3.5 at density 2. This runs before any
		// size is read, so measure and draw agree.
		if(this.matrix != null) this.matrix.setFontScale(this.getResources().getDisplayMetrics().density * 1.75f);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(this.matrix == null) 
			return;
		
		this.updateScale();
		
		// Any exception ends the frame where it occurred, possibly after the highlight but before
		// the matrix.
		try {
			// The parenthesis is built 2 px shorter than the matrix; its width is where the first
			// cell begins.
			this.parenElement = new TextElement("(", this.matrix.getHeight() -2);
			
			// elements already scaled
			int x = this.parenElement.getElementWidth();
			// In this view the row index advances along x and the column index along y; onTouch
			// uses the same layout.
			for(int i = 0; i < this.selectedRow; i++) {
				x += this.matrix.rowWidth(i) + this.matrix.colSpacing;
			}
			
			int y = 0;
			for(int i = 0; i < this.selectedCol; i++) {
				y += this.matrix.columnHeight(i) + this.matrix.rowSpacing;
			}
			
			Rect rect = new Rect(getPaddingLeft() + x, getPaddingTop() + y,
					getPaddingLeft() + x + this.matrix.rowWidth(this.selectedRow), 
					getPaddingTop() + y + this.matrix.columnHeight(this.selectedCol));
			
			// The highlight goes first so the matrix draws over it.
			canvas.drawRect(rect, this.paint);
			
			this.matrix.draw(canvas, this.getPaddingLeft(), this.getPaddingTop());
		} catch(Exception e) {
			
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.updateScale();
		
	    int width = this.measureWidth(widthMeasureSpec);
	    int height = this.measureHeight(heightMeasureSpec); 

	    setMeasuredDimension(width, height); 
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {		
		
		// Only ACTION_DOWN selects a cell. A touch over the opening parenthesis or outside every
		// cell returns false.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			
			// Requires a matrix to be set.
			this.parenElement = new TextElement("(", this.matrix.getHeight() -2);
			if(event.getX() < this.parenElement.getElementWidth())
				return false;
			
			int x = (int)event.getX();
			int y = (int)event.getY();

			int offX = this.parenElement.getElementWidth() + getPaddingLeft();
			
			for(int row = 0; row < this.matrix.rows; row++) {
				int offY = getPaddingTop();
				
				int w = this.matrix.rowWidth(row);
				
				for(int col = 0; col < this.matrix.cols; col++) {
					int h = this.matrix.columnHeight(col);
						
					if(x >= offX && y >= offY && 
							x < offX + w && y < offY + h) {
						this.selectCell(row, col);
						return true;
					}
					
					offY += h + this.matrix.rowSpacing;
				}
				offX += w + this.matrix.colSpacing;
			}
		}
		
		return false;
	}
}
