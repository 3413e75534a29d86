/*
 * A Polynomial subclass that adds two polynomial fields, base and exponent, and no behavior of its
 * own.
 */
package unnamed;

/**
 * Base of the functions made of two polynomials: ElementaryFunction, base * name(exponent), and
 * PowerFunction, base * e^(power).
 */
public class LogTerm extends Polynomial {
    public Polynomial base;
    public Polynomial exponent;
}
