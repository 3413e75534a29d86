/*
 * Looks up critical values of Student's t distribution from hard-coded tables. criticalValue is
 * the entry point: it picks one of eight column methods from alpha and a one-sided flag, and that
 * method then maps the degrees of freedom to a value. Each column method has exact rows for 1 to
 * 30 degrees of freedom and banded rows above that, ending with a single value for anything beyond
 * 500. No state is kept, and every method is static, so a column method can be called directly
 * when its column is already known. An alpha that matches no column yields -1 instead of an
 * exception.
 */
package unnamed;

public class StudentTTable {

    /**
     * Chooses the table column by exact double equality on alpha, so only values equal to the
     * listed literals match; a nearby value such as 0.0499 finds no column. Both branches cover
     * the same eight columns but accept different alpha values. For example, criticalValue(10,
     * 0.05, true) calls criticalValueOf05(10) and returns 2.228, while criticalValue(10, 0.05,
     * false) calls criticalValueOf10(10) and returns 1.812.
     */
    public static double criticalValue(int degreesOfFreedom, double alpha, boolean activateOneSidedAlpha) {
        // With the flag set, alpha must equal the column's own label, from 0.5 down to 0.002.
        if (activateOneSidedAlpha == true) {
            // The first matching test returns at once, so each lookup calls at most one column
            // method.
            if (alpha == 0.5) {
                return criticalValueOf50(degreesOfFreedom);
            } else if (alpha == 0.25) {
                return criticalValueOf25(degreesOfFreedom);
            } else if (alpha == 0.2) {
                return criticalValueOf20(degreesOfFreedom);
            } else if (alpha == 0.1) {
                return criticalValueOf10(degreesOfFreedom);
            } else if (alpha == 0.05) {
                return criticalValueOf05(degreesOfFreedom);
            } else if (alpha == 0.02) {
                return criticalValueOf02(degreesOfFreedom);
            } else if (alpha == 0.01) {
                return criticalValueOf01(degreesOfFreedom);
            } else if (alpha == 0.002) {
                // 0.002 is the smallest level this branch accepts, and its column holds the
                // largest values, up to 318.309 at one degree of freedom.
                return criticalValueOf002(degreesOfFreedom);
            }
        } else {
            // With the flag clear, each accepted alpha is half of the column label it selects, so
            // 0.025 reads the 0.05 column and 0.001 reads the 0.002 column.
            if (alpha == 0.25) {
                return criticalValueOf50(degreesOfFreedom);
            } else if (alpha == 0.125) {
                return criticalValueOf25(degreesOfFreedom);
            } else if (alpha == 0.1) {
                // 0.1, 0.05 and 0.01 appear in both branches but select different columns, so the
                // flag changes the answer: alpha 0.1 at 5 degrees of freedom gives 2.015 with the
                // flag set and 1.476 with it clear.
                return criticalValueOf20(degreesOfFreedom);
            } else if (alpha == 0.05) {
                return criticalValueOf10(degreesOfFreedom);
            } else if (alpha == 0.025) {
                return criticalValueOf05(degreesOfFreedom);
            } else if (alpha == 0.01) {
                return criticalValueOf02(degreesOfFreedom);
            } else if (alpha == 0.005) {
                return criticalValueOf01(degreesOfFreedom);
            } else if(alpha == 0.001) {
                return criticalValueOf002(degreesOfFreedom);
            }
        }

        // Unsupported significance level
        return -1;
    }


