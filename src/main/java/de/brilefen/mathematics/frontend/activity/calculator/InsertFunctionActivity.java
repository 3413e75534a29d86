/*
 * Lets the user pick a function to insert into a formula and returns the choice to the caller as
 * an activity result. Most buttons finish at once with a numeric function_id. Sum and product
 * first reveal a range panel, and insert then returns the id together with a variable name and
 * start and end values. The caller decodes the result with the static applyFunctionResult, which
 * turns the id into a FunctionListener call. When the layout has a MathView, onCreate shows the
 * current solver formula in it as a preview.
 */
package de.brilefen.mathematics.frontend.activity.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.MathematicsActivity;
import de.brilefen.mathematics.frontend.views.display.MathView;

import unnamed.AppContainer;
import unnamed.FunctionListener;

public class InsertFunctionActivity extends MathematicsActivity {

    /**
     * Ids 1 to 6 are the non-trig functions. Trig ids start at ID_TRIG_BASE. 0 is what getIntExtra
     * and selectedId fall back to when nothing was chosen.
     */
    public static final Integer ID_ABS = 1;
    public static final Integer ID_FACTORIAL = 2;
    public static final Integer ID_BINOMIAL_COEF = 3;
    public static final Integer ID_LOG = 4;
    public static final Integer ID_SUM = 5;
    public static final Integer ID_PRODUCT = 6;
    /**
     * A trig id is ID_TRIG_BASE + group offset + index. For example, arccos is 7 + 12 + 1 = 20,
     * which is slot 13 in the name table of applyFunctionResult.
     */
    public static final Integer ID_TRIG_BASE = 7;

    public static final Integer ID_OFFSET_STEP = 6; // 6 functions per group
    public static final Integer ID_HYPERBOLIC_OFFSET = ID_OFFSET_STEP * 1;
    public static final Integer ID_INVERSE_OFFSET = ID_OFFSET_STEP * 2;
    public static final Integer ID_INVERSE_HYPERBOLIC_OFFSET = ID_OFFSET_STEP * 3;

    /**
     * Index inside a group. The name table repeats sin, cos, tan, sec, csc, cot in this order for
     * each of the four groups.
     */
    public static final Integer ID_SIN_INDEX = 0;
    public static final Integer ID_COS_INDEX = 1;
    public static final Integer ID_TAN_INDEX = 2;
    public static final Integer ID_SEC_INDEX = 3;
    public static final Integer ID_CSC_INDEX = 4;
    public static final Integer ID_COT_INDEX = 5;

    LinearLayout rangePanel;
    ImageView iconView;
    EditText variableField;
    EditText startField;
    EditText endField;
    MathView mathView;
    /**
     * Range function remembered by insertSum or insertProduct for insert to send. It stays 0 until
     * one of them is pressed.
     */
    private Integer selectedId = 0;

    /**
     * Checks the non-trig ids 1 to 6 first. Any other id is treated as trig and indexed as id - 7
     * into the name table; for example, 15 gives index 8, which is tanh. Callers must pass ids
     * from 7 to 30 for that branch to stay inside the table.
     */
    public static void applyFunctionResult(Intent data, FunctionListener listener) {
        Integer functionId = data.getIntExtra("function_id", 0);

        if (ID_ABS.equals(functionId)) {
            listener.insertAbs();

        } else if (ID_FACTORIAL.equals(functionId)) {
            listener.insertFactorial();

        } else if (ID_BINOMIAL_COEF.equals(functionId)) {
            listener.insertBinomialCoefficient();

        } else if (ID_LOG.equals(functionId)) {
            listener.insertFunction("ln");

        } else if (ID_SUM.equals(functionId)) {
            // Missing range extras default to start 0.0 and end 1.0, and a missing variable
            // arrives as null.
            String var = data.getStringExtra("variable");
            Double start = data.getDoubleExtra("start", 0.0);
            Double end = data.getDoubleExtra("end", 1.0);
            listener.insertSum(var, start, end);

        } else if (ID_PRODUCT.equals(functionId)) {
            String var = data.getStringExtra("variable");
            Double start = data.getDoubleExtra("start", 0.0);
            Double end = data.getDoubleExtra("end", 1.0);
            listener.insertProduct(var, start, end);

        } else {
            // The order here must match the group offsets and indexes above: 24 names in four
            // groups of six.
            String[] TRIG_FUNCTIONS = "sin|cos|tan|sec|csc|cot|sinh|cosh|tanh|sech|csch|coth|arcsin|arccos|arctan|arcsec|arccsc|arccot|arcsinh|arccosh|arctanh|arcsech|arccsch|arccoth".split("\\|");
            CharSequence s = TRIG_FUNCTIONS[functionId - ID_TRIG_BASE];
            listener.insertFunction(s.toString());
        }
    }

