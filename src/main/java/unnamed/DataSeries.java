/*
 * A two-column table held in three parallel lists indexed by row: addPoint and removeAt change all
 * three together, while the per-row setters change one list only. The sums feed an expected-cell
 * calculation and a covariance, and toXml writes the table with its text attributes escaped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named table of rows, each with a label, an x and a y value; the two columns have names of
 * their own. Saved as {@code <t n x y><v n x y/>...</t>}, which StatisticXmlParser.parseText reads.
 */
public class DataSeries {

    public String name = "";
    public String xDescription = "";
    public String yDescription = "";
    /**
     * The three lists must stay the same length, and row i is the i-th entry of each.
     */
    public List<String> labels = new ArrayList<>();
    public List<Double> xValues = new ArrayList<>();
    public List<Double> yValues = new ArrayList<>();

    public DataSeries() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Sets the names of the x and the y column. */
    public void setValues(String xDescription, String yDescription) {
        this.xDescription = xDescription;
        this.yDescription = yDescription;
    }

    public String xDescription() {
        return xDescription;
    }

    public String yDescription() {
        return yDescription;
    }

    public void addPoint(double x, double y, String label) {
        labels.add(label);
        xValues.add(x);
        yValues.add(y);
    }

    public void removeAt(int index) {
        // remove with an int picks the index overload even on the List of Double, so the row is
        // removed by position and not by value.
        labels.remove(index);
        xValues.remove(index);
        yValues.remove(index);
    }

    public int size() {
        return labels.size();
    }

    public int lastIndex() {
        // This is -1 for an empty table.
        return size() - 1;
    }

    public String labelAt(int index) {
        return labels.get(index);
    }

    public void setLabelAt(int index, String label) {
        labels.set(index, label);
    }

    public double xAt(int index) {
        return xValues.get(index);
    }

    public void setXAt(int index, double x) {
        xValues.set(index, x);
    }

    public double yAt(int index) {
        return yValues.get(index);
    }

    public void setYAt(int index, double y) {
        yValues.set(index, y);
    }

    /** The row total x + y. */
    public double sumAt(int index) {
        return xAt(index) + yAt(index);
    }

    /**
     * An empty table sums to 0.
     */
    public double sumX() {
        double sum = 0;
        for (double x : xValues) {
            sum += x;
        }
        return sum;
    }

    public double sumY() {
        double sum = 0;
        for (double y : yValues) {
            sum += y;
        }
        return sum;
    }

    public double totalSum() {
        return sumX() + sumY();
    }

    /** The x cell of the row expected under independence: row total times column total / total. */
    public double proportionAt(int index) {
        return sumAt(index) * sumX() / totalSum();
    }

    /** The expected y cell of the row under independence. */
    public double yProportionAt(int index) {
        return sumAt(index) * sumY() / totalSum();
    }

    /** Σx². */
    public double sumOfSquares() {
        double sum = 0;
        for (double x : xValues) {
            sum += x * x;
        }
        return sum;
    }

    /** Σxy. */
    public double sumOfProducts() {
        double sum = 0;
        for (int i = 0; i < size(); i++) {
            sum += xAt(i) * yAt(i);
        }
        return sum;
    }

    /** Covariance of x and y over the rows (divided by n); 0 for an empty table. */
    public double covariance() {
        if (size() == 0) {
            return 0;
        }
        // For rows (1, 2) and (2, 4): Σxy = 10, and 10 / 2 = 5; the means are 1.5 and 3, so the
        // covariance is 5 - 4.5 = 0.5.
        return sumOfProducts() / size() - sumX() / size() * (sumY() / size());
    }

    /** One line for the list of tables: the column names and the number of rows; "" when empty. */
    public String describe() {
        if (size() == 0) {
            return "";
        }
        return xDescription + " / " + yDescription + " (" + size() + ")";
    }

    public String toXml() {
        StringBuilder builder = new StringBuilder();
        // Text attributes go through XmlEscaper, while numbers are written in Double's default
        // form, such as 3.0.
        builder.append("  <t n=\"" + XmlEscaper.escape(name) + "\" x=\"" + XmlEscaper.escape(xDescription)
                + "\" y=\"" + XmlEscaper.escape(yDescription) + "\">\n");
        for (int i = 0; i < size(); i++) {
            builder.append("   <v n=\"" + XmlEscaper.escape(labelAt(i)) + "\" x=\"" + xAt(i) + "\" y=\"" + yAt(i)
                    + "\"/>\n");
        }
        builder.append("  </t>\n");
        return builder.toString();
    }
}