    /**
     * Returns the 0.5 column, reached by alpha 0.5 with the flag set or 0.25 with it clear. It has
     * exact rows for 1 to 30 degrees of freedom, then one value per band. The chain is tested in
     * order, so each band covers the range above the previous bound: 35 fails every exact row,
     * passes the 40 test and returns 0.681. The same layout is used by all eight column methods.
     */
    public static double criticalValueOf50(int degreesOfFreedom) {

        // No range check comes before the chain; the degree count is compared from 1 upward as
        // given.
        if (degreesOfFreedom == 1) {
            return 1.000;
        } else if (degreesOfFreedom == 2) {
            return 0.816;
        } else if (degreesOfFreedom == 3) {
            return 0.765;
        } else if (degreesOfFreedom == 4) {
            return 0.741;
        } else if (degreesOfFreedom == 5) {
            return 0.727;
        } else if (degreesOfFreedom == 6) {
            return 0.718;
        } else if (degreesOfFreedom == 7) {
            return 0.711;
        } else if (degreesOfFreedom == 8) {
            return 0.706;
        } else if (degreesOfFreedom == 9) {
            return 0.703;
        } else if (degreesOfFreedom == 10) {
            return 0.700;
        } else if (degreesOfFreedom == 11) {
            return 0.697;
        } else if (degreesOfFreedom == 12) {
            return 0.695;
        } else if (degreesOfFreedom == 13) {
            return 0.694;
        } else if (degreesOfFreedom == 14) {
            return 0.692;
        } else if (degreesOfFreedom == 15) {
            return 0.691;
        } else if (degreesOfFreedom == 16) {
            return 0.690;
        } else if (degreesOfFreedom == 17) {
            return 0.689;
        } else if (degreesOfFreedom == 18) {
            return 0.688;
        } else if (degreesOfFreedom == 19) {
            // Neighbouring rows can share a value at three decimals: 18 and 19 both give 0.688.
            return 0.688;
        } else if (degreesOfFreedom == 20) {
            return 0.687;
        } else if (degreesOfFreedom == 21) {
            return 0.686;
        } else if (degreesOfFreedom == 22) {
            return 0.686;
        } else if (degreesOfFreedom == 23) {
            return 0.685;
        } else if (degreesOfFreedom == 24) {
            return 0.685;
        } else if (degreesOfFreedom == 25) {
            return 0.684;
        } else if (degreesOfFreedom == 26) {
            return 0.684;
        } else if (degreesOfFreedom == 27) {
            return 0.684;
        } else if (degreesOfFreedom == 28) {
            return 0.683;
        } else if (degreesOfFreedom == 29) {
            return 0.683;
        } else if (degreesOfFreedom == 30) {
            return 0.683;
        } else if (degreesOfFreedom <= 40) {
            // Zero and negative counts miss every exact row but pass the 40 test, so they also
            // receive the 31 to 40 value of 0.681.
            return 0.681;
        } else if (degreesOfFreedom <= 50) {
            return 0.679;
        } else if (degreesOfFreedom <= 60) {
            return 0.679;
        } else if (degreesOfFreedom <= 70) {
            return 0.678;
        } else if (degreesOfFreedom <= 80) {
            return 0.678;
        } else if (degreesOfFreedom <= 90) {
            return 0.677;
        } else if (degreesOfFreedom <= 100) {
            return 0.677;
        } else if (degreesOfFreedom <= 200) {
            // From 101 the bands widen to 100 counts: 150 and 200 both return 0.676.
            return 0.676;
        } else if (degreesOfFreedom <= 300) {
            return 0.675;
        } else if (degreesOfFreedom <= 400) {
            return 0.675;
        } else if (degreesOfFreedom <= 500) {
            return 0.675;
        } else {
            // Every count above 500, up to Integer.MAX_VALUE, gets this last value, so the method
            // returns a table value for any int.
            return 0.674;
        }
    }

