/*
 * Formats a Double for the display with an eight-place decimal pattern, or in scientific form when
 * that setting is on. Positive exponents below 15 then fall back to the plain decimal form.
 */
package unnamed;

import java.text.DecimalFormat;

/** Class to format a result to fit in the calculator display. */
public class ValueFormatter {
    
    public static String format(Double result) {

        //Create a new NumberFormat
        DecimalFormat format = new DecimalFormat(DecimalPatternBuilder.buildDecimalPattern(8));

        String resultString;
        // Double.toString uses "E" only for very large or very small magnitudes; the space turns
        // 1.5E20 into "1.5 E20".
        if (AppState.getInstance().settings.scientificNotation && result.toString().contains("E")) {
            resultString = result.toString().replace("E"," E");
        } else {
            resultString = format.format(result);
        }

        if(resultString.contains("E") && !resultString.contains("E-")) {
            int power = resultString.indexOf("E");
            int size = Integer.parseInt(resultString.substring(power + 1, resultString.length()));

            if(size >= 15) {
                try {
                    // power-1 drops the space before "E": "1.5 E20" keeps "1.5" and gives the
                    // formatted mantissa plus " E20". If parsing fails, the string stays
                    // unchanged.
                    resultString = format.format(Double.parseDouble(resultString.substring(0, power - 1))) + " E" + size;
                } catch(Exception exception) {}
            } else {
                // For example, "1.5 E10" becomes the full decimal form of 1.5E10.
                resultString = format.format(result);
            }
        }

        return resultString;
    }
    
}
