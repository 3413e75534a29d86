/*
 * Integer helpers built on the Euclidean algorithm: euclideanRemainders lists the successive
 * positive remainders of i and j, and continuedFractionConvergent walks that list backwards to
 * build a two-element pair. For (12, 5) the remainders are [2, 1] and the pair is [-2, 5], with
 * 12·(-2) + 5·5 = 1, the last remainder; for (7, 3) it is [1, -2], with 7 - 6 = 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FractionMath {

    public static List continuedFractionConvergent(int i, int j) {
        List fractionList = euclideanRemainders(i, j);
        // When j divides i there are no remainders, and the empty list is returned as is, e.g. for
        // (6, 3).
        if (fractionList.size() == 0) {
            return fractionList;
        }
        int index = fractionList.size() - 2;
        ((Integer) fractionList.get(fractionList.size() - 1)).intValue();
        int previous = 1;
        int current = 1;
        int lastNumerator = 0;
        // Indexes -1 and -2 stand for j and i, so the final pass divides i by j.
        while (index >= -1) {
            int remainder;
            if (index < 0) {
                remainder = j;
            } else {
                remainder = ((Integer) fractionList.get(index));
            }
            int numerator;
            int previousIndex = index - 1;
            if (previousIndex == -1) {
                numerator = j;
            } else if (previousIndex == -2) {
                numerator = i;
            } else {
                numerator = ((Integer) fractionList.get(previousIndex));
            }
            double d = numerator;
            double d2 = remainder;
            int floor = (int) Math.floor(d / d2);
            int sign = -1;
            if (numerator <= 0) {
                sign = 1;
            }
            int next = (floor * sign * current) + (previous * (lastNumerator / remainder));
            lastNumerator = numerator;
            previous = current;
            current = next;
            index--;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(previous));
        arrayList.add(Integer.valueOf(current));
        return arrayList;
    }

    public static List euclideanRemainders(int i, int j) {
        ArrayList arrayList = new ArrayList();
        while (true) {
            double dividend = i;
            double divisor = j;
            // Floor-division remainder, e.g. 12 - 2·5 = 2; the first zero or negative remainder
            // ends the loop and is not added.
            int remainder = i - (((int) Math.floor(dividend / divisor)) * j);
            if (remainder > 0) {
                arrayList.add(Integer.valueOf(remainder));
            }
            if (remainder <= 0) {
                return arrayList;
            }
            i = j;
            j = remainder;
        }
    }

}
