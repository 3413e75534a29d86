/*
 * Draws a string as seven-segment characters on an Android canvas from six theme-dependent
 * bitmaps, or hands drawing and sizing to a ValueNode when useRenderer is set. Measuring and
 * drawing share text, segmentSize, density, spacing and grouping, and both call updateScale first
 * so density is current. onDraw walks the text one character at a time, maps each recognised
 * character to a segment pattern for drawSegments or to dots for drawDecimalPoint, and advances x
 * by the returned width plus spacing. measureWidth estimates the same width from per-character
 * sizes, and setText triggers a redraw and a new layout pass.
 */
package de.brilefen.mathlib.views.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppState;
import unnamed.DrawableResources;
import unnamed.ValueNode;

public class NumericSegmentView extends View {

	/**
	 * Segment bitmaps filled by loadDrawables; drawBitmap stretches each into a computed Rect, so
	 * the bitmaps' own pixel size does not set the drawn size.
	 */
	public BitmapDrawable segMiddle;
	public BitmapDrawable segUp;
	public BitmapDrawable segDown;
	public BitmapDrawable segLeft;
	public BitmapDrawable segRight;
	public BitmapDrawable segDecimal;
	
	/**
	 * Setting this field directly skips the renderer update, invalidate and requestLayout that
	 * setText performs.
	 */
	public String text = "0";

	// the scaling factor of the widget
	// used to adjust the size of the view
	// 2.0f means, that the view gets twice in width and height compares to the bitmap size
	public float density = 1.0f;
	
	// the size of a standard segment for the used bitmaps
	public float segmentSize = 20.0f;
	/**
	 * Raw pixels trimmed from the ends of segments in drawSegments; unlike the spacings it is not
	 * multiplied by density.
	 */
	public int inset = 0;
	
	// the number of pixels between digits of the numeric display
	public int digitSpacing = 1;
	
	// the number of pixels between sections of 3 in the display
	public int groupSpacing = 4;
	
	// whether digits should be grouped in sections of 3 in the display
	public boolean grouping = false;
	
	/**
	 * Used for both drawing and measuring when useRenderer is true; setText keeps its text in step
	 * and updateScale its font scale.
	 */
	public ValueNode renderer = new ValueNode();
	// whether to use the renderer or to render the text itself
	public boolean useRenderer = false;
	
	/**
	 * Last size passed to setMeasuredDimension by onMeasure.
	 */
	public int measuredWidth = 0;
	public int measuredHeight = 0;
	
	public NumericSegmentView(Context context) {
		super(context);
		// Each constructor loads the bitmaps, which also sets all padding to zero, so padding
		// given in layout attributes is replaced.
		this.loadDrawables();
	} 
	
	public NumericSegmentView(Context context, AttributeSet attr){
		super(context, attr);
		this.loadDrawables();
	}

	public NumericSegmentView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		this.loadDrawables();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        
		// Recomputed on every draw so a changed display scale setting takes effect without
		// recreating the view.
		this.updateScale();
		
		int offsetX = this.getPaddingLeft();
		int offsetY = this.getPaddingTop();
		
