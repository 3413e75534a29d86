/*
 * Buffers keyed input for an EquationEditor, either as a plain number in text or, in time mode, as
 * the degree, minute and second fields of a DmsAngle. Each operation method first calls
 * flushInput, which pushes pending input into the editor and returns to numeric mode on the hour
 * field. It then makes one editor call and sets keepResult. switchToTime advances through the
 * hour, minute and second fields, storing each finished field into time. buildExpression and
 * isEmpty preview the state without flushing, by combining a copy of the editor root with the
 * pending text or angle.
 */
package unnamed;

public class CalculatorInput {
    /**
     * Numeric while a plain number is typed; tmTime while an angle is typed field by field.
     */
    public TimeMode inputMode = TimeMode.tmNumeric;
    /**
     * Field that text currently holds; read only in time mode.
     */
    public TimeUnit timeField = TimeUnit.tcHour;
    /**
     * Characters typed since the last flush, not yet passed to the editor.
     */
    public String text = new String();
    public DmsAngle time = new DmsAngle();
    public EquationEditor calculator = new EquationEditor();
    /**
     * Set true only by pendingOperation; buildExpression then attaches the editor copy with
     * addChild instead of appendChild.
     */
    public boolean keepResult = false;

    /**
     * Ignored if text already has a point, or while typing the hour or minute field in time mode;
     * empty text becomes "0." so a bare point is never produced.
     */
    public void appendDecimalPoint() {
        if (text.contains(".")) {
            return;
        }
        if (inputMode == TimeMode.tmTime && (timeField == TimeUnit.tcHour || timeField == TimeUnit.tcMinute)) {
            return;
        }
        if (text.length() == 0) {
            text = "0";
        }
        text += ".";
    }

    public void enterTime(DmsAngle value) {
        flushInput();
        calculator.insertOperator(value);
        keepResult = false;
    }

    /**
     * Caps whole numbers at four characters in numeric mode or the hour field: "1234" drops a
     * fifth digit, but "12.3" keeps accepting digits.
     */
    public void appendDigit(String key) {
        if (text.length() > 3 &&
                !text.contains(".") &&
                (inputMode == TimeMode.tmNumeric || timeField == TimeUnit.tcHour)) {
            return;
        }
        if (text.length() > 0 && inputMode == TimeMode.tmTime) {
            // In the minute field a value above 5 moves on to seconds first: typing 6 then 3
            // stores 6 minutes and starts the seconds field with "3".
            if (timeField == TimeUnit.tcMinute) {
                if (Integer.parseInt(text) > 5 && !text.contains(".")) {
                    switchToTime();
                }
            } else if (timeField == TimeUnit.tcSecond && text.contains(".")) {
                // Rejects a digit once three decimals exist: "12.345" has its last index 5 equal
                // to the point index 2 plus 3.
                if (text.length() - 1 == text.indexOf(".") + 3) {
                    return;
                }
            } else if (timeField == TimeUnit.tcSecond && !text.contains(".")) {
                // Seconds above 5 get a point inserted, so typing 7 then 2 gives "7.2".
                if (Double.parseDouble(text) > 5 && !text.contains(".")) {
                    appendDecimalPoint();
                }
            }
        }
        text += key;
    }

    public void finishEntry() {
        flushInput();
        calculator.insertFraction();
        keepResult = false;
    }

    public void applyOperation() {
        flushInput();
        calculator.applySubtract();
        keepResult = false;
    }

    /**
     * The only operation that sets keepResult to true.
     */
    public void pendingOperation() {
        flushInput();
        calculator.wrapInProduct();
        keepResult = true;
    }

    public void submit() {
        flushInput();
        calculator.applyAdd();
        keepResult = false;
    }

    /**
     * Numeric text goes in through typeText; in time mode the current field is parsed from text
     * into time and the whole angle is inserted as an operator. Seconds accept a comma as decimal
     * separator.
     */
    public final void flushInput() {
        if (text.length() > 0) {
            if (inputMode == TimeMode.tmNumeric) {
                calculator.typeText(text);
            } else if (inputMode == TimeMode.tmTime) {
                if (timeField == TimeUnit.tcHour) {
                    time.degrees = Integer.parseInt(text);
                } else if (timeField == TimeUnit.tcMinute) {
                    time.minutes = Integer.parseInt(text);
                } else if (timeField == TimeUnit.tcSecond) {
                    time.seconds = Double.parseDouble(text.replace(",", "."));
                }
                calculator.insertOperator(time);
            }
            text = "";
        } else if (inputMode == TimeMode.tmTime) {
            calculator.insertOperator(time);
        }
        inputMode = TimeMode.tmNumeric;
        timeField = TimeUnit.tcHour;
    }

