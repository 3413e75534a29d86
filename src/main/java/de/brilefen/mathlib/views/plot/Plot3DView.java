/*
 * Shows a 3D surface plot as a bitmap built off the UI thread. Each measure pass starts a new
 * PlotRenderTask for this view on its own thread, and onDraw only paints PlotView's bitmap once
 * something has set it. The public and protected fields hold the surface settings, touches are
 * swallowed, and the animating flag is reached through static accessors.
 */
package de.brilefen.mathlib.views.plot;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.PlotRenderTask;

public class Plot3DView extends PlotView {
	
	public boolean showAxes = true;
	/**
	 * The surface settings that the activity's controls change; PlotRenderTask hands them to
	 * SurfacePlot, whose fields carry the same names, before every render. range is the half width
	 * of the x and y range, colorScheme 0-3 (3 = wireframe).
	 */
	public int colorScheme = 0;
	public boolean oblique = true;
	public boolean showGrid = false;
	public boolean highResolution = false;
	public boolean showContours = false;
	public boolean swapAxes = false;
	public int range = 5;
	protected boolean showCurves = true;
	protected boolean showLabels = false;
	
	protected boolean drawCached = false;
	
	protected boolean rendering = false;
	protected boolean paused = false;
	private int frameCount = 5;
	private int frameIndex = 0;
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

	/**
	 * Consumes every touch without acting on it, so PlotView's pan and pinch-zoom handling never
	 * runs for this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return true;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// PlotView's pass sets the measured size first; rendering then restarts on every measure
		// pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		this.startRendering();
	}
	
	/**
	 * Replaces PlotView's drawing entirely: no background, axes or curves, only the bitmap at the
	 * top-left corner.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if(this.bitmap != null)
			canvas.drawBitmap(bitmap, 0, 0, this.paint);
	}
	
	/**
	 * Every call starts a fresh thread running a new task bound to this view.
	 */
	public void startRendering() {
		PlotRenderTask task = new PlotRenderTask(this);
		Thread thread = new Thread(task);
		thread.start();
	}

	public static boolean isAnimating(Plot3DView plot3dView) {
		return plot3dView.animating;
	}

	public static boolean setAnimating(Plot3DView plot3dView, boolean animating) {
		return plot3dView.animating = animating;
	}
}