		if (this.useRenderer) {
			this.renderer.draw(canvas, offsetX, offsetY);
		} else {
			// search for decimal points
			int decimalPoint = this.text.length();
			
			// Only when grouping is on, the first '.' or ',' marks the end of the integer part;
			// otherwise decimalPoint stays at the text length.
			if (this.grouping) {
				for (int i=0;i<this.text.length();i++) {
					
					if (this.text.substring(i, i+1).equals(".") || this.text.substring(i, i+1).equals(",")) {
						decimalPoint = i;
						break;
					}
				}
			}
			
			// Example: digitSpacing 1 at density 2 gives 2 px between characters.
			int spacing = (int)(this.digitSpacing * this.density);
			
			// draw the text char by char
			for (int i=0;i<this.text.length();i++) {
				// Lowercased so hex letters match in either case; characters not listed below draw
				// nothing and do not advance x, not even by spacing.
				String m = this.text.substring(i, i+1).toLowerCase();
				
				if (m.equals("0")) {
					// Flag order is up, upRight, downRight, down, downLeft, upLeft, middle.
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, true, true, true, true, false) + spacing;
				} else if (m.equals("1")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, false, true, true, false, false, false, false) + spacing;
				} else if (m.equals("2")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, false, true, true, false, true) + spacing;
				} else if (m.equals("3")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, true, true, false, false, true) + spacing;
				} else if (m.equals("4")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, false, true, true, false, false, true, true) + spacing;
				} else if (m.equals("5") || m.equals("s")) {
					// 's' shares the pattern of 5.
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, false, true, true, false, true, true) + spacing;
				} else if (m.equals("6")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, false, true, true, true, true, true) + spacing;
				} else if (m.equals("7")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, true, false, false, false, false) + spacing;
				} else if (m.equals("8")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, true, true, true, true, true) + spacing;
				} else if (m.equals("9")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, true, true, false, true, true) + spacing;
				} else if (m.equals("-")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, false, false, false, false, false, false, true) + spacing;
				} else if (m.equals(".") || m.equals(",")) {
					offsetX += this.drawDecimalPoint(canvas, offsetX, offsetY) + spacing;
				} else if (m.equals(":")) {
					// A colon is two dots raised by one and two thirds of the digit height; only
					// the second call's width moves x.
					this.drawDecimalPoint(canvas, offsetX, offsetY - (int)(this.segmentSize * this.density / 3.0f));
					offsetX += this.drawDecimalPoint(canvas, offsetX, offsetY - (int)(this.segmentSize * this.density / 3.0f * 2.0f)) + spacing;
				} else if (m.equals("a")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, true, false, true, true, true) + spacing;
				} else if (m.equals("b")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, false, false, true, true, true, true, true) + spacing;
				} else if (m.equals("c")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, false, false, true, true, true, false) + spacing;
				} else if (m.equals("d")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, false, true, true, true, true, false, true) + spacing;
				} else if (m.equals("e")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, false, false, true, true, true, true) + spacing;
				} else if (m.equals("f")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, false, false, false, true, true, true) + spacing;
				} else if (m.equals("o")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, false, false, true, true, true, false, true) + spacing;
				} else if (m.equals("p")) {
					offsetX += this.drawSegments(canvas, offsetX, offsetY, true, true, false, false, true, true, true) + spacing;
				} else if (m.equals(" ")) {
					// A space advances by the width of a digit cell without drawing.
					offsetX += (int)(this.segmentSize * this.density / 2.0f) + spacing;
				}
				
				// A gap follows character i when the integer digits left after it are a multiple
				// of 3. Example "12345.6": decimalPoint 5, i=1 gives 5-1-1=3, so a gap after "12";
				// i=4 fails i+1<5. For "-123" the minus would qualify but is excluded.
				if (this.grouping && decimalPoint > 0) {
					// draw section border?
					if (i+1 < decimalPoint && !m.equals("-") && !m.equals(" ") && (decimalPoint-i-1)%3 == 0) {
						offsetX = (int)(offsetX + this.groupSpacing * this.density);
					}
				}
			}
		}
		
		
		
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.updateScale();
		
		int desiredWidth = this.measureWidth(widthMeasureSpec);
        int desiredHeight = this.measureHeight(heightMeasureSpec);

        // desiredWidth and desiredHeight are plain pixel counts; getSize masks off the mode bits,
        // leaving ordinary sizes unchanged.
        this.measuredWidth = MeasureSpec.getSize(desiredWidth);
        this.measuredHeight = MeasureSpec.getSize(desiredHeight);
        
        this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
	}
	
	
	public final void loadDrawables() {
		this.setPadding(0, 0, 0, 0);
		
		// The theme is read once here, so a later theme change needs another call to
		// loadDrawables; the casts fail with ClassCastException if a resource is not a bitmap.
		if (AppState.getInstance().settings.darkTheme) {
			this.segMiddle = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_middle_dark);
			this.segUp = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_up_dark);
			this.segDown = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_down_dark);
			this.segLeft = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_left_dark);
			this.segRight = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_right_dark);
			this.segDecimal = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_decimal_dark);
		} else {
			this.segMiddle = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_middle);
			this.segUp = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_up);
			this.segDown = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_down);
			this.segLeft = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_left);
			this.segRight = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_right);
			this.segDecimal = (BitmapDrawable) this.getResources().getDrawable(DrawableResources.seg_decimal);
		}
		
	}
    
	/**
	 * With EXACTLY the given size wins; otherwise width is padding plus per-character widths,
	 * clamped under AT_MOST.
	 */
	public final int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
 
        if (specMode == View.MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
        	result = this.getPaddingLeft() + this.getPaddingRight();
        	
            if (this.useRenderer) {
            	return result + this.renderer.getWidth();
            } else {
            	int decimalPoint = this.text.length();
            	
            	// Records the last '.' or ',' whatever the grouping flag; each addition is
            	// truncated to int. Example segmentSize 20, density 1, "1.5": 10+1, 3+1, 10+1
            	// gives 26.
            	for (int i=0;i<this.text.length();i++) {
            		if (this.text.substring(i, i+1).equals(".") || this.text.substring(i, i+1).equals(",")) {
            			decimalPoint = i;
            		}
            		
            		if (this.text.substring(i, i+1).equals(".") || this.text.substring(i, i+1).equals(",")) {
            			result = (int)(result + this.segmentSize * this.density / 6.0f);
            		} else {
            			result = (int)(result + this.segmentSize * this.density / 2.0f);
            		}
            		
            		result = (int)(result + this.digitSpacing * this.density);
            	}
            	
            	if (decimalPoint > 0 && this.grouping) {
            		// Example "1234567": decimalPoint 7 gives floor(6/3)=2 gaps, matching "1 234
            		// 567" in onDraw.
            		int groups = (int)Math.floor((decimalPoint-1) / 3.0f);
            		if (groups > 0) {
            			result = (int)(result + groups * this.groupSpacing * this.density);
            		}
            		
            	}
            }
            
            if (specMode == View.MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        
        return result;
	}
	
	/**
	 * Height is one segmentSize times density plus vertical padding, or the renderer's height.
	 */
	public final int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
 
        if (specMode == View.MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            if (this.useRenderer) {
            	return this.getPaddingTop() + this.getPaddingBottom() + this.renderer.getHeight();
            } else {
            	result = (int)(this.segmentSize * this.density) + this.getPaddingTop() + this.getPaddingBottom();
            }
            
            if (specMode == View.MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        
        return result;
	}
	
	/**
	 * Draws a square of side one sixth of the digit height at the bottom-left of the cell and
	 * returns that side as the advance. Example segmentSize 20, density 1.5: side 5, rect from
	 * y+25 to y+30.
	 */
	public final int drawDecimalPoint(Canvas canvas, int offsetX, int offsetY) {
		int posX = offsetX;
		int posY = offsetY;
		
		// width and height of the segements
		int segW = (int)(this.segmentSize * this.density / 6.0f);
		
		canvas.drawBitmap(this.segDecimal.getBitmap(), null, new Rect(posX, posY + (int)(this.segmentSize * this.density) - segW, posX + segW, posY + (int)(this.segmentSize * this.density)), null);
		
		return segW;
	}
	
	/**
	 * A digit cell is segM tall and segW wide, half its height; segH, one sixth of the height, is
	 * the bar thickness. Side bars span half the height each and start segW-1-segH from the left.
	 */
	public final int drawSegments(Canvas canvas, int offsetX, int offsetY, boolean up, boolean upRight, boolean downRight, boolean down, boolean downLeft, boolean upLeft, boolean middle) {
		int posX = offsetX;
		int posY = offsetY;
		
		// width and height of the segements
		int segW = (int)(this.segmentSize * this.density / 2.0f);
		int segH = (int)(this.segmentSize * this.density / 6.0f);
		// Example segmentSize 20, density 1: segW 10, segH 3, segM 20, offYm 10-1+1=10, so the
		// middle bar runs from y+8 to y+12.
		int segM = (int)(this.segmentSize * this.density);
		
		// vertical offset of the middle segment
		int offYm = (int)((segM / 2) - (segH / 2) + 1);
		
		
		if (up) {
			canvas.drawBitmap(this.segUp.getBitmap(), null, new Rect(posX + this.inset, posY, posX + segW - 1 - this.inset, posY + segH), null);
		}
		
		if (upLeft) {
			canvas.drawBitmap(this.segLeft.getBitmap(), null, new Rect(posX, posY + this.inset, posX + segH, posY + (int)(segM / 2)), null);
		}
		
		if (upRight) {
			canvas.drawBitmap(this.segRight.getBitmap(), null, new Rect(posX + segW - 1 - segH, posY + this.inset, posX + segW, posY + (int)(segM / 2)), null);
		}
		
		if (middle) {
			canvas.drawBitmap(this.segMiddle.getBitmap(), null, new Rect(posX + this.inset, posY + offYm - 2, posX + segW - 1 - this.inset, posY + offYm + segH - 1), null);
		}
		
		if (downLeft) {
			canvas.drawBitmap(this.segLeft.getBitmap(), null, new Rect(posX, posY + (int)(segM / 2) - 1, posX + segH, posY + segM - 1 - this.inset), null);
		}
		
		if (downRight) {
			canvas.drawBitmap(this.segRight.getBitmap(), null, new Rect(posX + segW - 1 - segH, posY + (int)(segM / 2) - 1, posX + segW, posY + segM - this.inset), null);
		}
		
		if (down) {
			canvas.drawBitmap(this.segDown.getBitmap(), null, new Rect(posX + this.inset, posY + segM - segH, posX + segW - 1 - this.inset, posY + segM), null);
		}
		
		// The width is the same for every pattern, so all glyphs, including '-', occupy equal
		// cells.
		return segW;
	}
	
	public String getText() {
		return this.text;
	}
	
	public void setSegmentSize(float segmentSize) {
		this.segmentSize = segmentSize;
	}
	
	/**
	 * Width depends on the text, so a new layout is requested as well as a redraw.
	 */
	public void setText(String text) {
		this.text = text;
		
		this.renderer.setText(this.text);
		
		this.invalidate();
		this.updateScale();
		
		this.requestLayout();
	}
	
	/**
	 * Neither this nor setGrouping redraws or relayouts; the change shows at the next pass, such
	 * as one triggered by setText.
	 */
	public void setUseRenderer(boolean useRenderer) {
		this.useRenderer = useRenderer;
	}
	
	public void setGrouping(boolean grouping) {
		this.grouping = grouping;
	}
	
	/**
	 * Example: display density 2.0 and displayScale 1.5 give density 3.0, which is also passed on
	 * as the renderer's font scale.
	 */
	public final void updateScale() {
		// density of the widget: display density times the configured scale
		this.density = getResources().getDisplayMetrics().density * AppState.getInstance().settings.displayScale;
		
		this.renderer.setFontScale(this.density);
	}
	
	/**
	 * Takes effect at the next draw; no invalidate is issued here.
	 */
	public void setInset(int value) {
		this.inset = value;
	}
}