    /**
     * The 0.25 column, reached by alpha 0.25 with the flag set or 0.125 with it clear. Values
     * shrink as the degrees of freedom grow, from 2.414 at one degree to 1.150 beyond 500; for
     * example, 8 degrees match their exact row and return 1.240.
     */
    public static double criticalValueOf25(int degreesOfFreedom) {

        if (degreesOfFreedom == 1) {
            return 2.414;
        } else if (degreesOfFreedom == 2) {
            return 1.604;
        } else if (degreesOfFreedom == 3) {
            return 1.423;
        } else if (degreesOfFreedom == 4) {
            return 1.344;
        } else if (degreesOfFreedom == 5) {
            return 1.301;
        } else if (degreesOfFreedom == 6) {
            return 1.273;
        } else if (degreesOfFreedom == 7) {
            return 1.254;
        } else if (degreesOfFreedom == 8) {
            return 1.240;
        } else if (degreesOfFreedom == 9) {
            return 1.230;
        } else if (degreesOfFreedom == 10) {
            return 1.221;
        } else if (degreesOfFreedom == 11) {
            return 1.214;
        } else if (degreesOfFreedom == 12) {
            return 1.209;
        } else if (degreesOfFreedom == 13) {
            return 1.204;
        } else if (degreesOfFreedom == 14) {
            return 1.200;
        } else if (degreesOfFreedom == 15) {
            return 1.197;
        } else if (degreesOfFreedom == 16) {
            return 1.194;
        } else if (degreesOfFreedom == 17) {
            return 1.191;
        } else if (degreesOfFreedom == 18) {
            return 1.189;
        } else if (degreesOfFreedom == 19) {
            return 1.187;
        } else if (degreesOfFreedom == 20) {
            return 1.185;
        } else if (degreesOfFreedom == 21) {
            return 1.183;
        } else if (degreesOfFreedom == 22) {
            return 1.182;
        } else if (degreesOfFreedom == 23) {
            return 1.180;
        } else if (degreesOfFreedom == 24) {
            return 1.179;
        } else if (degreesOfFreedom == 25) {
            return 1.178;
        } else if (degreesOfFreedom == 26) {
            return 1.177;
        } else if (degreesOfFreedom == 27) {
            return 1.176;
        } else if (degreesOfFreedom == 28) {
            return 1.175;
        } else if (degreesOfFreedom == 29) {
            return 1.174;
        } else if (degreesOfFreedom == 30) {
            return 1.173;
        } else if (degreesOfFreedom <= 40) {
            // Covers 31 to 40 and also 0 and below; for example, 32 returns 1.167.
            return 1.167;
        } else if (degreesOfFreedom <= 50) {
            return 1.164;
        } else if (degreesOfFreedom <= 60) {
            return 1.162;
        } else if (degreesOfFreedom <= 70) {
            return 1.160;
        } else if (degreesOfFreedom <= 80) {
            return 1.159;
        } else if (degreesOfFreedom <= 90) {
            return 1.158;
        } else if (degreesOfFreedom <= 100) {
            return 1.157;
        } else if (degreesOfFreedom <= 200) {
            return 1.154;
        } else if (degreesOfFreedom <= 300) {
            return 1.153;
        } else if (degreesOfFreedom <= 400) {
            // The 400 and 500 bands both give 1.152, so any count from 301 to 500 returns the same
            // value, while 201 to 300 returns 1.153.
            return 1.152;
        } else if (degreesOfFreedom <= 500) {
            return 1.152;
        } else {
            // Counts above 500 return 1.150, the smallest value in this column.
            return 1.150;
        }
    }

