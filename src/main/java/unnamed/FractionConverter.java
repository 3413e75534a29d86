/*
 * Turns a non-integer double into a Fraction by reading its decimal string. If some block of two
 * or more digits repeats up to the end, the repeating-decimal formula is used. Otherwise short
 * terminating decimals are scaled by a power of ten. Null is returned for whole numbers, for long
 * tails that do not repeat, for denominators above one million, and for normalised results that
 * are integers or whose denominator is divisible by 99, or by 10 when ten is false.
 */
package unnamed;

public class FractionConverter {
	public static Fraction toFraction(Double number) {
		return toFraction(number, false);
	}

	public static Fraction toFraction(Double number, boolean ten) {
		// A whole number has no fractional form here, so null is returned before any parsing.
		if ((Math.floor(number) == number) && (number == Math.ceil(number))) {
			return null;
		}

		Fraction fraction = new Fraction();
		String text = number.toString();
		// start is the index of the first decimal digit; for "0.25" it is 2.
		int start = text.indexOf(".") + 1;
		Integer repeat = 0;
		Integer fronton = 0;
		Integer backon = 0;
		String marker = "";
		int index = start;

		// Searches the decimal places for a block of at least two digits that repeats up to the end
		do {
			String section = text.substring(index, index + 1);
			index++;

			if (marker == "") {
				marker += section;
				fronton = index - 1;

			} else {
				// When the candidate block would run past the end of the string, the search
				// restarts one digit later with an empty block.
				if ((marker.length() + index - 1) > text.length()) {
					index = fronton + 1;
					fronton++;
					marker = "";
					continue;
				}

				if (marker.equals(text.substring(index - 1, index - 1 + marker.length())) && (marker.length() >= 2)) {
					backon = 0;

					Integer checkIndex = index - 1 + marker.length();
					repeat = 1;

					// Every further block up to the end must match. A mismatch restarts the search
					// at the next start digit and clears repeat, so the outer loop continues.
					while (((checkIndex + marker.length() - 1) < text.length()) &&
							(backon == 0)) {
						if (marker.equals(text.substring(checkIndex, checkIndex + marker.length()))) {
							checkIndex += marker.length();
							continue;
						} else {
							index = fronton + 1;
							fronton++;
							marker = "";
							backon = 1;
							repeat = 0;
						}
					}
				} else {
					marker = marker + section;
					repeat = 0;
				}
			}
		} while ((repeat == 0) && ((index + 1) < text.length()));

		if (repeat > 0) {
			// The repeat starts fronton - start digits after the point, and its second copy starts
			// index - 1 - start digits after it. Scaling the number by both powers of ten and
			// subtracting cancels the repeating tail, leaving an integer over the difference of
			// the powers.
			Double Redge = Math.pow(10, fronton - start);
			Double Recge = Math.pow(10, (index - 1) - start);
			Double rebti = Recge - Redge;
			Double rebzae = (double) Math.round((number * Recge) - (number * Redge));

			if (rebti > Math.pow(10, 6)) {
				return null;
			}

			String numerator = ((int) Math.round(rebzae)) + "";
			String denominator = ((int) Math.round(rebti)) + "";

			fraction = new Fraction(numerator, denominator);

		} else {
			// Terminating case, limited to four decimal digits. For example, 0.25 gives 100 and
			// 25, so 25/100 before normalize.
			if ((text.length() - start) > 4) {
				return null;
			}

			Double genn = Math.pow(10, text.length() - start);
			Double genz = number * genn;
			String numerator = ((int) Math.round(genz)) + "";
			String denominator = ((int) Math.round(genn)) + "";

			fraction = new Fraction(numerator, denominator);
		}

		fraction.normalize();
		Double value = Math.abs(fraction.getDenominator().evaluate());
		if (value == 0.0) {
			return null;
		}

		// The checks that follow run on the normalised fraction.
		if (Math.floor(fraction.evaluate()) == fraction.evaluate()) {
			return null;
		}

		if (((Math.abs(fraction.getDenominator().evaluate()) % 10) == 0) && (!ten)) {
			return null;
		}

		if ((Math.abs(fraction.getDenominator().evaluate()) % 99) == 0) {
			return null;
		}

		return fraction;
	}
}