    /**
     * Used by every button that needs no extra input. The result carries only function_id before
     * the activity closes.
     */
    public void returnFunctionId(Integer functionId) {
        try {
            Intent result = new Intent();
            result.putExtra("function_id", functionId);
            setResult(Activity.RESULT_OK, result);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the range function chosen earlier. Start and end must parse as doubles: "1" and "10"
     * become 1.0 and 10.0. An empty or non-numeric field throws before setResult; the catch
     * swallows it, so nothing is returned and the activity stays open.
     */
    public void insert(View view) {
        try {
            Intent result = new Intent();
            result.putExtra("function_id", selectedId);
            result.putExtra("variable", variableField.getText().toString().trim());
            result.putExtra("start", Double.parseDouble(startField.getText().toString().trim()));
            result.putExtra("end", Double.parseDouble(endField.getText().toString().trim()));
            setResult(Activity.RESULT_OK, result);
            finish();
        } catch (Exception e) {
        }
    }

    public void insertAbs(View view) {
        returnFunctionId(ID_ABS);
    }

    public void insertAcos(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_OFFSET + ID_COS_INDEX);
    }

    /**
     * Inverse hyperbolic ids use offset 18, so arccosh is 7 + 18 + 1 = 26, which is name index 19.
     */
    public void insertAcosh(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_HYPERBOLIC_OFFSET + ID_COS_INDEX);
    }

    public void insertAcot(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_OFFSET + ID_COT_INDEX);
    }

    public void insertAcoth(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_HYPERBOLIC_OFFSET + ID_COT_INDEX);
    }

    public void insertAcsc(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_OFFSET + ID_CSC_INDEX);
    }

    public void insertAcsch(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_HYPERBOLIC_OFFSET + ID_CSC_INDEX);
    }

    public void insertAsec(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_OFFSET + ID_SEC_INDEX);
    }

    public void insertAsech(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_HYPERBOLIC_OFFSET + ID_SEC_INDEX);
    }

    public void insertAsin(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_OFFSET + ID_SIN_INDEX);
    }

    public void insertAsinh(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_HYPERBOLIC_OFFSET + ID_SIN_INDEX);
    }

    public void insertAtan(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_OFFSET + ID_TAN_INDEX);
    }

    public void insertAtanh(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_INVERSE_HYPERBOLIC_OFFSET + ID_TAN_INDEX);
    }

    public void insertBinominalCoef(View view) {
        returnFunctionId(ID_BINOMIAL_COEF);
    }

    /**
     * Plain trig functions use no offset, so cos is 7 + 1 = 8, which is name index 1.
     */
    public void insertCos(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_COS_INDEX);
    }

    public void insertCosh(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_HYPERBOLIC_OFFSET + ID_COS_INDEX);
    }

    public void insertCot(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_COT_INDEX);
    }

    public void insertCoth(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_HYPERBOLIC_OFFSET + ID_COT_INDEX);
    }

    public void insertCsc(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_CSC_INDEX);
    }

    public void insertCsch(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_HYPERBOLIC_OFFSET + ID_CSC_INDEX);
    }

    public void insertFactorial(View view) {
        returnFunctionId(ID_FACTORIAL);
    }

    public void insertLog(View view) {
        returnFunctionId(ID_LOG);
    }

    /**
     * Does not finish. It only reveals the range fields and changes the icon; the insert button
     * then returns the id with its range.
     */
    public void insertProduct(View view) {
        rangePanel.setVisibility(View.VISIBLE);
        selectedId = ID_PRODUCT;
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.math_prod));
    }

    public void insertSec(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_SEC_INDEX);
    }

    public void insertSech(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_HYPERBOLIC_OFFSET + ID_SEC_INDEX);
    }

    public void insertSin(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_SIN_INDEX);
    }

    public void insertSinh(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_HYPERBOLIC_OFFSET + ID_SIN_INDEX);
    }

    public void insertSum(View view) {
        rangePanel.setVisibility(View.VISIBLE);
        selectedId = ID_SUM;
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.math_sum));
    }

    public void insertTan(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_TAN_INDEX);
    }

    public void insertTanh(View view) {
        returnFunctionId(ID_TRIG_BASE + ID_HYPERBOLIC_OFFSET + ID_TAN_INDEX);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathematics_insert_function);

        mathView = (MathView) findViewById(R.id.mathViewFormulaPreview);
        rangePanel = (LinearLayout) findViewById(R.id.linearLayoutRangePanel);
        iconView = (ImageView) findViewById(R.id.imageViewIcon);
        // The variable is read from minyEditTextNumber2 and the start and end from
        // minyEditTextNumber1 and minyEditTextNumber3.
        variableField = (EditText) findViewById(R.id.minyEditTextNumber2);
        startField = (EditText) findViewById(R.id.minyEditTextNumber1);
        endField = (EditText) findViewById(R.id.minyEditTextNumber3);

        // The null check lets the activity work with a layout that has no preview view.
        if (null != mathView) {
            mathView.setFormula(AppContainer.getInstance(this).getSolverContext().getFormula());
        }
    }
}