    /**
     * The 0.2 column, reached by alpha 0.2 with the flag set or 0.1 with it clear. For example, 12
     * degrees of freedom match the exact row and return 1.356, and 55 fails the 40 and 50 tests,
     * passes the 60 test and returns 1.296.
     */
    public static double criticalValueOf20(int degreesOfFreedom) {

        if (degreesOfFreedom == 1) {
            return 3.078;
        } else if (degreesOfFreedom == 2) {
            return 1.886;
        } else if (degreesOfFreedom == 3) {
            return 1.638;
        } else if (degreesOfFreedom == 4) {
            return 1.533;
        } else if (degreesOfFreedom == 5) {
            return 1.476;
        } else if (degreesOfFreedom == 6) {
            return 1.440;
        } else if (degreesOfFreedom == 7) {
            return 1.415;
        } else if (degreesOfFreedom == 8) {
            return 1.397;
        } else if (degreesOfFreedom == 9) {
            return 1.383;
        } else if (degreesOfFreedom == 10) {
            return 1.372;
        } else if (degreesOfFreedom == 11) {
            return 1.363;
        } else if (degreesOfFreedom == 12) {
            return 1.356;
        } else if (degreesOfFreedom == 13) {
            return 1.350;
        } else if (degreesOfFreedom == 14) {
            return 1.345;
        } else if (degreesOfFreedom == 15) {
            return 1.341;
        } else if (degreesOfFreedom == 16) {
            return 1.337;
        } else if (degreesOfFreedom == 17) {
            return 1.333;
        } else if (degreesOfFreedom == 18) {
            return 1.330;
        } else if (degreesOfFreedom == 19) {
            return 1.328;
        } else if (degreesOfFreedom == 20) {
            return 1.325;
        } else if (degreesOfFreedom == 21) {
            return 1.323;
        } else if (degreesOfFreedom == 22) {
            return 1.321;
        } else if (degreesOfFreedom == 23) {
            return 1.319;
        } else if (degreesOfFreedom == 24) {
            return 1.318;
        } else if (degreesOfFreedom == 25) {
            return 1.316;
        } else if (degreesOfFreedom == 26) {
            return 1.315;
        } else if (degreesOfFreedom == 27) {
            return 1.314;
        } else if (degreesOfFreedom == 28) {
            return 1.313;
        } else if (degreesOfFreedom == 29) {
            return 1.311;
        } else if (degreesOfFreedom == 30) {
            return 1.310;
        } else if (degreesOfFreedom <= 40) {
            // The 31 to 40 band, which also catches zero and negative counts, returns 1.303.
            return 1.303;
        } else if (degreesOfFreedom <= 50) {
            return 1.299;
        } else if (degreesOfFreedom <= 60) {
            return 1.296;
        } else if (degreesOfFreedom <= 70) {
            return 1.294;
        } else if (degreesOfFreedom <= 80) {
            return 1.292;
        } else if (degreesOfFreedom <= 90) {
            return 1.291;
        } else if (degreesOfFreedom <= 100) {
            return 1.290;
        } else if (degreesOfFreedom <= 200) {
            return 1.286;
        } else if (degreesOfFreedom <= 300) {
            return 1.284;
        } else if (degreesOfFreedom <= 400) {
            // 301 to 400 returns 1.284, the same as 201 to 300, so a change between those two
            // bands leaves results unchanged.
            return 1.284;
        } else if (degreesOfFreedom <= 500) {
            return 1.283;
        } else {
            // Counts above 500 return 1.282.
            return 1.282;
        }
    }

