/*
 * Builds an expression tree from a plain text formula by scanning it one character at a time and
 * replaying each token as an editing command on a fresh EquationEditor, then returning that
 * editor's root with the cursor hidden. Runs of digits and runs of identifier characters are read
 * greedily, and the index is stepped back so the main loop re-reads the character that ended the
 * run. A small mode flag lets the number right after '/' or '^' close the group that operator
 * opened, and the body of sum and product is parsed by a recursive call.
 */
package unnamed;

public class ExpressionParser {

	/**
	 * Turns a plain text formula into an expression tree by replaying it, one character at a time,
	 * as edits on a EquationEditor. The cursor is hidden before the root is returned.
	 */
	public static ExpressionNode parse(String plain) {

		// Stays fraction or power only until the next digit run; letters or other tokens leave it
		// set.
		LayoutMode mode = LayoutMode.normal;

		final EquationEditor calcEngine = new EquationEditor();

		for (int i = 0; i < plain.length(); i++) {

			String textInput = plain.substring(i, i + 1);
				// Collects a whole run of digits or identifier characters before it is handed to
				// the editor.
				String replacement = "";


			if (textInput.equals("(")) {
				calcEngine.newRow();
			} else if (textInput.equals(")")) {
				calcEngine.exitGroup();
			} else if (textInput.equals("%")) {
				calcEngine.insertFraction();
				calcEngine.typeText("100");
				calcEngine.exitGroup();
				continue;
			} else if (textInput.compareTo("0") >= 0 && textInput.compareTo("9") <= 0) {
				// Reads the number greedily, accepting '.' and ','. For "12.5+", i starts on '1'
				// and leaves on '+' with replacement "12.5".
				while ((textInput.compareTo("0") >= 0 && textInput.compareTo("9") <= 0)
						|| textInput.toLowerCase().equals(".") || textInput.toLowerCase().equals(",")) {
					replacement += textInput;
					i++;
					if (i >= plain.length())
						break;
					textInput = plain.substring(i, i + 1);
				}
				// Steps back one place so the loop's own i++ lands on the character that stopped
				// the run; at the end of the input, i goes from length to length-1 and the loop
				// then ends.
				i--;
				calcEngine.typeText(replacement);

				// Closes the group opened by '/' or '^' after its first number, so "2^3+1" puts
				// only 3 in the exponent.
				if (mode == LayoutMode.fraction || mode == LayoutMode.power) {
					calcEngine.exitGroup();
					mode = LayoutMode.normal;
				}

				continue;
			} else if (textInput.contains(".") || textInput.contains(",")) {
				// Reached only for a separator that no digit run has already taken.
				calcEngine.typeText(".");
			} else if (textInput.equals("+")) {
				calcEngine.applyAdd();
			} else if (textInput.equals("-")) {
				calcEngine.applySubtract();
			} else if (textInput.equals("*") || textInput.equals("×")) {
				calcEngine.wrapInProduct();
			} else if (textInput.equals("²")) {
				calcEngine.insertSquare();
			} else if (textInput.equals("³")) {
				calcEngine.insertGroupNamed("3");
			} else if (textInput.equals("/") || textInput.equals("÷") || textInput.equals(":")) {
				calcEngine.insertFraction();
				mode = LayoutMode.fraction;
				continue;
			} else if (textInput.equals("^")) {
				calcEngine.insertGroup();
				mode = LayoutMode.power;
			} else if (textInput.equals("!")) {
				calcEngine.toggleNegation();
			} else if (textInput.toLowerCase().compareTo("a") >= 0 && textInput.toLowerCase().compareTo("z") <= 0) {
				// Entry needs a letter a to z, but the run may go on with digits, '_' and the
				// umlaut letters or ß.
				while ((textInput.toLowerCase().compareTo("a") >= 0 && textInput.toLowerCase().compareTo("z") <= 0)
						|| (textInput.toLowerCase().compareTo("0") >= 0 && textInput.toLowerCase().compareTo("9") <= 0)
						|| textInput.equals("_") || textInput.toLowerCase().equals("ä")
						|| textInput.toLowerCase().equals("ö")
						|| textInput.toLowerCase().equals("ü") || textInput.toLowerCase().equals("ß")) {
					replacement += textInput;
					i++;
					if (i >= plain.length())
						break;

					textInput = plain.substring(i, i + 1);
				}
				// Here i is on the first character after the name, or equals the length; a
				// following "(" makes the name a function call.
				if (i < plain.length() && plain.substring(i, i + 1).equals("(")) {
					if (replacement.toLowerCase().equals("sqrt")) {
						calcEngine.insertRoot();
					} else if (replacement.toLowerCase().equals("abs")) {
						calcEngine.wrapInLength();
					} else if (replacement.toLowerCase().equals("ncr")) {
						int i2 = i;
						// Stops at the first ")" or at the end. For "ncr(5;2)" with i on "(", i2
						// ends on ")" and the argument text "5;2" splits into "5" and "2".
						while (i2 < plain.length() && !plain.substring(i2, i2 + 1).equals(")")) {
							i2++;
						}

						final String[] split = plain.substring(i + 1, i2).split(";");
						// Setting i to the closing ")" makes the loop's i++ step past it, so that
						// ")" never calls exitGroup.
						i = i2;
						// Exactly two arguments are needed; any other count inserts nothing.
						if (split.length == 2) {
							calcEngine.typeText(split[0]);
							calcEngine.insertPower();
							calcEngine.typeText(split[1]);
							calcEngine.exitGroup();
						}
					} else if (replacement.toLowerCase().equals("log")) {
						int i2 = i;
						while (i2 < plain.length() && !plain.substring(i2, i2 + 1).equals(")")) {
							i2++;
						}

						final String[] split = plain.substring(i + 1, i2).split(";");
						i = i2;
						// With two or more arguments the first is typed before the inserted node
						// and the second inside it; any further arguments are ignored.
						if (split.length > 1) {
							calcEngine.typeText(split[0]);
							calcEngine.insertScientific();
							calcEngine.typeText(split[1]);
							calcEngine.exitGroup();
						} else if (split.length == 1) {
							calcEngine.insertScientific();
							calcEngine.typeText(split[0]);
							calcEngine.exitGroup();
						}
					} else if (replacement.toLowerCase().equals("root")) {
						int i2 = i;
						while (i2 < plain.length() && !plain.substring(i2, i2 + 1).equals(")")) {
							i2++;
						}

						final String[] split = plain.substring(i + 1, i2).split(";");
						i = i2;

						if (split.length > 1) {
							calcEngine.typeText(split[0]);
							calcEngine.insertSubscript();
							calcEngine.typeText(split[1]);
							calcEngine.exitGroup();
						} else if (split.length == 1) {
							calcEngine.insertSubscript();
							calcEngine.typeText(split[0]);
							calcEngine.exitGroup();
						}
					} else if (replacement.toLowerCase().equals("sum") || replacement.toLowerCase().equals("product")) {
						int i2 = i;
						int openBrackets = 0;
						// The opening "(" is not counted, so the loop stops on the ")" that
						// balances it. For "(k;1;3;(k+1))" the inner "(" raises the count to 1,
						// its ")" lowers it to 0, and the next ")" ends the scan.
						while (!(textInput.equals(")") && openBrackets <= 0)) {
							if (textInput.equals(")") && openBrackets > 0) openBrackets--;
							i2++;
							if(i2 >= plain.length()) break;
							textInput = plain.substring(i2, i2 + 1);
							if (textInput.equals("(")) openBrackets++;
						}
						final String[] split = plain.substring(i + 1, i2).split(";");
						i = i2;
						// Needs exactly four parts: iterator name, start, end and body; a start or
						// end that does not parse keeps 1 or 5.
						if (split.length == 4) {
							String iterator = split[0];

							double start = 1;
							try {
								start = Double.parseDouble(split[1]);
							} catch(Exception exception) {}

							double end = 5;
							try {
								end = Double.parseDouble(split[2]);
							} catch(Exception exception) {}

							if (replacement.toLowerCase().equals("sum")) {
								calcEngine.insertProduct(iterator, start, end);
							} else {
								calcEngine.insertSummation(iterator, start, end);
							}
							calcEngine.backspace();
							calcEngine.insertTerm(parse(split[3]));
							calcEngine.exitGroup();
						}
					} else {
						// Any other name written before "(" becomes a lowercase named function.
						// The "(" is skipped by the loop, and the matching ")" closes that
						// function's group.
						calcEngine.insertNamedFunction(replacement.toLowerCase());
					}
				} else {

					// A name with no "(" after it is e, pi (in any case) or else a lowercase
					// symbol; i-- then lets the loop re-read the character that ended the name.
					if (replacement.toLowerCase().equals("e")) {
						calcEngine.insertEuler();
					} else if (replacement.toLowerCase().equals("pi")) {
						calcEngine.insertPi();
					} else {
						calcEngine.insertNumber(replacement.toLowerCase());
					}
					i--;
				}
			}
		}

		calcEngine.setCursorVisible(false);

		return calcEngine.getRoot();
	}

}
