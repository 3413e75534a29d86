/*
 * Shows a 3D plot as a prebuilt bitmap. onDraw paints the blue nine-patch background and then
 * PlotView's buffer if one exists; it does not run the inherited 2D formula drawing. Each measure
 * pass starts a new PlotUpdater on its own thread, and the animating flag is reached through
 * static accessors.
 */
package de.brilefen.mathematics.frontend.views.plot;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.brilefen.mathematics.R;
import unnamed.PlotUpdater;

/**
 * Extends PlotView for 3D plots.
 */
public class Plot3DView extends PlotView {

	public boolean
		showAxes 	= true,
		showGrid 	= true,
		autoRotate 	= false,
		showBox 	= false,
		showLegend 	= false;

	public int
		detail 		= 5,
		angle 		= 0;

	private boolean animating = false;
	
    public Plot3DView(Context context) { 
    	super(context); 
    }
    public Plot3DView(Context context, AttributeSet attrs) { 
    	super(context, attrs); 
    }
    public Plot3DView(Context context, AttributeSet attrs, int defStyle) { 
    	super(context, attrs, defStyle); 
    }

    protected void onDraw(Canvas canvas) {
        drawBackground(canvas, R.drawable.ninepatch_blue);
    	if (buffer != null)
    		canvas.drawBitmap(buffer, 0, 0, paint);
    }

    
	/**
	 * The parent call records viewWidth and viewHeight first, so the thread started afterwards
	 * sees the measured size.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		startAnimation();
	}

	public void startAnimation() {
		PlotUpdater plotUpdate = new PlotUpdater(this);
		new Thread(plotUpdate).start();
	}

	public static void setAnimating(Plot3DView v, boolean value) {
		v.animating = value;		
	}
	
	public static boolean isAnimating(Plot3DView v) {
		return v.animating;
	}

	/**
	 * Consumes every touch, so the inherited pinch zoom and panning never run for 3D plots.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return true;

	}
}
