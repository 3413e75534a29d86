/*
 * One process-wide AppState is created lazily by getInstance, and screens read the settings and
 * swap editors, functions and variables through it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state all screens share: the user's settings, the variables, the function slots and plot lists,
 * and the one formula editor that every formula opener fills before the editor screen starts.
 */
public class AppState {

    /** The settings the code reads; filled from {@link Preferences} by SideNavigationActivity.syncAppState. */
    public static class Settings {
        public boolean darkTheme;
        public boolean stackedFractions = true;
        public boolean showFractions = true;
        public AngleUnit angleUnit = AngleUnit.Radian;
        public int decimals = -1;
        public float fontScale = 1.25F;
        public float displayScale = 1.25F;
        public boolean autoExit;
        public boolean scientificNotation = true;
    }

    /**
     * The field is public and static, so code can also set it directly and bypass the lazy
     * creation in getInstance.
     */
    public static AppState instance;

    public final Settings settings = new Settings();
    public PlotSettings displaySettings = new PlotSettings();
    /**
     * Both flags are volatile so that a write on one thread is seen by reads on another without
     * taking a lock.
     */
    public volatile boolean rendering;
    public volatile boolean busy;

    /**
     * The LinkedHashMap keeps insertion order, so getVariableNames lists variables in the order
     * they were first set; setting an existing name again keeps its place.
     */
    private final Map<String, Double> variables = new LinkedHashMap<String, Double>();
    private Polynomial function;
    private Polynomial secondFunction;
    private final List<Polynomial> polynomials = new ArrayList<Polynomial>();
    private final List<LabeledFunction> functions = new ArrayList<LabeledFunction>();
    private EquationEditor editor = new EquationEditor();
    private final Map<String, EquationEditor> engines = new HashMap<String, EquationEditor>();

    /**
     * It is synchronized so that two threads calling at once never create two instances.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    public synchronized void setVariable(String name, double value) {
        variables.put(name, value);
    }

    /**
     * A name that was never set, or has been removed, reads as 0.0 rather than failing.
     */
    public synchronized double getVariable(String name) {
        Double value = variables.get(name);
        return value == null ? 0.0 : value;
    }

    public synchronized List<String> getVariableNames() {
        // A copy is returned, so a caller can iterate over it while other code adds or removes
        // variables.
        return new ArrayList<String>(variables.keySet());
    }

    public synchronized void removeVariable(String name) {
        variables.remove(name);
    }

    /**
     * Unlike the variable methods, the function accessors are not synchronized.
     */
    public void setFunction(Polynomial function) {
        this.function = function;
    }

    public Polynomial getFunction() {
        return function;
    }

    public void setSecondFunction(Polynomial secondFunction) {
        this.secondFunction = secondFunction;
    }

    public Polynomial getSecondFunction() {
        return secondFunction;
    }

    public List<Polynomial> getPolynomials() {
        // The live list is returned, so whatever a caller adds or removes changes the shared state
        // directly.
        return polynomials;
    }

    public List<LabeledFunction> getFunctions() {
        return functions;
    }

    public EquationEditor getEditor() {
        return editor;
    }

    public EquationEditor newEditor() {
        // This replaces the shared editor; anyone still holding the old reference keeps editing
        // that old editor.
        editor = new EquationEditor();
        return editor;
    }

    public EquationEditor getEngine(String key) {
        // Each key gets one editor, created on first request, and later calls with the same key
        // return that same instance; the map itself is not synchronized.
        EquationEditor engine = engines.get(key);
        if (engine == null) {
            engine = new EquationEditor();
            engines.put(key, engine);
        }
        return engine;
    }
}
