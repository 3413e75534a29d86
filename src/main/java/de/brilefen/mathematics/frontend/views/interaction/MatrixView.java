package de.brilefen.mathematics.frontend.views.interaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CellListener;
import unnamed.Glyph;
import unnamed.Matrix;

/**
 * Implements a Matrix View.
 */
public class MatrixView extends View implements View.OnTouchListener {
	
    /**
     * row and col hold the selected cell. They are reset when a newly set matrix does not contain
     * them, and are not otherwise range-checked against the matrix.
     */
    Matrix matrix = null;
    int row = 0;
    int col = 0;
    Paint paint;
    Glyph leftParen;
    CellListener listener;

    public MatrixView(Context context) {
        super(context);
        init();
    }

    public MatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatrixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec); 
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Falls back to 200 px when no matrix is set. Padding is added in both cases.
            result = matrix == null ? 200 : matrix.getHeight();
            result += getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec); 
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = matrix == null ? 200 : matrix.getWidth();
            result += getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Updates the scale of this view depending on the current display density
     */
    private void updateScale() {
        // For example, density 2 gives a scale of 3.5. The scale is reapplied on every measure and
        // draw.
        if (matrix != null)
        	matrix.setScale(1.75f * getResources().getDisplayMetrics().density);
    }

    private void init() {
        // setPadding takes pixels, so this padding does not scale with density.
        setPadding(5, 5, 5, 5);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        paint.setColor(0xFFAACCFF);
        this.setOnTouchListener(this);
    }

    /**
     * Selects the next row of this matrix. If row is too high, select first row and next column by calling {@link MatrixView#nextCol()}
     */
    public void nextRow() {
        // Requires a matrix. Past the last row the selection wraps to row 0 and the next column,
        // so repeated calls walk down each column and end back at cell (0, 0).
        ++row;
        if (row >= matrix.rows) {
            row = 0;
            nextCol();
        }
        invalidate();
    }

    /**
     * Sets the value of the selected cell to parameter <b>v</b> and updates the view.
     * @param v A double which is destined to be put into the selected matrix cell.
     */
    public void setCellValue(double v) {
        matrix.cells[row][col].setValue(v);
        invalidate();
    }

    /**
     * Selects the cell of a Matrix in the given row and column and 
     * updates the view after the selection was made.
     * @param row The selected row
     * @param col The selected column
     */
    public void select(int row, int col) {
        // No bounds check is made here, and the listener is notified even when the same cell is
        // chosen again.
        this.row = row;
        this.col = col;
        if (listener != null)
        	listener.onCellSelected(row, col);
        invalidate();
    }

    /**
     * Sets the matrix of this view to a given one and does an initial update.
     * @param m The matrix that this view should now represent.
     */
    public void setMatrix(Matrix m) {
        this.matrix = m;
        if (m != null && (row >= m.rows || col >= m.cols)) {
            row = 0;
            col = 0;
        }
        updateScale();
        invalidate();
    }

    /**
     * Sets a listener to a view so that it gets notified on specified events in the view.
     * @param l The listener for this view. 
     */
    public void setListener(CellListener l) {
        this.listener = l;
    }

    /**
     * Selects the next column of the matrix and updates the view.
     */
    public void nextCol() {
        // Wraps to column 0 without changing the row.
        ++col;
        if (col >= matrix.cols) {
            col = 0;
        }
        invalidate();
    }

    /**
     * Selects the previous column of the matrix and updates the view.
     */
    public void prevCol() {
        --col;
        if (col < 0) {
            col = matrix.cols - 1;
        }
        invalidate();
    }

    /**
     * Selects the previous row of this matrix. If row is too low, select last row.
     */
    public void prevRow() {
        --row;
        if (row < 0) {
            row = matrix.rows - 1;
        }
        invalidate();
    }

    /**
     * This view's specific way of drawing itself onto a given Canvas.
     */    
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix == null) {
            return;
        }
        updateScale();
        try {
            // The parenthesis width offsets all cells. onTouch must build the same glyph to map
            // touches consistently.
            leftParen = new Glyph("(", matrix.getHeight() - 2); 
            int x = leftParen.getWidth();
            // In this view the row index advances along x and the column index along y, as in
            // onTouch.
            for (int i = 0; i < row; i++)
                x += matrix.getRowWidth(i) + matrix.rowSpacing;
            int y = 0;
            for (int j = 0; j < col; j++)
                y += matrix.getColHeight(j) + matrix.colSpacing;
            Rect rect = new Rect(x + getPaddingLeft(), y + getPaddingTop(),
            		x + getPaddingLeft() + matrix.getRowWidth(row),
            		y + getPaddingTop() + matrix.getColHeight(col));
            canvas.drawRect(rect, paint);
            // The highlight is drawn before the matrix so the cell contents stay visible on top.
            matrix.draw(canvas, getPaddingLeft(), getPaddingTop());
        } catch (Exception e) {}
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateScale();
        int desiredWidth = measureWidth(widthMeasureSpec);
        int desiredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

	/**
	 * Handles the user input and selects the touched cell of the Matrix
	 * @param event The MotionEvent containing all the user input and such
	 */
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN selects a cell, and it requires a matrix to be set. Other actions are
		// not consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (matrix == null)
				return false;
			leftParen = new Glyph("(", matrix.getHeight() - 2);
			
			// Touches on the left parenthesis are ignored.
			if (event.getX() < leftParen.getWidth())
				return false;
			
			
			int x = (int)event.getX();
			int y = (int)event.getY();
			
			int currentX = leftParen.getWidth() + getPaddingLeft();
			
			for (int i = 0; i < matrix.rows; ++i) {
				int width = matrix.getRowWidth(i);
				int currentY = getPaddingTop();

				for (int j = 0; j < matrix.cols; ++j) {
					int height = matrix.getColHeight(j);
					if (x >= currentX && y >= currentY && x < currentX + width && y < currentY + height) {
						// The first cell whose rectangle contains the point wins. Touches in the
						// spacing between cells select nothing.
						select(i, j);
						return true;
					}
					
					currentY += height + matrix.colSpacing;
				}
				currentX += width + matrix.rowSpacing;
			}
			
		}
		
		return false;
	}

}