    /**
     * The 0.1 column, reached by alpha 0.1 with the flag set or 0.05 with it clear. Trace:
     * criticalValue(75, 0.05, false) lands here, skips every exact row, fails the 70 test, passes
     * the 80 test and returns 1.664.
     */
    public static double criticalValueOf10(int degreesOfFreedom) {

        if (degreesOfFreedom == 1) {
            return 6.314;
        } else if (degreesOfFreedom == 2) {
            return 2.920;
        } else if (degreesOfFreedom == 3) {
            return 2.353;
        } else if (degreesOfFreedom == 4) {
            return 2.132;
        } else if (degreesOfFreedom == 5) {
            return 2.015;
        } else if (degreesOfFreedom == 6) {
            return 1.943;
        } else if (degreesOfFreedom == 7) {
            return 1.895;
        } else if (degreesOfFreedom == 8) {
            return 1.860;
        } else if (degreesOfFreedom == 9) {
            return 1.833;
        } else if (degreesOfFreedom == 10) {
            return 1.812;
        } else if (degreesOfFreedom == 11) {
            return 1.796;
        } else if (degreesOfFreedom == 12) {
            return 1.782;
        } else if (degreesOfFreedom == 13) {
            return 1.771;
        } else if (degreesOfFreedom == 14) {
            return 1.761;
        } else if (degreesOfFreedom == 15) {
            return 1.753;
        } else if (degreesOfFreedom == 16) {
            return 1.746;
        } else if (degreesOfFreedom == 17) {
            return 1.740;
        } else if (degreesOfFreedom == 18) {
            return 1.734;
        } else if (degreesOfFreedom == 19) {
            return 1.729;
        } else if (degreesOfFreedom == 20) {
            return 1.725;
        } else if (degreesOfFreedom == 21) {
            return 1.721;
        } else if (degreesOfFreedom == 22) {
            return 1.717;
        } else if (degreesOfFreedom == 23) {
            return 1.714;
        } else if (degreesOfFreedom == 24) {
            return 1.711;
        } else if (degreesOfFreedom == 25) {
            return 1.708;
        } else if (degreesOfFreedom == 26) {
            return 1.706;
        } else if (degreesOfFreedom == 27) {
            return 1.703;
        } else if (degreesOfFreedom == 28) {
            return 1.701;
        } else if (degreesOfFreedom == 29) {
            return 1.699;
        } else if (degreesOfFreedom == 30) {
            return 1.697;
        } else if (degreesOfFreedom <= 40) {
            // The 31 to 40 band and every count below 1 return 1.684.
            return 1.684;
        } else if (degreesOfFreedom <= 50) {
            return 1.676;
        } else if (degreesOfFreedom <= 60) {
            return 1.671;
        } else if (degreesOfFreedom <= 70) {
            return 1.667;
        } else if (degreesOfFreedom <= 80) {
            return 1.664;
        } else if (degreesOfFreedom <= 90) {
            return 1.662;
        } else if (degreesOfFreedom <= 100) {
            return 1.660;
        } else if (degreesOfFreedom <= 200) {
            return 1.653;
        } else if (degreesOfFreedom <= 300) {
            return 1.650;
        } else if (degreesOfFreedom <= 400) {
            return 1.649;
        } else if (degreesOfFreedom <= 500) {
            return 1.648;
        } else {
            // Counts above 500 return 1.645, the smallest value in this column.
            return 1.645;
        }
    }

    /**
     * The 0.05 column, reached by alpha 0.05 with the flag set or 0.025 with it clear. Exact rows
     * run from 12.706 at one degree of freedom down to 2.042 at 30; for 45, the chain fails the 40
     * test, passes the 50 test and returns 2.009.
     */
    public static double criticalValueOf05(int degreesOfFreedom) {

        if (degreesOfFreedom == 1) {
            return 12.706;
        } else if (degreesOfFreedom == 2) {
            return 4.303;
        } else if (degreesOfFreedom == 3) {
            return 3.182;
        } else if (degreesOfFreedom == 4) {
            return 2.776;
        } else if (degreesOfFreedom == 5) {
            return 2.571;
        } else if (degreesOfFreedom == 6) {
            return 2.447;
        } else if (degreesOfFreedom == 7) {
            return 2.365;
        } else if (degreesOfFreedom == 8) {
            return 2.306;
        } else if (degreesOfFreedom == 9) {
            return 2.262;
        } else if (degreesOfFreedom == 10) {
            return 2.228;
        } else if (degreesOfFreedom == 11) {
            return 2.201;
        } else if (degreesOfFreedom == 12) {
            return 2.179;
        } else if (degreesOfFreedom == 13) {
            return 2.160;
        } else if (degreesOfFreedom == 14) {
            return 2.145;
        } else if (degreesOfFreedom == 15) {
            return 2.131;
        } else if (degreesOfFreedom == 16) {
            return 2.120;
        } else if (degreesOfFreedom == 17) {
            return 2.110;
        } else if (degreesOfFreedom == 18) {
            return 2.101;
        } else if (degreesOfFreedom == 19) {
            return 2.093;
        } else if (degreesOfFreedom == 20) {
            return 2.086;
        } else if (degreesOfFreedom == 21) {
            return 2.080;
        } else if (degreesOfFreedom == 22) {
            return 2.074;
        } else if (degreesOfFreedom == 23) {
            return 2.069;
        } else if (degreesOfFreedom == 24) {
            return 2.064;
        } else if (degreesOfFreedom == 25) {
            return 2.060;
        } else if (degreesOfFreedom == 26) {
            return 2.056;
        } else if (degreesOfFreedom == 27) {
            return 2.052;
        } else if (degreesOfFreedom == 28) {
            return 2.048;
        } else if (degreesOfFreedom == 29) {
            return 2.045;
        } else if (degreesOfFreedom == 30) {
            return 2.042;
        } else if (degreesOfFreedom <= 40) {
            // The 31 to 40 band, including zero and negative counts, returns 2.021.
            return 2.021;
        } else if (degreesOfFreedom <= 50) {
            return 2.009;
        } else if (degreesOfFreedom <= 60) {
            return 2.000;
        } else if (degreesOfFreedom <= 70) {
            return 1.994;
        } else if (degreesOfFreedom <= 80) {
            return 1.990;
        } else if (degreesOfFreedom <= 90) {
            return 1.987;
        } else if (degreesOfFreedom <= 100) {
            return 1.984;
        } else if (degreesOfFreedom <= 200) {
            return 1.972;
        } else if (degreesOfFreedom <= 300) {
            return 1.968;
        } else if (degreesOfFreedom <= 400) {
            return 1.966;
        } else if (degreesOfFreedom <= 500) {
            return 1.965;
        } else {
            // Counts above 500 return 1.960.
            return 1.960;
        }
    }