    /**
     * In time mode an empty field steps back to the previous one and reloads its stored value into
     * text, e.g. empty seconds with 30 minutes give text "30"; an empty hour field leaves time
     * mode. In numeric mode with empty text the editor is backspaced only if its root copy has
     * children.
     */
    public void deleteLast() {
        if (inputMode == TimeMode.tmTime) {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            } else {
                if (timeField == TimeUnit.tcSecond) {
                    timeField = TimeUnit.tcMinute;
                    text = time.minutes + "";
                } else if (timeField == TimeUnit.tcMinute) {
                    timeField = TimeUnit.tcHour;
                    text = time.degrees + "";
                } else {
                    inputMode = TimeMode.tmNumeric;
                }
            }
        } else if (inputMode == TimeMode.tmNumeric) {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            } else if (calculator.copyRoot().childCount() > 0) {
                calculator.backspace();
            }
        }
    }

    public void reset() {
        inputMode = TimeMode.tmNumeric;
        timeField = TimeUnit.tcHour;
        text = "";
        keepResult = false;
        calculator.reset();
        time = new DmsAngle();
    }

    /**
     * Flushes first, so pending digits are part of the returned copy and input leaves time mode.
     */
    public ExpressionNode currentValue() {
        flushInput();
        return calculator.copyRoot();
    }

    /**
     * Does not flush. Pending numeric text or the partial angle is attached after a copy of the
     * editor root; if the last node under childAt(0).childAt(0) is a Fraction, the pending value
     * becomes its denominator instead. In time mode this writes the current field into time, with
     * empty text counting as 0.
     */
    public ExpressionNode buildExpression() {
        ExpressionNode formula = new ExpressionNode();
        if (keepResult) {
            formula.addChild(calculator.copyRoot());
        } else {
            formula.appendChild(calculator.copyRoot());
        }
        if (inputMode == TimeMode.tmNumeric && text.length() > 0) {
            ExpressionNode previous = formula.childAt(0).childAt(0).childAt(formula.childAt(0).childAt(0).childCount() - 1);
            if (previous != null && previous.getClass() == Fraction.class) {
                ((Fraction)previous).setDenominator(new ValueNode(text.replace(",", ".")));
            } else {
                formula.appendChild(new ValueNode(text.replace(",", ".")));
            }
        } else if (inputMode == TimeMode.tmTime) {
            AngleElement angle = new AngleElement();
            if (timeField == TimeUnit.tcHour) {
                if (text.length() > 0) {
                    time.degrees = Integer.parseInt(text.replace(",", "."));
                } else {
                    time.degrees = 0;
                }
                // visibleFields counts the fields entered so far: 1 for hours, 2 with minutes, 3
                // with seconds.
                angle.visibleFields = 1;
            } else if (timeField == TimeUnit.tcMinute) {
                if (text.length() > 0) {
                    time.minutes = Integer.parseInt(text.replace(",", "."));
                } else {
                    time.minutes = 0;
                }
                angle.visibleFields = 2;
            } else if (timeField == TimeUnit.tcSecond) {
                if (text.length() > 0) {
                    time.seconds = Double.parseDouble(text.replace(",", "."));
                } else {
                    time.seconds = 0;
                }
                angle.visibleFields = 3;
            }
            angle.setAngle(time);
            ExpressionNode previous = formula.childAt(0).childAt(0).childAt(formula.childAt(0).childAt(0).childCount() - 1);
            if (previous != null && previous.getClass() == Fraction.class) {
                ((Fraction)previous).setDenominator(angle);
            } else {
                formula.appendChild(angle);
            }
        }
        return formula;
    }

    /**
     * Empty when the node two first-child steps into buildExpression has no children; any
     * exception along that path also counts as empty.
     */
    public boolean isEmpty() {
        try {
            int count = ((ExpressionNode) ((ExpressionNode) buildExpression().children.get(0)).children.get(0)).children.size();
            return count < 1;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * From numeric mode, text with a point is read as a decimal angle by the DmsAngle(double)
     * constructor and shown as the seconds field. Whole text becomes degrees, and input continues
     * on minutes. In time mode the current field is stored and input advances from hour to minute
     * to second. Any parse failure stores 0.
     */
    public void switchToTime() {
        if (inputMode == TimeMode.tmNumeric) {
            inputMode = TimeMode.tmTime;
            timeField = TimeUnit.tcHour;
            if (text.contains(".")) {
                try {
                    time = new DmsAngle(Double.parseDouble(text.replace(",", ".")));
                } catch (Exception e) {
                    time = new DmsAngle();
                }
                timeField = TimeUnit.tcSecond;
                text = time.secondFormat.format(time.seconds);
            } else {
                time = new DmsAngle();
                // Pressing with nothing typed gives 0 degrees and moves to minutes.
                if (text.length() == 0) {
                    text = "0";
                }
                try {
                    time.degrees = Integer.parseInt(text.replace(",", "."));
                } catch (Exception e) {
                    time.degrees = 0;
                }
                timeField = TimeUnit.tcMinute;
                text = "";
            }
        } else if (timeField == TimeUnit.tcHour) {
            if (text.length() == 0) {
                text = "0";
            }
            try {
                time.degrees = Integer.parseInt(text.replace(",", "."));
            } catch (Exception e) {
                time.degrees = 0;
            }
            text = "";
            timeField = TimeUnit.tcMinute;
        } else if (timeField == TimeUnit.tcMinute) {
            if (text.length() == 0) {
                text = "0";
            }
            try {
                time.minutes = Integer.parseInt(text.replace(",", "."));
            } catch (Exception e) {
                time.minutes = 0;
            }
            text = "";
            timeField = TimeUnit.tcSecond;
        } else if (timeField == TimeUnit.tcSecond) {
            // In the seconds field it acts only when text has a point: it stores seconds and
            // restarts text as "0.".
            if (!text.contains(".")) {
                return;
            }
            if (text.length() == 0) {
                text = "0";
            }
            try {
                time.seconds = Double.parseDouble(text.replace(",", "."));
            } catch (Exception e) {
                time.seconds = 0;
            }
            text = "";
            appendDecimalPoint();
        }
    }
}
