/*
 * Mutable plot options whose constructor sets the defaults: radians, antialiased smooth curves and
 * stroke width 1.25, with grid, labels and points off, and colorIndex -1.
 */
package unnamed;

public class PlotSettings
{
    public boolean antialias;
    public float strokeWidth;
    public boolean showGrid, showLabels, smoothCurves, showPoints;
    public AngleUnit angleUnit;
    public int colorIndex;

    public PlotSettings()
    {
        angleUnit = AngleUnit.Radian;
        showLabels = false;
        showGrid = false;
        showPoints = false;
        antialias = true;
        smoothCurves = true;
        colorIndex = -1;
        strokeWidth = 1.25F;
    }
}