    /**
     * The 0.02 column, reached by alpha 0.02 with the flag set or 0.01 with it clear. For example,
     * 23 degrees of freedom return 2.500 from the exact row, and 31 is the first count handled by
     * the bands.
     */
    public static double criticalValueOf02(int degreesOfFreedom) {

        if (degreesOfFreedom == 1) {
            return 31.821;
        } else if (degreesOfFreedom == 2) {
            return 6.965;
        } else if (degreesOfFreedom == 3) {
            return 4.541;
        } else if (degreesOfFreedom == 4) {
            return 3.747;
        } else if (degreesOfFreedom == 5) {
            return 3.365;
        } else if (degreesOfFreedom == 6) {
            return 3.143;
        } else if (degreesOfFreedom == 7) {
            return 2.998;
        } else if (degreesOfFreedom == 8) {
            return 2.896;
        } else if (degreesOfFreedom == 9) {
            return 2.821;
        } else if (degreesOfFreedom == 10) {
            return 2.764;
        } else if (degreesOfFreedom == 11) {
            return 2.718;
        } else if (degreesOfFreedom == 12) {
            return 2.681;
        } else if (degreesOfFreedom == 13) {
            return 2.650;
        } else if (degreesOfFreedom == 14) {
            return 2.624;
        } else if (degreesOfFreedom == 15) {
            return 2.602;
        } else if (degreesOfFreedom == 16) {
            return 2.583;
        } else if (degreesOfFreedom == 17) {
            return 2.567;
        } else if (degreesOfFreedom == 18) {
            return 2.552;
        } else if (degreesOfFreedom == 19) {
            return 2.539;
        } else if (degreesOfFreedom == 20) {
            return 2.528;
        } else if (degreesOfFreedom == 21) {
            return 2.518;
        } else if (degreesOfFreedom == 22) {
            return 2.508;
        } else if (degreesOfFreedom == 23) {
            return 2.500;
        } else if (degreesOfFreedom == 24) {
            return 2.492;
        } else if (degreesOfFreedom == 25) {
            return 2.485;
        } else if (degreesOfFreedom == 26) {
            return 2.479;
        } else if (degreesOfFreedom == 27) {
            return 2.473;
        } else if (degreesOfFreedom == 28) {
            return 2.467;
        } else if (degreesOfFreedom == 29) {
            return 2.462;
        } else if (degreesOfFreedom == 30) {
            return 2.457;
        } else if (degreesOfFreedom <= 40) {
            // The 31 to 40 band, plus zero and negative counts, returns 2.423.
            return 2.423;
        } else if (degreesOfFreedom <= 50) {
            return 2.403;
        } else if (degreesOfFreedom <= 60) {
            return 2.390;
        } else if (degreesOfFreedom <= 70) {
            return 2.381;
        } else if (degreesOfFreedom <= 80) {
            return 2.374;
        } else if (degreesOfFreedom <= 90) {
            return 2.368;
        } else if (degreesOfFreedom <= 100) {
            return 2.364;
        } else if (degreesOfFreedom <= 200) {
            // A count of 150 fails the 100 test, passes this 200 test and returns 2.345.
            return 2.345;
        } else if (degreesOfFreedom <= 300) {
            return 2.339;
        } else if (degreesOfFreedom <= 400) {
            return 2.336;
        } else if (degreesOfFreedom <= 500) {
            return 2.334;
        } else {
            // Counts above 500 return 2.326.
            return 2.326;
        }
    }

