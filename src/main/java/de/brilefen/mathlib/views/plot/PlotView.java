/*
 * Plots 2D function graphs through a GraphRenderer that onDraw creates lazily from the measured
 * size. Callers set a primary and secondary function or, in multi-function mode, let onDraw draw
 * every polynomial and labeled function held by AppState, with per-curve intervals and flags. Each
 * draw paints an optional nine-patch background, the primary function via drawFunction while the
 * renderer is enabled, the axes, then each curve in a theme palette colour. One-finger drags move
 * the renderer's center and pinches change scale, which setZoom turns into half ranges; both
 * switch the renderer to high resolution while active.
 */
package de.brilefen.mathlib.views.plot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.ExpressionNode;
import unnamed.FunctionEvalException;
import unnamed.GraphRenderer;
import unnamed.Interval;
import unnamed.Interval2;
import unnamed.LabeledFunction;
import unnamed.LifecycleCallback2;
import unnamed.MathException;
import unnamed.Polynomial;
import unnamed.RootTerm;
import unnamed.TextElement;

public class PlotView extends View implements ScaleGestureDetector.OnScaleGestureListener {

	/**
	 * Curve colours for the light theme; curve i takes entry i modulo the length, so with ten
	 * entries the eleventh curve reuses the first colour.
	 */
	public static int[] lightPalette = new int[] {
		Color.BLUE,
		Color.RED,
		Color.rgb(0, 128, 0),
		Color.rgb(255,128,0),
		Color.MAGENTA,
		Color.rgb(0, 160, 174),
		Color.rgb(72, 0, 255),
		Color.GRAY,
		Color.DKGRAY,
		Color.BLACK
	};
	
	/**
	 * Dark-theme counterpart, indexed the same way: entry 0 colours the lone primary curve, entry
	 * 1 the secondary one.
	 */
	public static int[] darkPalette = new int[] {
		Color.YELLOW,
		Color.CYAN,
		Color.rgb(255, 106, 0),
		Color.rgb(0, 255, 33),
		Color.MAGENTA,
		Color.rgb(0, 160, 174),
		Color.rgb(0, 148, 255),
		Color.GRAY,
		Color.LTGRAY,
		Color.WHITE
	};
	
	/**
	 * Zoom factor; larger values show a wider range, and pinch gestures keep it between 0.125 and
	 * 64.
	 */
	protected float scale = 1;
	
	public ExpressionNode primaryFunction = null;
	protected ExpressionNode secondaryFunction = null;
	
	public GraphRenderer renderer = null;
	
	/**
	 * Raw sizes from the last measure specs, used for the renderer's size, the background bounds
	 * and the pan conversion.
	 */
	private int width = 0;
	private int height = 0;
	
	public boolean multipleFunctions = false;
	/**
	 * Besides being reported by isLoading, this flag is copied into the renderer's usePi field on
	 * every draw.
	 */
	private boolean loading = false;
	
	/**
	 * Handed to the renderer as its gaps list whenever functions are shown; the list object itself
	 * is assigned, so later changes here reach the renderer.
	 */
	protected List<Interval> plottables = new ArrayList<Interval>();
	
	/**
	 * Touch point and renderer center captured on ACTION_DOWN; every move is measured from these,
	 * so intermediate events do not accumulate.
	 */
	private int startX;
	private int startY;
	private double startCenterX;
	private double startCenterY;
	
	public Bitmap bitmap;
	protected Paint paint = new Paint();
	
	private ScaleGestureDetector scaleDetector;
	
	/**
	 * While scaling is set, onTouchEvent skips single-finger handling; panning, set on
	 * ACTION_DOWN, gates the move and up cases.
	 */
	boolean scaling = false;
	boolean panning = false;
	
	public boolean showFunctions = true;
	
	/**
	 * Per-curve settings indexed in drawing order, polynomials first and labeled functions after
	 * them on the same counter. A curve past the end of intervals gets null bounds; a true flag on
	 * a lone root term adds its negated branch.
	 */
	public List<Interval2> intervals = new ArrayList<Interval2>();
	public List<Boolean> flags = new ArrayList<Boolean>();
	
