/*
 * Draws z = f(x, y) as a shaded surface in a pseudo-3D view on an Android Canvas. computeSamples
 * evaluates the expression over a regular grid by setting the shared "x" and "y" variables in
 * AppState, records the extremes and picks zRange and zScale. drawCurve calls it first, then fills
 * one quadrilateral per grid cell with a colour from colorFor, between the back and front halves
 * of a bounding box from drawBox. projectX and projectY map plot coordinates to pixels, shearing
 * by y and lifting by z when oblique is set. drawGrid and drawLegend read the same step sizes,
 * samples and extremes, so their output matches the surface only after computeSamples has run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class SurfacePlot extends GraphRenderer {
	/**
	 * Raw list of boxed ARGB ints, rebuilt by setColorScheme; colorFor blends an entry with the
	 * next one, so it needs at least two.
	 */
	public List palette;
	/**
	 * Only 1 and 2 get their own palettes; scheme 0 alone colours against the fixed range
	 * -zRange..zRange, the others against minZ..maxZ.
	 */
	public int colorScheme = 0; // 3 = wireframe only

	/**
	 * Indexed [x][y] with index = round((coord + halfRange) / step); holds unscaled values, with
	 * NaN where evaluation failed.
	 */
	public double[][] samples;
	/**
	 * Divisor in both projections: larger values shrink the plot toward the centre; computeSamples
	 * resets it from oblique.
	 */
	public double viewDistance = 1.5;

	/**
	 * Cell sizes in plot units, all overwritten by computeSamples.
	 */
	public double stepX = 0.5d;
	public double stepY = 0.5d;
	public double stepZ = 0.5d;
	/**
	 * Scratch holders for the last projected endpoints, reused by each drawing method.
	 */
	public float startX = 0.0f;
	public float startY = 0.0f;
	public float endX = 0.0f;
	public float endY = 0.0f;

	/**
	 * Sample extremes; computeSamples starts both at 0, so the range always includes zero.
	 */
	public double maxZ;
	public double minZ;
	/**
	 * Half-height of the vertical scale, used by projectY, by colorFor in scheme 0 and as the
	 * length of the z axis.
	 */
	public double zRange = 5;

	public boolean oblique = true;
	public boolean showAxes = true;
	public boolean swapAxes = false;
	public boolean showContours = false;
	public boolean showGrid = false;
	public boolean stepColors = false;

	public double gridDivisions = 1.0;
	/**
	 * Multiplier applied to samples at draw time so that surfaces of very small amplitude stay
	 * visible.
	 */
	public double zScale = 1.0;

	public SurfacePlot(Canvas canvas, int width, int height, double scale) {
		super(width, height, scale);
		// Builds the default palette so colorFor has colours before any other scheme is chosen.
		setColorScheme(0);
	}

	/**
	 * Centre plus x times pixels per unit; oblique adds a quarter-strength shear by y. Example:
	 * width 800, viewDistance 1.5, halfRangeX 5 gives about 53.3 px per unit, so x = 1, y = 2 maps
	 * to 400 + 53.3 + 26.7 = 480.
	 */
	public final int projectX(double x, double y, double z) {

		x = (width * 0.5d + (x * (((width / 2) / viewDistance) / halfRangeX)));
		if (oblique) {
			x += ((((width / 8) / (viewDistance)) / halfRangeX) * y);
		}

		return (int) Math.round(x);
	}

	public final int projectY(double x, double y, double z) {
		// Screen y grows downward, hence the subtraction; z only lifts the point when oblique, so
		// a flat view shows the plane from above.
		y = (height * 0.5d - (y * (((height / 2) / viewDistance) / halfRangeY)));
		if (oblique)
			y -= (((height / 2) / viewDistance) / zRange) * z;
		return (int) Math.round(y);
	}

	/**
	 * Maps z to a fraction of the scale, then to a position along the palette, and blends the two
	 * neighbouring colours linearly.
	 */
	public final int colorFor(double z, int alpha) {
		double scheme = 0.0d;
		if (colorScheme == 0)
			scheme = (z + zRange) / (2 * zRange);
		else
			scheme = (z - minZ) / (maxZ - minZ);
		// Clamping keeps out-of-range heights on the end colours.
		if (scheme < 0)
			scheme = 0;
		else if (scheme > 1)
			scheme = 1;

		scheme *= palette.size();

		// Example: seven colours, fraction 0.5 gives 3.5, so index 3 and weight 0.5, halfway from
		// green to yellow, which gives (128, 255, 0).
		int colorA = (int) Math.floor(scheme);
		double alphaI = scheme - colorA;
		// The fraction is multiplied by size rather than size - 1, so the top slice lands past the
		// last pair; pinning it to the final pair with full weight returns the last colour.
		if (colorA >= palette.size() - 1) {
			colorA = palette.size() - 2;
			alphaI = 1.0d;
		}

		// Flooring drops the weight to 0, giving flat bands, except in the pinned top case where
		// it stays 1.
		if (stepColors)
			alphaI = Math.floor(alphaI);

		int red = (int) Math.round(Color.red((Integer) palette.get(colorA))
				+ ((Color.red((Integer) palette.get(colorA + 1)) - Color
						.red((Integer) palette.get(colorA))) * alphaI));
		int green = (int) Math
				.round(Color.green((Integer) palette.get(colorA))
						+ ((Color.green((Integer) palette.get(colorA + 1)) - Color
								.green((Integer) palette.get(colorA))) * alphaI));
		int blue = (int) Math
				.round(Color.blue((Integer) palette.get(colorA))
						+ ((Color.blue((Integer) palette.get(colorA + 1)) - Color
								.blue((Integer) palette.get(colorA))) * alphaI));

		return Color.argb(alpha, red, green, blue);
	}

	/**
	 * Scheme 1 runs from dark red to pale yellow over five colours, scheme 2 from dark blue to
	 * pale cyan over four, and any other value gets seven hues from magenta to pink.
	 */
	public void setColorScheme(int scheme) {

		colorScheme = scheme;
		palette = new ArrayList();

		if (scheme == 1) {
			palette.add(Color.argb(255, 70, 0, 0));
			palette.add(Color.argb(255, 255, 0, 0));
			palette.add(Color.argb(255, 255, 130, 0));
			palette.add(Color.argb(255, 255, 255, 0));
			palette.add(Color.argb(255, 255, 255, 200));
		} else if (scheme == 2) {
			palette.add(Color.argb(255, 0, 0, 130));
			palette.add(Color.argb(255, 0, 70, 255));
			palette.add(Color.argb(255, 0, 255, 255));
			palette.add(Color.argb(255, 200, 255, 255));
		} else {
			palette.add(Color.argb(255, 255, 0, 255));
			palette.add(Color.argb(255, 0, 0, 255));
			palette.add(Color.argb(255, 0, 255, 255));
			palette.add(Color.argb(255, 0, 255, 0));
			palette.add(Color.argb(255, 255, 255, 0));
			palette.add(Color.argb(255, 255, 0, 0));
			palette.add(Color.argb(255, 255, 130, 130));
		}
	}

	@Override
	public void drawAxes(Canvas canvas) {

		if (showAxes) {
			drawGrid(canvas, null);
		}
	}

	@Override
	public void drawCurve(Canvas canvas, ExpressionNode node,
			boolean leftGlobal, Double a, Double b, boolean replace) {
		int color;
		// Must run first: it sets the steps, samples, zRange and zScale that everything below
		// reads.
		computeSamples(node);

		// The back walls go down before the surface so filled cells cover them.
		if (showAxes)
			drawBox(canvas, false);

		Paint rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStrokeWidth(1);

		Paint contourPaint = new Paint();
		contourPaint.setAntiAlias(true);
		contourPaint.setStrokeWidth(1);
		contourPaint
				.setColor(AppState.getInstance().settings.darkTheme ? 0xFFFFFFFF
						: 0xFF000000);

		// Grid divisions of the previous row and of the last contoured cell
		int lastContourDiv = (int) Math.round(-halfRangeX + 1);

		for (double x = -halfRangeX; x <= halfRangeX; x += stepX) {

			// Reset for each row, so vertical contour tracking starts afresh.
			int lastContourDiv2 = (int) Math.round(-halfRangeY + 1);
			// Whole unit reached by the far edge of this cell; a change marks a grid line.
			int contourDiv = (int) Math.floor(x + stepX);

			for (double y = -halfRangeY; y <= halfRangeY; y += stepY) {

				int contourDiv2 = (int) Math.floor(y + stepY);

				List<PointF> points = new ArrayList<PointF>();

				color = 0xFF000000;

				if (AppState.getInstance().settings.darkTheme)
					color = 0xFFFFFFFF;

				// Corners go in the order (x, y), (x, y+1), (x+1, y+1), (x+1, y), in steps, so the
				// points form a closed quadrilateral outline.
				for (int i = 0; i < 4; i++) {

					double depthA = 0.0d;
					double xOffset = 0.0d;
					double yOffset = 0.0d;

					switch (i) {
					case 1:
						yOffset = stepY;
						break;
					case 2:
						xOffset = stepX;
						yOffset = stepY;
						break;
					case 3:
						xOffset = stepX;
						break;
					}

					try {
						// Past the last row or column the index overflows; the exception ends this
						// cell's corner loop, leaving too few points to draw.
						depthA = samples[(int) Math.round((x + xOffset + halfRangeX) / stepX)][(int) Math
								.round((y + yOffset + halfRangeY) / stepY)]
								* zScale;

						// A NaN or infinite corner is dropped, so a cell with one bad corner is
						// drawn as a triangle.
						if (Double.isNaN(depthA) || Double.isInfinite(depthA))
							continue;

						// Only the first corner sets the cell colour; scheme 0 uses the scaled
						// depth to match zRange, the others use the raw value to match minZ and
						// maxZ.
						if (i == 0)
							color = opaqueColor(colorScheme == 0 ? depthA
									: depthA / zScale);
					} catch (Exception e) {
						break;
					}

					try {
						startX = projectX(x + xOffset, y + yOffset, depthA);
						startY = projectY(x + xOffset, y + yOffset, depthA);

						PointF pointF = new PointF();
						pointF.x = startX;
						pointF.y = startY;
						points.add(pointF);
					} catch (Exception e) {
					}
				}

				// Fewer than three points cannot enclose an area.
				if (points.size() > 2) {

					Path poly;
					try {
						poly = new Path();
						poly.moveTo(points.get(0).x, points.get(0).y);

						for (int i = 1; i < points.size(); i++)
							poly.lineTo(points.get(i).x, points.get(i).y);

						if (colorScheme != 3) {
							rectPaint.setStrokeWidth(0);

							poly.setFillType(Path.FillType.WINDING);

							rectPaint.setColor(color);
							rectPaint.setStyle(Paint.Style.FILL);
							canvas.drawPath(poly, rectPaint);
						}

						// Wireframe mode, or contours without the grid option, outline every cell
						// in the theme colour.
						if (colorScheme == 3
								|| (showContours && showGrid == false)) {

							rectPaint.setStrokeWidth(1);
							if (AppState.getInstance().settings.darkTheme) {
								rectPaint.setColor(0xFFFFFFFF);
							} else {
								rectPaint.setColor(0xFF000000);
							}

							rectPaint.setStyle(Paint.Style.STROKE);
							canvas.drawPath(poly, rectPaint);
						}

						if (showContours && showGrid) {
							// Below 20 units every cell qualifies; wider plots only outline cells
							// on multiples of 10.
							if (halfRangeX < 20 || (contourDiv % 10) == 0
									|| (contourDiv2 % 10) == 0) {
								if (contourDiv != lastContourDiv
										|| (contourDiv2 != lastContourDiv2)) {
									Path poly2 = new Path();
									poly2.moveTo(points.get(0).x,
											points.get(0).y);

									for (int i = 1; i < points.size(); i++)
										poly2.lineTo(points.get(i).x,
												points.get(i).y);

									canvas.drawPath(poly, contourPaint);
									if (contourDiv2 != lastContourDiv2)
										lastContourDiv2 = contourDiv2;

								}
							}
						}
					} catch (Exception e) {
						continue;
					}

				}
			}

			// Updated only after the whole row, so every cell in a row that enters a new whole x
			// unit is outlined.
			if (contourDiv != lastContourDiv)
				lastContourDiv = contourDiv;
		}

		// The front walls go on top of the surface.
		if (showAxes)
			drawBox(canvas, true);
	}

	/**
	 * In the corner names, a and b are -x and +x, 1 and 2 are -y and +y, and a trailing underscore
	 * means maxZ instead of minZ.
	 */
	public final void drawBox(Canvas canvas, boolean outerWalls) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setColor(AppState.getInstance().settings.darkTheme ? 0xFFFFFFFF
				: 0xFF000000);

		int xa1 = projectX(-halfRangeX, -halfRangeY, minZ);
		int ya1 = projectY(-halfRangeX, -halfRangeY, minZ);

		int xb1 = projectX(halfRangeX, -halfRangeY, minZ);
		int yb1 = projectY(halfRangeX, -halfRangeY, minZ);

		int xa2 = projectX(-halfRangeX, halfRangeY, minZ);
		int ya2 = projectY(-halfRangeX, halfRangeY, minZ);

		int xb2 = projectX(halfRangeX, halfRangeY, minZ);
		int yb2 = projectY(halfRangeX, halfRangeY, minZ);

		int xa1_ = projectX(-halfRangeX, -halfRangeY, maxZ);
		int ya1_ = projectY(-halfRangeX, -halfRangeY, maxZ);

		int xb1_ = projectX(halfRangeX, -halfRangeY, maxZ);
		int yb1_ = projectY(halfRangeX, -halfRangeY, maxZ);

		int xa2_ = projectX(-halfRangeX, halfRangeY, maxZ);
		int ya2_ = projectY(-halfRangeX, halfRangeY, maxZ);

		int xb2_ = projectX(halfRangeX, halfRangeY, maxZ);
		int yb2_ = projectY(halfRangeX, halfRangeY, maxZ);

		if (!outerWalls) {

			// Bottom rectangle plus the two vertical edges at +halfRangeY, which the surface may
			// hide.
			canvas.drawLine(xa1, ya1, xb1, yb1, paint);
			canvas.drawLine(xa2, ya2, xb2, yb2, paint);

			canvas.drawLine(xa1, ya1, xa2, ya2, paint);
			canvas.drawLine(xb1, yb1, xb2, yb2, paint);

			canvas.drawLine(xb2, yb2, xb2_, yb2_, paint);
			canvas.drawLine(xa2, ya2, xa2_, ya2_, paint);

		} else {

			// Front vertical edges and the whole top rectangle.
			canvas.drawLine(xa1, ya1, xa1_, ya1_, paint);
			canvas.drawLine(xb1, yb1, xb1_, yb1_, paint);
			canvas.drawLine(xa1_, ya1_, xb1_, yb1_, paint);

			canvas.drawLine(xa2_, ya2_, xb2_, yb2_, paint);

			canvas.drawLine(xa1_, ya1_, xa2_, ya2_, paint);

			canvas.drawLine(xb1_, yb1_, xb2_, yb2_, paint);
		}
	}

	public final void computeSamples(ExpressionNode node) {

		// The oblique view gets more margin because the shear and the lift widen the drawing.
		viewDistance = (oblique ? 1.5 : 1.1);

		int sceneDetail = 10;

		// Wide ranges get fewer samples per step unit; the grid option raises the density.
		if (halfRangeX > 2 || halfRangeY > 2) {
			sceneDetail = 5;
			if (showGrid)
				sceneDetail = 10;
		} else if (halfRangeX > 1 || halfRangeY > 1) {
			sceneDetail = showGrid ? 15 : 8;
		} else if (showGrid)
			sceneDetail *= 2;

		// HD doubles the samples in each direction.
		if (highResolution)
			sceneDetail *= 2;

		gridDivisions = sceneDetail;

		// Example: halfRangeX 5 with detail 5 gives ceil(1) / 5 = 0.2, so 51 sample rows;
		// halfRangeX 1 with detail 10 gives ceil(0.2) / 10 = 0.1.
		stepX = Math.ceil(2 * halfRangeX / 10) / gridDivisions;
		stepY = Math.ceil(2 * halfRangeY / 10) / gridDivisions;
		stepZ = Math.ceil(2 * zRange / 10) / gridDivisions;

		maxZ = 0;
		minZ = 0;

		samples = new double[(int) Math
				.round((((2 * halfRangeX) / stepX) + 1))][];

		double z = 0;
		// The half-step slack keeps the last sample despite floating-point drift in the running
		// sum, and rounding the index absorbs the same drift.
		for (double x = -halfRangeX; x <= (halfRangeX + stepX / 2); x += stepX) {

			samples[(int) Math.round((x + halfRangeX) / stepX)] = new double[(int) Math
					.round((((2 * halfRangeY) / stepY) + 1))];

			for (double y = -halfRangeY; y <= (halfRangeY + stepY / 2); y += stepY) {

				// The expression reads its inputs from the shared variables; swapAxes exchanges
				// which one drives which axis.
				AppState.getInstance().setVariable("x", swapAxes ? y : x);
				AppState.getInstance().setVariable("y", swapAxes ? x : y);

				try {

					z = node.evaluate();
				} catch (MathException e) {
					// Failed evaluations are stored as NaN so drawCurve can skip those corners.
					z = Double.NaN;
				}

				// NaN fails both comparisons, so failed points never move the extremes.
				if (z < minZ)
					minZ = z;
				if (z > maxZ)
					maxZ = z;

				samples[(int) Math.round((x + halfRangeX) / stepX)][(int) Math
						.round((y + halfRangeY) / stepY)] = z;

			}

		}

		// Example: maxZ 10 gives zRange 15; maxZ 2, minZ -1 gives zRange 4; maxZ 0.1 gives zRange
		// 1 and zScale round(5) = 5.
		if (maxZ > 3d || minZ < -3d) {
			zRange = Math.min(100000, Math.round(1.5d
					* Math.max(maxZ, -minZ)));
			zScale = 1;
		} else if (maxZ > 0.5 || minZ < -0.5) {
			zRange = Math.round(Math.max((2 * maxZ), (-2 * minZ)));
			zScale = 1;
		} else {
			zRange = 1;
			zScale = Math.round(0.5 * (1 / Math.max(maxZ, -minZ)));
		}
	}

	public void drawLegend(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(false);

		// Bar dimensions scale with density: at scale 1 there are 59 rows starting at y 9, and the
		// bar is 10 px wide.
		paint.setTextSize((float) (8 * scale));

		int decals = (int) Math.round((9 * scale));
		int entries = (int) Math.round((59 * scale));
		int pos = (int) Math.round((10 * scale));

		double legend = 0;
		int colorCoefy;
		for (int i = 0; i <= entries; i++) {

			// Row 0 shows maxZ and the last row shows minZ.
			legend = entries - i;
			legend = legend / entries * (maxZ - minZ) + minZ;

			paint.setColor(AppState.getInstance().settings.darkTheme ? 0xFFFFFFFF
					: 0xFF000000);
			canvas.drawLine(Math.round(10.0f), (int) (decals + i),
					Math.round(pos + 10), (int) (decals + i), paint);

			// End rows keep the theme colour as a border; inner rows are inset by one pixel on
			// each side.
			if (i > 0 && i < entries) {
				if (colorScheme == 3) {
					colorCoefy = 0xFFFFFFFF;
					if (AppState.getInstance().settings.darkTheme) {
						colorCoefy = 0xFF000000;
					}
				} else {
					// Scheme 0 colours scaled depths in drawCurve, so the legend scales too.
					colorCoefy = opaqueColor(colorScheme == 0 ? legend * zScale : legend);
				}
				paint.setColor(colorCoefy);

				canvas.drawLine(Math.round(11.0f), (int) (decals + i),
						Math.round(pos + 9), (int) (decals + i), paint);
			}
		}

		paint.setAntiAlias(true);

		String text;
		int y = 0;
		// Puts palette.size() + 1 labels evenly from minZ at y 70 to maxZ at y 10, before scaling,
		// which lines them up with the bar.
		for (int i = 0; i <= palette.size(); i++) {

			paint.setColor(AppState.getInstance().settings.darkTheme ? 0xFFFFFFFF
					: 0xFF000000);
			float point = (float) i / (float) palette.size();

			legend = point * (maxZ - minZ) + minZ;

			y = 70 - (int) (point * 60.0f);

			// Keeps one decimal, for example 2.345 becomes 2.3.
			text = "" + Math.round(legend * 10.0) / 10.0f;

			canvas.drawText(text, (float) (16.0f * scale),
					(float) (y * scale), paint);
		}
	}

	public void drawGrid(Canvas canvas, ExpressionNode node) {
		if (!showAxes)
			return;

		Paint paintGreen = new Paint();

		paintGreen.setTextSize((float) (8 * scale));
		paintGreen.setAntiAlias(true);
		paintGreen.setStrokeWidth(3);
		// The two horizontal-axis colours change places with swapAxes so each colour stays with
		// its variable.
		paintGreen.setColor(swapAxes ? Color.rgb(0, 128, 0) : Color.RED);

		Paint paintRed = new Paint();

		paintRed.setTextSize((float) (8 * scale));
		paintRed.setAntiAlias(true);
		paintRed.setStrokeWidth(3);
		paintRed.setColor(swapAxes ? Color.RED : Color.rgb(0, 128, 0));

		Paint paintBlue = new Paint();

		paintBlue.setTextSize((float) (8 * scale));
		paintBlue.setAntiAlias(true);
		paintBlue.setStrokeWidth(3);
		paintBlue.setColor(Color.BLUE);

		// First horizontal axis, hidden where the surface lies above it
		for (float x = -(float) halfRangeX - 1; x <= halfRangeX + 1; x += stepX) {

			double y1 = 0.0d;
			double y2 = 0.0d;

			if (node != null) {
				try {
					// Offset -0.001 picks the sample column nearest y = 0; indexes outside the
					// grid throw and leave both heights at 0.
					y1 = samples[(int) Math.round((x + halfRangeX) / stepX)][(int) Math
							.round((-0.001f + halfRangeY) / stepY)]
							* zScale;
					y2 = samples[(int) Math.round((x + stepX + halfRangeX)
							/ stepX)][(int) Math
							.round((-0.001f + halfRangeY) / stepY)]
							* zScale;
				} catch (Exception e) {
				}
			}

			// A segment is skipped only in the oblique view when the surface at one of its ends
			// lies above the axis.
			if ((y1 <= 0 && y2 <= 0) || !oblique || node == null) {
				try {
					startX = projectX(x, 0.0f, 0.0f);
					endX = projectX(x + stepX, 0.0f, 0.0f);
					startY = projectY(x, 0.0f, 0.0f);
					endY = projectY(x + stepX, 0.0f, 0.0f);

					canvas.drawLine(startX, startY, endX, endY, paintGreen);
				} catch (Exception e) {
				}
			}
		}

		try {

			startX = projectX(halfRangeX + 0.5f, 0.0f, 0.0f);
			startY = projectY(halfRangeX + 0.5f, 0.0f, 0.0f);

			canvas.drawText(swapAxes ? "Y" : "X", startX, (float) (startY + 8.5f
					* scale), paintGreen);
		} catch (Exception e) {
		}
		if (node == null)
			for (int i = 0; i < 5; i++) {
				// Steps of -1, -0.5, 0, 0.5, 1 times the half range; halfRangeX 5 gives -5, -2.5,
				// 0, 2.5, 5.
				float dist = (i - 2) * 0.5f;

				float text = (float) halfRangeX * dist;

				String repr = ("" + text);
				startX = projectX(text, -halfRangeY - 1, 0.0f);
				// Labels sit at a fixed height near the bottom edge instead of following the
				// projection.
				startY = height - (float) scale * 30.0f;
				canvas.drawText(repr, startX, (float) (startY + 8.5f
						* scale), paintGreen);
			}

		// Second horizontal axis, hidden where the surface lies above it
		for (float y = -(float) halfRangeY - 1; y <= halfRangeY + 1; y += stepY) {

			double y1 = 0.0f;
			double y2 = 0.0f;

			if (node != null) {
				try {

					// The -0.001 offset picks the sample row nearest x = 0.
					y1 = samples[(int) Math.round((halfRangeX + (-0.001f))
							/ stepX)][(int) Math.round((y + halfRangeY)
							/ stepY)]
							* zScale;
					y2 = samples[(int) Math
							.round((halfRangeX + (-0.001f)) / stepX)][(int) Math
							.round((y + stepY + halfRangeY) / stepY)]
							* zScale;
				} catch (Exception e) {
				}
			}

			if ((y1 <= 0 && y2 <= 0) || !oblique || node == null)
				try {
					startX = projectX(0.0f, y, 0.0f);
					startY = projectY(0.0f, y, 0.0f);
					endX = projectX(0.0f, y + stepY, 0.0f);
					endY = projectY(0.0f, y + stepY, 0.0f);

					canvas.drawLine(startX, startY, endX, endY, paintRed);
				} catch (Exception e) {
				}
		}

		try {

			startX = projectX(0.0f, halfRangeY + 0.5f, 0.0f) + 2;
			startY = projectY(0.0f, halfRangeY + 0.5f, 0.0f) - 5;

			canvas.drawText(swapAxes ? "X" : "Y", startX, (float) (startY + 8.5f
					* scale), paintRed);
		} catch (Exception e) {
		}
		if (node == null)
			for (int i = 0; i < 5; i++) {
				float dist = (i - 2) * 0.5f;

				float text = (float) halfRangeY * dist;

				startX = projectX(-halfRangeX - 1, text, 0.0f);
				startY = projectY(-halfRangeX - 1, text, 0.0f);
				canvas.drawText("" + text, startX,
						(float) (startY + 8.5f * scale), paintRed);
			}

		// Without oblique, z never moves a point, so a z axis would collapse onto one spot.
		if (oblique) {

			double d = 0.0f;
			if (node != null) {
				try {

					// Height of the surface at the origin; only the part of the axis above it is
					// drawn.
					d = samples[(int) Math.round((halfRangeX + 0.0f) / stepX)][(int) Math
							.round((halfRangeY + 0.0f) / stepY)]
							* zScale;
				} catch (Exception e) {
				}
			}

			for (float z = -(float) zRange - 1; z <= zRange + 1; z += stepZ) {

				if (d <= z || node == null) {
					try {

						startX = projectX(0.0f, 0.0f, z);
						endX = projectX(0.0f, 0.0f, z + stepZ);
						startY = projectY(0.0f, 0.0f, z);
						endY = projectY(0.0f, 0.0f, z + stepZ);

						canvas.drawLine(startX, startY, endX, endY, paintBlue);
					} catch (Exception e) {
					}

				}
			}

			if (node == null) {
				try {

					// Caption just beyond the top of the z axis, nudged by fixed pixel offsets.
					startX = projectX(0.0f, 0.0f, zRange + 2.0f) - 20;
					startY = projectY(0.0f, 0.0f, zRange + 2.0f) + 4;

					canvas.drawText("f(x,y)", startX, (float) (startY + 8.5f
							* scale), paintBlue);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Full-alpha shortcut used for cell fills and legend rows.
	 */
	public final int opaqueColor(double z) {
		return colorFor(z, 255);
	}
}