    /**
     * The 0.01 column, reached by alpha 0.01 with the flag set or 0.005 with it clear. Its
     * one-degree row, 63.657, is the largest value in the column, and by 30 degrees of freedom the
     * value has dropped to 2.750.
     */
    public static double criticalValueOf01(int degreesOfFreedom) {

        if (degreesOfFreedom == 1) {
            return 63.657;
        } else if (degreesOfFreedom == 2) {
            return 9.925;
        } else if (degreesOfFreedom == 3) {
            return 5.841;
        } else if (degreesOfFreedom == 4) {
            return 4.604;
        } else if (degreesOfFreedom == 5) {
            return 4.032;
        } else if (degreesOfFreedom == 6) {
            return 3.707;
        } else if (degreesOfFreedom == 7) {
            return 3.499;
        } else if (degreesOfFreedom == 8) {
            return 3.355;
        } else if (degreesOfFreedom == 9) {
            return 3.250;
        } else if (degreesOfFreedom == 10) {
            return 3.169;
        } else if (degreesOfFreedom == 11) {
            return 3.106;
        } else if (degreesOfFreedom == 12) {
            return 3.055;
        } else if (degreesOfFreedom == 13) {
            return 3.012;
        } else if (degreesOfFreedom == 14) {
            return 2.977;
        } else if (degreesOfFreedom == 15) {
            return 2.947;
        } else if (degreesOfFreedom == 16) {
            return 2.921;
        } else if (degreesOfFreedom == 17) {
            return 2.898;
        } else if (degreesOfFreedom == 18) {
            return 2.878;
        } else if (degreesOfFreedom == 19) {
            return 2.861;
        } else if (degreesOfFreedom == 20) {
            return 2.845;
        } else if (degreesOfFreedom == 21) {
            return 2.831;
        } else if (degreesOfFreedom == 22) {
            return 2.819;
        } else if (degreesOfFreedom == 23) {
            return 2.807;
        } else if (degreesOfFreedom == 24) {
            return 2.797;
        } else if (degreesOfFreedom == 25) {
            return 2.787;
        } else if (degreesOfFreedom == 26) {
            return 2.779;
        } else if (degreesOfFreedom == 27) {
            return 2.771;
        } else if (degreesOfFreedom == 28) {
            return 2.763;
        } else if (degreesOfFreedom == 29) {
            return 2.756;
        } else if (degreesOfFreedom == 30) {
            return 2.750;
        } else if (degreesOfFreedom <= 40) {
            // The 31 to 40 band and any count below 1 return 2.704.
            return 2.704;
        } else if (degreesOfFreedom <= 50) {
            return 2.678;
        } else if (degreesOfFreedom <= 60) {
            return 2.660;
        } else if (degreesOfFreedom <= 70) {
            return 2.648;
        } else if (degreesOfFreedom <= 80) {
            return 2.639;
        } else if (degreesOfFreedom <= 90) {
            return 2.632;
        } else if (degreesOfFreedom <= 100) {
            return 2.626;
        } else if (degreesOfFreedom <= 200) {
            return 2.601;
        } else if (degreesOfFreedom <= 300) {
            return 2.592;
        } else if (degreesOfFreedom <= 400) {
            return 2.588;
        } else if (degreesOfFreedom <= 500) {
            return 2.586;
        } else {
            // Counts above 500 return 2.576.
            return 2.576;
        }
    }

