package unnamed;

/**
 * Describes one unit in one of two forms: a factor with null expressions, or toBase and fromBase
 * expressions with the factor set to 0.0.
 */
public class UnitEntry {
    public double factor;
    public ExpressionNode fromBase;
    public String label;
    public ExpressionNode toBase;
    /**
     * Description from resources, shown beside the short symbol held in label.
     */
    public String text;

    public UnitEntry(String label, double factor, String text) {
        this.label = label;
        this.factor = factor;
        this.text = text;
        this.fromBase = null;
        this.toBase = null;
    }

    public UnitEntry(String label, String text, ExpressionNode toBase, ExpressionNode fromBase) {
        this.label = label;
        this.factor = 0.0d;
        this.text = text;
        this.toBase = toBase;
        this.fromBase = fromBase;
    }
}
