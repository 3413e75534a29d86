/*
 * Holds two numbers and a SolutionKind, and optionally binds them to two EditTexts. Binding writes
 * the number into the field with at most three decimals. readFields reads the fields back, writes
 * "0" into empty ones, and accepts a comma as the decimal point.
 */
package unnamed;

import android.widget.EditText;

import java.text.DecimalFormat;

public class NumericInputHolder {
    public SolutionKind kind = SolutionKind.POINT;
    public double n1 = 0;
    public double n2 = 0;
    public DecimalFormat format = new DecimalFormat("0.###");
    public EditText nv1;
    public EditText nv2;
    public Double getN1() {
        return n1;
    }
    public void bindN1(EditText v){
        nv1 = v;
        nv1.setText(format.format(n1));
    }
    public Double getN2(){
        return n2;
    }
    public void bindN2(EditText v){
        nv2 = v;
        nv2.setText(format.format(n2));
    }
    public void readFields(){
        try {
            if(nv1 != null) {
                if (nv1.getText().toString().length() == 0) {
                    nv1.setText("0");
                }
                n1 = Double.parseDouble(nv1.getText().toString().replace(",", "."));
            }
            if(nv2 != null) {
                if (nv2.getText().toString().length() == 0) {
                    nv2.setText("0");
                }
                n2 = Double.parseDouble(nv2.getText().toString().replace(",", "."));
            }
        }catch (Exception ignored){}
    }
}
