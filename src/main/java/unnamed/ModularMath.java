/*
 * Computes base^exponent mod modulus recursively: an even exponent squares the half power, an odd
 * one peels off one factor, and the result is reduced mod modulus at each level.
 */
package unnamed;

import java.math.BigInteger;

public class ModularMath {

	public static BigInteger modPow(BigInteger base, BigInteger exponent, BigInteger modulus) {
		BigInteger zero = new BigInteger("0");
		BigInteger one = new BigInteger("1");
		BigInteger result;
		BigInteger two = one.add(one);

		if (exponent.signum() < 0) {
			throw new ArithmeticException("negative exponent");
		} else if (exponent.equals(zero)) {
			// An exponent of 0 returns 1 without reducing it mod modulus.
			return one;
		} else if (exponent.equals(one)) {
			return base.mod(modulus);
		} else if (exponent.mod(two).equals(zero)) {
			// 3^4 mod 5: 3^2 gives 9 mod 5 = 4, then 4·4 = 16 mod 5 = 1.
			result = modPow(base, exponent.divide(two), modulus);
			result = result.multiply(result);
		} else {
			result = base.multiply(modPow(base, exponent.subtract(one), modulus));
		}

		return result.mod(modulus);
	}

}
