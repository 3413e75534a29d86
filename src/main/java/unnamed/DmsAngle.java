/*
 * Holds the sign and the degree, minute and second parts of a decimal value; setValue splits the
 * value and carries any rounding overflow upward, and toString joins the parts with colons.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * An angle or a time as degrees (hours), minutes and seconds; the sign is kept apart in negative.
 */
public class DmsAngle {
    public int degrees = 0;
    public int minutes = 0;
    public double seconds = 0;
    public boolean negative = false;
    public DecimalFormat minuteFormat = new DecimalFormat("00");
    public DecimalFormat secondFormat = new DecimalFormat("00.###");

    public DmsAngle() {
    }

    public DmsAngle(double decimalDegrees) {
        setValue(decimalDegrees);
    }

    /** Splits decimal degrees, e.g. 30.26 gives 30:15:36. */
    public void setValue(double decimalDegrees) {
        negative = decimalDegrees < 0;
        double a = Math.abs(decimalDegrees);
        degrees = (int) a;
        double m = (a - degrees) * 60;
        minutes = (int) m;
        // Seconds are rounded to thousandths, which can round up to 60.
        seconds = Math.round((m - minutes) * 60 * 1000) / 1000.0;
        // The carries push the overflow upward: 0.99999999 gives 59 minutes and 59.999964 seconds,
        // which rounds to 60.0, so the result becomes 1:00:00.
        if (seconds >= 60) {
            seconds -= 60;
            minutes++;
        }
        if (minutes >= 60) {
            minutes -= 60;
            degrees++;
        }
    }

    @Override
    public String toString() {
        // The sign comes from the negative flag, so -0.5 shows as -0:30:00 even though degrees is
        // 0.
        return (negative ? "-" : "") + degrees + ":" + minuteFormat.format(minutes) + ":" + secondFormat.format(seconds);
    }
}
