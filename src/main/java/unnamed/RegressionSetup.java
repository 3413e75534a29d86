package unnamed;

/**
 * Created once when FunctionListFragment is first loaded; it holds nothing.
 */
public class RegressionSetup {
}