	private Context context;
	
	public LifecycleCallback2 listener;
	
	/**
	 * Set by setBackgroundResource; only values above zero are drawn, as a nine-patch.
	 */
	private int backgroundResId = -1;
	
	public PlotView(Context context) {
		super(context);
		
		this.initView(context);
	}

	public PlotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.initView(context);
	}

	public PlotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.initView(context);
	}
	
	public void clearPlottables() {
		this.plottables.clear();
	}
	
	/**
	 * Does nothing before the first draw creates the renderer; otherwise sets its x bounds and
	 * re-enables it.
	 */
	public void setCenterOffset(double min, double max) {
		if(this.renderer == null) return;
		
		this.renderer.minX = min;
		this.renderer.maxX = max;
		this.renderer.enabled = true;
	}
	
	/**
	 * The x half range is widened by the aspect ratio so units stay square: at 1000x500 px and
	 * scale 1, halfRangeX = 5 * 1 * 2 = 10 and halfRangeY = 5.
	 */
	public void setZoom(float scale) {
		this.scale = scale;
		
		if(this.renderer != null) {
			float aspectRatio =   (float)this.width / (float)this.height;
			this.renderer.halfRangeX = 5 * this.scale * aspectRatio;
			this.renderer.halfRangeY = 5 * this.scale;
		}
				
		this.invalidate();
	}
	
	public void addPlottable(Interval plottable) {
		this.plottables.add(plottable);
	}
	
	public void setListener(LifecycleCallback2 listener) {
		this.listener = listener;
	}
	
	private void initView(Context context) {
		setPadding(5, 5, 5, 5);
		this.context = context;
		
		// The detector reports back through onScaleBegin, onScale and onScaleEnd.
		this.scaleDetector = new ScaleGestureDetector(this.context, this);
	}
	
	/**
	 * Decodes the resource on every call and stretches it over the whole measured size, taking the
	 * stretch regions from the chunk stored in the decoded bitmap.
	 */
	protected void drawNinePatch(Canvas canvas, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
		
		canvas.drawColor(0x00000000);
		byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable patch = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        
        patch.setBounds(0, 0, width, height);
        patch.draw(canvas);
	}
	
	/**
	 * A MathException from the conversion is dropped, leaving the previous primary function in
	 * place.
	 */
	public void setPrimaryFunction(Polynomial function) {
		try {
			this.primaryFunction = function.toFunction();
		} catch (MathException e) {
			
		}
	}
	
	/**
	 * The node itself is taken over: its scale is set from density times 1.5, it is made positive
	 * and detached from its parent, so its other users see these changes.
	 */
	public void setExpression(ExpressionNode node) {
		if(node == null)
			return;
		
		this.primaryFunction = node;
		this.primaryFunction.setScale(this.getResources().getDisplayMetrics().density * 1.5f);
		this.primaryFunction.setPositive();
		this.primaryFunction.parent = null;
	}
	
	public void setLoading(boolean loading) {
		this.loading = loading;
		// postInvalidate lets this be called from a worker thread.
		this.postInvalidate();
	}
	
	/**
	 * While disabled, onDraw skips drawing the primary function through drawFunction;
	 * setCenterOffset enables it again.
	 */
	public void clearRenderFlag() {
		if(this.renderer != null)
			this.renderer.enabled = false;
	}
	
	public void setSecondaryFunction(Polynomial function) {
		try {
			// Null clears the secondary curve; a failed conversion keeps the old one.
			this.secondaryFunction = function == null ? null : function.toFunction();
		} catch (MathException e) {
			
		}
	}
	
	/**
	 * Needs the renderer, which exists only after the first onDraw.
	 */
	public void setOffset(double offX, double offY) {
		this.renderer.centerX = offX;
		this.renderer.centerY = offY;
		
		this.invalidate();
	}
	
	public float getZoom() {
		return this.scale;
	}
	public boolean isLoading() {
		return this.loading;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		if(this.backgroundResId > 0)
			this.drawNinePatch(canvas, this.backgroundResId);
		
		// Created here so it starts from the measured size; setZoom(1) then derives its half
		// ranges.
		if(this.renderer == null) {
			this.renderer = new GraphRenderer(width, height, this.getResources().getDisplayMetrics().density * 1.25f);
			this.setZoom(1);
		}
		
		this.renderer.usePi = this.loading;
		
		// draw the primary function directly while the renderer is enabled
		if(this.showFunctions && this.renderer.enabled && this.primaryFunction != null) {
			this.renderer.drawFunction(canvas, this.primaryFunction);
		}
		
		// draw coordinate system
		try {
			// An evaluation failure while drawing the axes is ignored, so the curves below are
			// still drawn.
			this.renderer.drawAxes(canvas);
		} catch (FunctionEvalException e) {
			
		}
		
		if(this.showFunctions) {
			// draw secondary function
			if(this.secondaryFunction != null && !this.multipleFunctions) {
				this.renderer.highlightColor = AppState.getInstance().settings.darkTheme ? PlotView.darkPalette[1] : PlotView.lightPalette[1];
				this.renderer.drawCurve(canvas, this.secondaryFunction, true, null, null, false);
			}
			
			this.renderer.gaps = this.plottables;
			
			// draw function array
			if(this.multipleFunctions) {
				// One counter runs through both loops, so colours and intervals continue from the
				// polynomials into the labeled functions.
				int i = 0;
				
				// draw polynomials
				for(Polynomial function : AppState.getInstance().getPolynomials()) {
					try {
						this.renderer.highlightColor = AppState.getInstance().settings.darkTheme ? darkPalette[i % darkPalette.length] : lightPalette[i % lightPalette.length];
						if(this.intervals.size() <= i) {
							this.renderer.drawCurve(canvas, function.toFunction(), false, null, null, function.computed);
						}
						else
							this.renderer.drawCurve(canvas, function.toFunction(), false, this.intervals.get(i).x, this.intervals.get(i).y, function.computed);
					
					} catch (MathException e) {
						
					}
				
					try {
						// For a function that is a single root term with an even index, the mirror
						// branch is drawn too: scaled by -1 under a node prefixed with a minus
						// sign, then restored to positive and detached. With index 2, y = sqrt(x)
						// thus also gets y = -sqrt(x).
						if(this.flags.size() > i && this.flags.get(i) && function.toFunction().childCount() == 1)
							if(function.toFunction().childAt(0).getClass() == RootTerm.class) {
							
							ExpressionNode negated = new ExpressionNode();
							negated.appendChild(new TextElement("-"));
							negated.appendNegated(function.toFunction());
										
							RootTerm term = ((RootTerm)function.toFunction().childAt(0));
										
							if(term.getIndex2().evaluate() % 2 == 0) {
								function.toFunction().setScale(-1.0);
								function.toFunction().parent = negated;
								this.renderer.drawCurve(canvas, negated, false, null, null, false);
								function.toFunction().setPositive();
								function.toFunction().parent = null;
							}
						}
					} catch (MathException e) {
						
					}
					
					i++;
				}
				
				// draw plain functions
				for(LabeledFunction function : AppState.getInstance().getFunctions()) {
					this.renderer.highlightColor = AppState.getInstance().settings.darkTheme ? darkPalette[i % darkPalette.length] : lightPalette[i % lightPalette.length];
					
					if(this.intervals.size() <= i)
						this.renderer.drawCurve(canvas, function.node, false, null, null, function.hasYVariable);
					else
						this.renderer.drawCurve(canvas, function.node, false, this.intervals.get(i).x, this.intervals.get(i).y, function.hasYVariable);
						
					i++;
				}
			} else if(this.primaryFunction != null) {
				// Outside multi-function mode the primary curve always takes palette entry 0, with
				// the same even-root mirroring controlled by flag 0.
				this.renderer.highlightColor = AppState.getInstance().settings.darkTheme ? darkPalette[0] : lightPalette[0];
				this.renderer.drawCurve(canvas, this.primaryFunction, false, null, null, false);
				
				if(this.flags.size() > 0 && this.flags.get(0) && this.primaryFunction.childCount() == 1)
					if(this.primaryFunction.childAt(0).getClass() == RootTerm.class) {
						try {
							ExpressionNode negated = new ExpressionNode();
							negated.appendChild(new TextElement("-"));
							negated.appendNegated(this.primaryFunction);
										
							RootTerm term = (RootTerm)this.primaryFunction.childAt(0);
							
							if(term.getIndex2().evaluate() % 2 == 0) {
								this.primaryFunction.setScale(-1.0);
								this.primaryFunction.parent = negated;
								this.renderer.drawCurve(canvas, negated, false, null, null, false);
								this.primaryFunction.setPositive();
								this.primaryFunction.parent = null;
							}
						} catch (MathException e) {
							
						}
			}
		}
		}
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Spec sizes are taken whatever the mode, so an AT_MOST spec fills all the space offered.
		this.width = MeasureSpec.getSize(widthMeasureSpec);
		this.height = MeasureSpec.getSize(heightMeasureSpec);
		
		setMeasuredDimension(this.width, this.height);
		
		if(this.renderer != null)
			this.renderer.setSize(this.width, this.height);
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Dividing by the factor means spreading fingers (factor above 1) lowers scale and zooms
		// in: scale 2 with factor 1.25 becomes 1.6.
		float factor = detector.getScaleFactor();
		
		this.scale /= factor; 
		if(this.scale < 0.125f) this.scale = 0.125f;
		if(this.scale > 64) this.scale = 64;
		
		this.setZoom(this.scale);
		
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Only reached through onTouchEvent, which returns early while the renderer is null.
		this.renderer.highResolution = true;
		this.scaling = true;
		this.panning = false;
		
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		this.renderer.highResolution = false;
		this.panning = false;
		this.scaling = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		if(this.renderer == null) return false;
		
		this.scaleDetector.onTouchEvent(event);
		// While a pinch is in progress, events are not treated as pans.
		if(this.scaling)
			return true;
        
        // Stops the parent from intercepting the rest of the gesture, so a scrolling container
        // does not steal the drag.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // start panning
            this.getParent().requestDisallowInterceptTouchEvent(true);


        	this.startX = (int)event.getX();
        	this.startY = (int)event.getY();
        	
        	this.startCenterX = this.renderer.centerX;
        	this.startCenterY = this.renderer.centerY;
            this.renderer.highResolution = true;
        	this.panning = true;
            return true;
        } else if(this.panning && event.getAction() == MotionEvent.ACTION_MOVE) {
        	int dx = (int)event.getX() - startX;
        	int dy = (int)event.getY() - startY;
        	
			// The center moves against the finger by 2 * dx / width of the half range: at width
			// 1000 and halfRangeX 10, a 100 px drag right lowers centerX by 2.0. y is added
			// because screen y grows downward.
			this.renderer.centerX = this.startCenterX - (2.0 * dx / (double)width * renderer.halfRangeX);
			this.renderer.centerY = this.startCenterY + (2.0 * dy / (double)height * renderer.halfRangeY);
        	
        	
        	this.postInvalidate();
        	return true;
        } else if(this.panning && event.getAction() == MotionEvent.ACTION_UP) {
            // Hands touch interception back to the parent and returns the renderer to normal
            // resolution.
            this.getParent().requestDisallowInterceptTouchEvent(false);
            this.renderer.highResolution = false;
            this.panning = false;
        	this.postInvalidate();
        	return true;
        }
        
        return false;
	}

	
	/**
	 * The View implementation is not called, so no standard background is set.
	 */
	@Override
	public void setBackgroundResource(int resId) {
		// the background is drawn manually in onDraw
		this.backgroundResId = resId;
	}
}
