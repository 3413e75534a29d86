/*
 * Complex-number arithmetic on public real and imaginary parts; every operation builds a new
 * Complex and leaves both operands unchanged. divide uses multiply with the divisor's conjugate so
 * the denominator becomes real, and arg gives an angle from 0 up to but not including 2π.
 */
package unnamed;

import java.text.DecimalFormat;

public class Complex  {

    public double real;
    public double imag;

    public Complex()
    {
        this(0, 0);
    }

    public Complex(double real, double imag)
    {
        this.real = real;
        this.imag = imag;
    }

    public static Complex ofRect(double x, double y) {
        return new Complex(x, y);
    }

    /*
    x = r * cos(phi)
    y = r * sin(phi)
    */
    public static Complex ofPolar(double r, double phi) {
        return new Complex(r * Math.cos(phi), r * Math.sin(phi));
    }

    public Complex add(Complex complex)
    {
        Complex result = new Complex();
        result.real = real + complex.real;
        result.imag = imag + complex.imag;
        return result;
    }

    /**
     * Terms added: x with exponent 2 and coefficient 1, one built by Term.scaledOne from −2·real,
     * and the constant real² + imag². For 1+2i the coefficients are 1, −2 and 5.
     */
    public Polynomial toPolynomial() {
        Polynomial polynomial = new Polynomial();
        Term x1 = new Term();
        x1.exponent.setNumber(2);
        x1.setValue(1);
        polynomial.addTerm(x1);
        polynomial.addTerm(Term.scaledOne(-real * 2));
        polynomial.addTerm(Term.constant(Math.pow(-real, 2) + Math.pow(imag, 2)));
        return polynomial;
    }

    public double abs()
    {
        return Math.sqrt(Math.pow(real, 2) + Math.pow(imag, 2));
    }

    public Complex divide(Complex complex) throws CalculationException {
        Complex result = new Complex();
        Complex denominatorConjugate = new Complex(complex.real, -complex.imag);
        Complex numerator = multiply(denominatorConjugate);
        Complex denominator = complex.multiply(denominatorConjugate);
        // The conjugate product is real² + imag² with zero imaginary part. Example: (1+2i)/(1+1i)
        // = (3+1i)/2 = 1.5+0.5i.
        if (denominator.real == 0.0) {
            throw new CalculationException("complex division by zero");
        }
        result.real = numerator.real / denominator.real;
        result.imag = numerator.imag / denominator.real;
        return result;
    }

    /*
    tan(ϕ) = Im(z)/ Re(z)
    ϕ = arg(z) = arctan(Im(z)/ Re(z))
    */
    public double arg()
    {
        double result = 0.0;

        if ((real == 0.0)) {
            // On the imaginary axis: positive imag gives π/2, negative gives 3π/2, and 0+0i gives
            // 0.
            result = (imag > 0.0) ? Math.PI / 2.0 : (imag < 0.0) ? 1.5 * Math.PI : 0.0;
        } else {
            result = Math.atan(imag / real);
            // atan spans only −π/2 to π/2, so the left half-plane adds π (−1−1i gives 5π/4) and
            // the lower right quadrant adds 2π (1−1i gives 7π/4).
            if (real < 0.0) {
                result += Math.PI;
            } else if (imag < 0.0) {
                result += 2.0 * Math.PI;
            }
        }

        return result;
    }

    public Complex multiply(Complex complex)
    {
        Complex result = new Complex();
        result.real = (real * complex.real) + ((imag * complex.imag) * -1.0);
        result.imag = (real * complex.imag) + (complex.real * imag);
        return result;
    }

    public Complex subtract(Complex complex)
    {
        Complex result = new Complex();
        result.real = real - complex.real;
        result.imag = imag - complex.imag;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        stringBuilder.append(decimalFormat.format(real));
        // A negative imag already prints its own minus, so the plus is added only for zero or
        // positive values: 3 and −0.5 print as 3-0.5i.
        if (imag >= 0.0) {
            stringBuilder.append("+");
        }
        stringBuilder.append(decimalFormat.format(imag)).append("i");
        return stringBuilder.toString();
    }
}
