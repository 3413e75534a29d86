/*
 * Combines the two entries of AppState's polynomial list into one difference and stores it as the
 * current function. simplifyPair picks a merge by the exact runtime class of each entry, so
 * subclasses of Polynomial or RationalFunction fall through to mergeGenericPair. In every merge,
 * setSecondFunction(null) and setFunction are the last two calls, so a MathException from the
 * arithmetic before them is swallowed by simplifyPair and leaves AppState unchanged.
 */
package unnamed;

import android.content.Context;

public class FunctionSimplifier {

    public static void simplifyPair(Context context) {
        AppState appState = AppState.getInstance();
        // Any list size other than exactly two does nothing.
        if (appState.getPolynomials().size() == 2) {
            try {
                if (appState.getPolynomials().get(0).getClass() == Polynomial.class && appState.getPolynomials().get(1).getClass() == Polynomial.class) {
                    mergePlainPair(context, appState);
                } else if (appState.getPolynomials().get(0).getClass() == RationalFunction.class && appState.getPolynomials().get(1).getClass() == RationalFunction.class) {
                    mergeFractionPair(context, appState);
                } else if (appState.getPolynomials().get(0).getClass() == RationalFunction.class && appState.getPolynomials().get(1).getClass() == Polynomial.class
                        || appState.getPolynomials().get(1).getClass() == RationalFunction.class && appState.getPolynomials().get(0).getClass() == Polynomial.class) {
                    mergeMixedPair(context, appState);
                } else {
                    // Reached for every other class combination, including subclasses that the
                    // exact class checks above do not match.
                    mergeGenericPair(context, appState);
                }
            } catch (MathException mathException) {
                // ignored
            }
        }
    }

    public static void mergeGenericPair(Context context, AppState appState) {
        Polynomial result;
        // Kept as an unevaluated sum of a copy of entry 0 and the negation of entry 1; both
        // entries are cast to Polynomial, and simplifyPair catches only MathException, not a
        // ClassCastException.
        SumTerm sumTerm = new SumTerm();
        sumTerm.addTerm(((Polynomial) appState.getPolynomials().get(0)).copy());
        sumTerm.addTerm(((Polynomial) appState.getPolynomials().get(1)).negate());
        result = sumTerm;
        appState.setSecondFunction(null);
        appState.setFunction(result);
    }

    public static void mergePlainPair(Context context, AppState appState) {
        Polynomial result;
        // Built in a fresh Polynomial by adding entry 0 and subtracting entry 1, e.g. (3x + 2) -
        // 3x, before removeZeroTerms is applied.
        Polynomial polynomial = new Polynomial();
        polynomial.addAll((Polynomial) appState.getPolynomials().get(0));
        polynomial.subtractAll((Polynomial) appState.getPolynomials().get(1));
        polynomial.removeZeroTerms();
        result = polynomial;
        appState.setSecondFunction(null);
        appState.setFunction(result);
    }

    public static void mergeMixedPair(Context context, AppState appState) {
        RationalFunction rationalFunction;
        Polynomial polynomial;
        RationalFunction result = new RationalFunction();
        // Whatever the order of the pair, rationalFunction receives the RationalFunction entry and
        // polynomial the other one.
        if (appState.getPolynomials().get(0).getClass() == RationalFunction.class && appState.getPolynomials().get(1).getClass() == Polynomial.class) {
            rationalFunction = (RationalFunction) appState.getPolynomials().get(0);
            polynomial = (Polynomial) appState.getPolynomials().get(1);
        } else {
            rationalFunction = (RationalFunction) appState.getPolynomials().get(1);
            polynomial = (Polynomial) appState.getPolynomials().get(0);
        }
        // Puts the polynomial over the common denominator: numerator - polynomial·denominator,
        // over a copy of the denominator. Example: (x + 1)/x and 2 give (x + 1 - 2x)/x.
        Polynomial temp = rationalFunction.numerator.copy();
        temp.subtractAll(polynomial.multiply(rationalFunction.denominator));
        temp.removeZeroTerms();
        result.numerator = temp;
        result.denominator = rationalFunction.denominator.copy();
        appState.setSecondFunction(null);
        appState.setFunction(result);
    }

    public static void mergeFractionPair(Context context, AppState appState) {
        // Cross-multiplies, so a/b - c/d becomes (a·d - c·b)/(b·d); for example, 1/x - 1/(x + 1)
        // gives (x + 1 - x)/(x·(x + 1)). No common factor is cancelled here.
        Polynomial numeratorOne = ((RationalFunction) appState.getPolynomials().get(0)).numerator.multiply(
                ((RationalFunction) appState.getPolynomials().get(1)).denominator);
        Polynomial numeratorTwo = ((RationalFunction) appState.getPolynomials().get(1)).numerator.multiply(
                ((RationalFunction) appState.getPolynomials().get(0)).denominator);
        Polynomial commonNumerator = new Polynomial();
        commonNumerator.addAll(numeratorOne);
        commonNumerator.subtractAll(numeratorTwo);
        commonNumerator.removeZeroTerms();
        RationalFunction rationalFunction = new RationalFunction();
        rationalFunction.numerator = commonNumerator;
        rationalFunction.denominator =
                ((RationalFunction) appState.getPolynomials().get(0)).denominator.multiply(
                        ((RationalFunction) appState.getPolynomials().get(1)).denominator);
        appState.setSecondFunction(null);
        appState.setFunction(rationalFunction);
    }
}