    /**
     * The 0.002 column, reached by alpha 0.002 with the flag set or 0.001 with it clear; it holds
     * the largest values of the eight columns. Trace: criticalValue(1, 0.001, false) reaches this
     * method, matches the first row and returns 318.309.
     */
    public static double criticalValueOf002(int degreesOfFreedom) {

        if (degreesOfFreedom == 1) {
            return 318.309;
        } else if (degreesOfFreedom == 2) {
            return 22.327;
        } else if (degreesOfFreedom == 3) {
            return 10.215;
        } else if (degreesOfFreedom == 4) {
            return 7.173;
        } else if (degreesOfFreedom == 5) {
            return 5.893;
        } else if (degreesOfFreedom == 6) {
            return 5.208;
        } else if (degreesOfFreedom == 7) {
            return 4.785;
        } else if (degreesOfFreedom == 8) {
            return 4.501;
        } else if (degreesOfFreedom == 9) {
            return 4.297;
        } else if (degreesOfFreedom == 10) {
            return 4.144;
        } else if (degreesOfFreedom == 11) {
            return 4.025;
        } else if (degreesOfFreedom == 12) {
            return 3.930;
        } else if (degreesOfFreedom == 13) {
            return 3.852;
        } else if (degreesOfFreedom == 14) {
            return 3.787;
        } else if (degreesOfFreedom == 15) {
            return 3.733;
        } else if (degreesOfFreedom == 16) {
            return 3.686;
        } else if (degreesOfFreedom == 17) {
            return 3.646;
        } else if (degreesOfFreedom == 18) {
            return 3.610;
        } else if (degreesOfFreedom == 19) {
            return 3.579;
        } else if (degreesOfFreedom == 20) {
            return 3.552;
        } else if (degreesOfFreedom == 21) {
            return 3.527;
        } else if (degreesOfFreedom == 22) {
            return 3.505;
        } else if (degreesOfFreedom == 23) {
            return 3.485;
        } else if (degreesOfFreedom == 24) {
            return 3.467;
        } else if (degreesOfFreedom == 25) {
            return 3.450;
        } else if (degreesOfFreedom == 26) {
            return 3.435;
        } else if (degreesOfFreedom == 27) {
            return 3.421;
        } else if (degreesOfFreedom == 28) {
            return 3.408;
        } else if (degreesOfFreedom == 29) {
            return 3.396;
        } else if (degreesOfFreedom == 30) {
            return 3.385;
        } else if (degreesOfFreedom <= 40) {
            // The 31 to 40 band and any count below 1 return 3.307.
            return 3.307;
        } else if (degreesOfFreedom <= 50) {
            return 3.261;
        } else if (degreesOfFreedom <= 60) {
            return 3.232;
        } else if (degreesOfFreedom <= 70) {
            return 3.211;
        } else if (degreesOfFreedom <= 80) {
            return 3.195;
        } else if (degreesOfFreedom <= 90) {
            return 3.183;
        } else if (degreesOfFreedom <= 100) {
            return 3.174;
        } else if (degreesOfFreedom <= 200) {
            return 3.131;
        } else if (degreesOfFreedom <= 300) {
            return 3.118;
        } else if (degreesOfFreedom <= 400) {
            return 3.111;
        } else if (degreesOfFreedom <= 500) {
            return 3.107;
        } else {
            // Counts above 500 return 3.090. Like every column method, this one has no failure
            // value of its own, so a -1 result can only come from criticalValue.
            return 3.090;
        }
    }

}
