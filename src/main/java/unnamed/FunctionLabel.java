package unnamed;

/**
 * Holds a label string that starts out as "f".
 */
public class FunctionLabel {
    public String label;

    public FunctionLabel() {
        label = "f";
    }
}
