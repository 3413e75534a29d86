/*
 * Builds a DecimalFormat pattern from the shared decimals setting: a negative setting gives up to
 * max optional digits, a positive one gives that many fixed digits capped by max, and zero gives
 * integers only.
 */
package unnamed;

/** Helper class that provides a pattern string to create DecimalFormat instances */
public class DecimalPatternBuilder {

    public static String buildDecimalPattern(int max) {
        StringBuilder sb = new StringBuilder();
        sb.append("0");
        int i;
        // For example, decimals -1 and max 3 give "0.###", decimals 2 and max 5 give "0.00", and
        // decimals 0 gives "0".
        if (AppState.getInstance().settings.decimals < 0) {
            if (max > 0) {
                sb.append(".");
                for (i = 0; i < max; i++) {
                    sb.append("#");
                }
            }
            return sb.toString();
        }
        if (AppState.getInstance().settings.decimals > 0) {
            sb.append(".");
            for (i = 0; i < AppState.getInstance().settings.decimals && i < max; i++) {
                sb.append("0");
            }
        }
        return sb.toString();
    }
}
