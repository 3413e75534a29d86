/*
 * Holds the app's calculations, functions, named functions, equations, statistic lists, tables and
 * favorites in one object, kept in a static field, and stores them as XML in app-private storage.
 * getInstance creates that object lazily. The constructor first tries loadFromFile, which parses
 * the file and hands each top-level section to its own loader. If loading fails, it falls back to
 * loadDefaults, which seeds variables in AppState and, when a Context is present, builds sample
 * content. saveToFile writes the same section tags back, so a save followed by a load rebuilds the
 * lists. The current* fields mark the item each list is working on, and addFunction and
 * addNamedFunction merge entries by identity or label instead of always appending.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MathWorkspace {
	
	/**
	 * Set lazily by getInstance; being public and non-final, it can also be assigned directly.
	 */
	public static MathWorkspace instance;
	/**
	 * Persisted as the h4 attribute of the root element, written as "1" for true and "0" for
	 * false.
	 */
	public boolean keepDecimals = true;
	public List<Polynomial> functions = new ArrayList<Polynomial>();
	/**
	 * Only reachable through its getter and setter; saveToFile does not write it, so it lives only
	 * in memory.
	 */
	public ExpressionNode currentExpression = null;
	public List<LabeledFunction> namedFunctions = new ArrayList<LabeledFunction>();
	public List<Calculation> calcs = new ArrayList<Calculation>();
	public List<Solution> linearEquations = new ArrayList<Solution>();
	public List<Solution> nonlinearEquations = new ArrayList<Solution>();
	public List<EquationTransform> traEquations = new ArrayList<EquationTransform>();
	/**
	 * Ends up as the last calculation built by the sample methods or the last child result from
	 * loadCalcs.
	 */
	public Calculation currentCalc;
	public EquationTransform currentEquation;
	public Solution currentLinearEquation = null;
	public Solution currentNonlinearEquation = null;
	public StatisticSeries currentList;
	public DataSeries currentTable;
	public List<StatisticSeries> lists = new ArrayList<StatisticSeries>();
	public List<DataSeries> tables = new ArrayList<DataSeries>();
	public String title;
	public List<FormulaFolder> favorites = new ArrayList<FormulaFolder>();
	public FormulaFolder currentFavorite = null;
	
	/**
	 * Needed for string resources and file access; while null, sample content and the automatic
	 * save in addFunction are skipped.
	 */
	public Context appContext = null;
	
	/**
	 * A loaded file wins and defaults are used only when loading fails. With a null context,
	 * loadFromFile's call fails inside its try and returns false, so only the default variables
	 * are set.
	 */
	public MathWorkspace(Context context){
		if (context != null)
			appContext = context;
		if (!this.loadFromFile(context))
			this.loadDefaults();
		this.initialize();
	}
	
	/**
	 * Without a context no file can be opened, so this path ends in loadDefaults, which then stops
	 * after seeding variables.
	 */
	public MathWorkspace(){
		if (appContext != null){
			if (!this.loadFromFile(appContext))
				this.loadDefaults();
		}
		else {
			this.loadDefaults();
		}
		this.initialize();
	}
	
	/**
	 * The context matters only on the first call; later calls return the existing instance
	 * whatever context is passed. Synchronizing keeps two threads from both seeing null and
	 * building two workspaces.
	 */
	public static synchronized MathWorkspace getInstance(Context context){
		if (instance == null)
			instance = new MathWorkspace(context);
		
		return instance;
	}
	
	/**
	 * If this is the first call, the instance never receives a context, so it gets no file load,
	 * no samples and no automatic saving.
	 */
	public static synchronized MathWorkspace getInstance(){
		if (instance == null)
			instance = new MathWorkspace();
		
		return instance;
	}
	
	
	
	public final void initialize(){
		
	}
	
	/**
	 * The variables are set before the context check, so the variable store has entries even when
	 * no resources are available. The steps after the return read strings by resource id and would
	 * fail without a context.
	 */
	public final void loadDefaults(){
		AppState.getInstance().setVariable("x", 1.0);
		AppState.getInstance().setVariable("y", 0.0);
		AppState.getInstance().setVariable("g", 9.80665);
		AppState.getInstance().setVariable("phi", 1.61803398874989);
		AppState.getInstance().setVariable("light", 299710.0);
		
		// the sample content needs string resources
		if (appContext == null)
			return;
		
		this.addPercentCalc();
		this.addQuadraticCalc();
		
		this.addSampleEquations();
		this.addSampleFunctions();
	}
	
	/**
	 * The first term's name comes from the same string resource that appears as a value inside the
	 * second term's numerator, so the second term uses the first term's result. Both terms are
	 * added to one calculation, which becomes current.
	 */
	public final void addPercentCalc(){
		
		Calculation newCalc = new Calculation(appContext.getResources().getString(2131558756));
		
		NamedExpression namedExp = new NamedExpression();
		ExpressionNode exp = new ExpressionNode();
		exp.addChild(new Fraction(
				new ValueNode(appContext.getResources().getString(2131558752)),
				new ValueNode(appContext.getResources().getString(2131558751))));
		exp.appendChild(new ValueNode("100"));
		namedExp.setExpression(exp);
		namedExp.setName(appContext.getResources().getString(2131558749));
		newCalc.addTerm(namedExp);
		
		namedExp = new NamedExpression();
		exp = new ExpressionNode();
		ExpressionNode numerator = new ExpressionNode();
		numerator.addChild(new ValueNode(appContext.getResources().getString(2131558754)));
		numerator.addChild(new ValueNode(appContext.getResources().getString(2131558749)));
		numerator.appendChild(new ValueNode(appContext.getResources().getString(2131558757)));
		exp.appendChild(new Fraction(numerator, new ValueNode("100")));
		namedExp.setExpression(exp);
		namedExp.setName(appContext.getResources().getString(2131558750));
		newCalc.addTerm(namedExp);
		
		currentCalc = newCalc;
		calcs.add(currentCalc);
	}
	
	/**
	 * Sample calculation with five terms. Worked example for the two pq terms with p = -4 and q =
	 * 3: -p/2 = 2 and (p/2)^2 - q = 4 - 3 = 1, whose root is 1, so pq+ gives 3 and pq- gives 1,
	 * the roots of x^2 - 4x + 3.
	 */
	public final void addQuadraticCalc(){
		Calculation newCalc = new Calculation(appContext.getResources().getString(2131558755));
		
		// -p/2 + root((p/2)^2 - q)
		NamedExpression pqPlus = new NamedExpression();
		ExpressionNode exp = new ExpressionNode();
		exp.appendChild(new TextElement("-"));
		exp.appendNegated(new Fraction(new ValueNode("p"), new ValueNode("2")));
		exp.appendChild(new TextElement("+"));
		ExpressionNode radicand = new ExpressionNode();
		ExpressionNode half = new ExpressionNode();
		half.setBracketed(true);
		half.appendChild(new Fraction(new ValueNode("p"), new ValueNode("2")));
		radicand.appendChild(half);
		radicand.appendChild(new PowerTerm("2"));
		radicand.appendChild(new TextElement("-"));
		radicand.appendNegated(new ValueNode("q"));
		exp.appendChild(new RootTerm(radicand));
		pqPlus.setExpression(exp);
		pqPlus.setName("pq+");
		newCalc.addTerm(pqPlus);
		
		// -p/2 - root((p/2)^2 - q)
		NamedExpression pqMinus = new NamedExpression();
		exp = new ExpressionNode();
		exp.appendChild(new TextElement("-"));
		exp.appendNegated(new Fraction(new ValueNode("p"), new ValueNode("2")));
		exp.appendChild(new TextElement("-"));
		radicand = new ExpressionNode();
		half = new ExpressionNode();
		half.setBracketed(true);
		half.appendChild(new Fraction(new ValueNode("p"), new ValueNode("2")));
		radicand.appendChild(half);
		radicand.appendChild(new PowerTerm("2"));
		radicand.appendChild(new TextElement("-"));
		radicand.appendNegated(new ValueNode("q"));
		exp.appendNegated(new RootTerm(radicand));
		pqMinus.setExpression(exp);
		pqMinus.setName("pq-");
		newCalc.addTerm(pqMinus);
		
		// root(a^2 + b^2)
		NamedExpression hyp = new NamedExpression();
		exp = new ExpressionNode();
		ExpressionNode sumOfSquares = new ExpressionNode();
		sumOfSquares.appendChild(new ValueNode("a"));
		sumOfSquares.appendChild(new PowerTerm("2"));
		sumOfSquares.appendChild(new TextElement("+"));
		sumOfSquares.appendChild(new ValueNode("b"));
		sumOfSquares.appendChild(new PowerTerm("2"));
		exp.appendChild(new RootTerm(sumOfSquares));
		hyp.setExpression(exp);
		hyp.setName("c");
		newCalc.addTerm(hyp);
		
		// This term and degExp form a pair: each one's name resource is the variable in the
		// other's numerator. radianExp computes value/180 times pi, so 180 gives pi, and degExp
		// computes value/pi times 180, so pi gives back 180.
		NamedExpression radianExp = new NamedExpression();
		radianExp.setName(appContext.getResources().getString(2131558748));
		exp = new ExpressionNode();
		exp.addChild(new Fraction(
				new ValueNode(appContext.getResources().getString(2131558753)),
				new ValueNode("180")));
		exp.appendChild(new TextElement("pi"));
		radianExp.setExpression(exp);
		
		newCalc.addTerm(radianExp);
		
		NamedExpression degExp = new NamedExpression();
		degExp.setName(appContext.getResources().getString(2131558753));
		exp = new ExpressionNode();
		exp.addChild(new Fraction(
				new ValueNode(appContext.getResources().getString(2131558748)),
				new TextElement("pi")));
		exp.appendChild(new ValueNode("180"));
		degExp.setExpression(exp);
		
		newCalc.addTerm(degExp);
		
		currentCalc = newCalc;
		calcs.add(currentCalc);
	}
	
	/**
	 * Builds two transformable equations into traEquations and one sample each for linearEquations
	 * and nonlinearEquations.
	 */
	public final void addSampleEquations(){
		// Left side is the input R, right side a TermGroup of kind 1 holding U and I, which carry
		// different boolean flags.
		EquationTransform ohmsLawEq = new EquationTransform();
		ohmsLawEq.left = new NumericInput("R");
		TermGroup divs = new TermGroup(1);
		divs.addChild(new NumericInput("U", true));
		divs.addChild(new NumericInput("I", false));
		ohmsLawEq.right = divs;
		traEquations.add(ohmsLawEq);
		
		EquationTransform hookesLawEq = new EquationTransform();
		hookesLawEq.left = new NumericInput("F");
		divs = new TermGroup(1);
		divs.addChild(new NumericInput("G", true));
		// The masses group nests a further group of kind 2 around r, which is then placed inside
		// divs, giving a three-level right side.
		TermGroup masses = new TermGroup(1);
		masses.addChild(new NumericInput("m1", true));
		masses.addChild(new NumericInput("m2", true));
		TermGroup rSquared = new TermGroup(2, false);
		rSquared.addChild(new NumericInput("r", true));
		masses.addChild(rSquared);
		divs.addChild(masses);
		hookesLawEq.right = divs;
		traEquations.add(hookesLawEq);
		
		// Drives the editor like typed input to build 1/7 x = 4/5. The stored answer text is not
		// computed here; it matches x = 4/5 · 7 = 28/5.
		EquationEditor lEq = new EquationEditor();
		lEq.typeText("1");
		lEq.insertFraction();
		lEq.typeText("7");
		lEq.exitGroup();
		lEq.insertNumber("x");
		lEq.insertEquals();
		lEq.typeText("4");
		lEq.insertFraction();
		lEq.typeText("5");
		Solution algEq = new Solution();
		List<ExpressionNode> qx = new ArrayList<ExpressionNode>();
		qx.add(lEq.getRoot());
		algEq.setTerms(qx);
		algEq.setLatex("x = 28/5\n");
		linearEquations.add(algEq);
		
		// reset lets the same editor build the second equation from scratch. Its stored answer is
		// a fixed approximation near ln 2 ≈ 0.6931, and nothing is solved at this point.
		lEq.reset();
		lEq.insertEuler();
		lEq.insertGroup();
		lEq.insertNumber("x");
		lEq.exitGroup();
		lEq.insertEquals();
		lEq.typeText("2");
		algEq = new Solution();
		qx = new ArrayList<ExpressionNode>();
		qx.add(lEq.getRoot());
		algEq.setTerms(qx);
		algEq.setLatex("x = 0.693115234375");
		nonlinearEquations.add(algEq);
	}
	
	/**
	 * Adds a sinc entry labeled through the two-argument constructor, an unlabeled
	 * sin(x^2+y^2)/root(x^2+y^2) entry, and x^2 as a simplified Polynomial.
	 */
	public final void addSampleFunctions(){
		EquationEditor editor = new EquationEditor();
		editor.insertNamedFunction("sin");
		editor.insertPi();
		editor.insertNumber("x");
		editor.exitGroup();
		editor.insertFraction();
		editor.insertPi();
		editor.insertNumber("x");
		namedFunctions.add(new LabeledFunction(editor.getRoot(), "sinc"));
		
		
		editor.reset();
		editor.insertNamedFunction("sin");
		editor.insertNumber("x");
		editor.insertSquare();
		editor.applyAdd();
		editor.insertNumber("y");
		editor.insertSquare();
		editor.exitGroup();
		editor.insertFraction();
		editor.insertRoot();
		editor.insertNumber("x");
		editor.insertSquare();
		editor.applyAdd();
		editor.insertNumber("y");
		editor.insertSquare();
		
		namedFunctions.add(new LabeledFunction(editor.getRoot()));
		
		editor.reset();
		editor.insertNumber("x");
		editor.insertSquare();
		// If simplify throws, the x^2 sample is silently left out of functions and the other
		// samples remain.
		try {
			functions.add(ExpressionSimplifier.simplify(editor.getRoot()));
		}
		catch (MathException e){
			
		}
	}
	
	/**
	 * Any exception, including a missing file or malformed XML, returns false so the constructor
	 * falls back to defaults.
	 */
	public final boolean loadFromFile(Context context){
		FileInputStream fileStream = null;
		try {
			fileStream = context.openFileInput("mathematics.xml");
			
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fileStream);
			// normalize merges adjacent text nodes so the section loaders see a cleaner child
			// list.
			doc.getDocumentElement().normalize();
			
			this.parseDocument(doc);

			fileStream.close();
			
		} catch (Exception e){
			return false;
		}
		finally {
			try { if (fileStream != null) fileStream.close(); } catch (Exception e) { }
		}
		
		// Also true when parseDocument read nothing, for example when the root is not named
		// mathematics or every section failed. In that case defaults are not added on top.
		return true;
	}
	
	public final void parseDocument(Document doc){
		Element root = doc.getDocumentElement();
		
		if (!root.getNodeName().equals("mathematics"))
			return;
		
		// Example: no h4 attribute or h4="1" gives true, while h4="0" gives false, as does any
		// other value.
		keepDecimals = !root.hasAttribute("h4");
		keepDecimals = keepDecimals || "1".equals(root.getAttribute("h4"));
		
		// a broken section is skipped, the others are still read
		for (int i = 0; i < root.getChildNodes().getLength(); ++i){
			Node n = root.getChildNodes().item(i);
			if (n.getNodeName().equals("calcs")){
				try { loadCalcs(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("funcs")) {
				try { loadFunctions(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("lifus")){
				try { loadNamedFunctions(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("linearequs")){
				try { loadLinearEquations(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("nonlinears")){
				try { loadNonlinearEquations(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("traequs")){
				try { loadTraEquations(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("vars")){
				try { loadVars(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("lists")){
				try { loadLists(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("tables")){
				try { loadTables(n); } catch (Exception e) { }
			}
			else if (n.getNodeName().equals("favs")){
				try { loadFavorites(n); } catch (Exception e) { }
			}
		}
	}
	
	/**
	 * Like the other list loaders, this passes every child, including whitespace text nodes, to
	 * its parser and keeps only non-null results, in document order.
	 */
	public final void loadNonlinearEquations(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			Solution eq = ElementXmlParser.parseList(n.getChildNodes().item(i));
			if (eq != null)
				nonlinearEquations.add(eq);
		}
	}
	
	public final void loadTraEquations(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			EquationTransform eq = ExpressionXmlParser.parseExpression(n.getChildNodes().item(i));
			if (eq != null)
				traEquations.add(eq);
		}
	}
	
	public final void loadFavorites(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			FormulaFolder f = FormulaFolder.fromXml(n.getChildNodes().item(i));
			if (f != null)
				favorites.add(f);
		}
	}
	
	/**
	 * currentCalc is overwritten for each child, so afterwards it holds the last child's parse
	 * result, which may be null if that child was not a calculation.
	 */
	public final void loadCalcs(Node n) {
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			currentCalc = FormXmlParser.parseCalc(n.getChildNodes().item(i));
			if (currentCalc != null)
				calcs.add(currentCalc);
		}
	}
	
	public final void loadFunctions(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			Polynomial np = ExpressionXmlParser2.parseElement(n.getChildNodes().item(i));
			if (np != null)
				functions.add(np);
		}
	}
	
	public final void loadNamedFunctions(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			LabeledFunction function = ExpressionXmlParser2.parseNamedList(n.getChildNodes().item(i));
			if (function != null)
				namedFunctions.add(function);
		}
	}
	
	public final void loadLinearEquations(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			Solution eq = ElementXmlParser.parseList(n.getChildNodes().item(i));
			if (eq != null)
				linearEquations.add(eq);
		}
	}
	
	/**
	 * Values are parsed with Double.parseDouble, so v="2.5" sets 2.5. A var without an n or v
	 * attribute throws, which ends this section in parseDocument's catch, while earlier vars stay
	 * set.
	 */
	public final void loadVars(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			Node c = n.getChildNodes().item(i);
			
			if (c.getNodeName().equals("var")){
				String name = c.getAttributes().getNamedItem("n").getNodeValue();
				Double value = Double.parseDouble(c.getAttributes().getNamedItem("v").getNodeValue());
				AppState.getInstance().setVariable(name, value);
			}
		}
	}
	
	public final void loadLists(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			StatisticSeries series = StatisticXmlParser.parseSeries(n.getChildNodes().item(i));
			if (series != null)
				lists.add(series);
		}
	}
	
	public final void loadTables(Node n){
		for (int i = 0; i < n.getChildNodes().getLength(); ++i){
			DataSeries series = StatisticXmlParser.parseText(n.getChildNodes().item(i));
			if (series != null)
				tables.add(series);
		}
	}
	
	/**
	 * Writes every section parseDocument recognises, so data saved here loads back into the same
	 * lists. The version attributes are written but parseDocument does not read them.
	 */
	public void saveToFile(Context context){
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n");
		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		builder.append("<mathematics version=\"" + pInfo.versionName + "\" v=\"" + pInfo.versionCode + "\" " +
				"h4=\"" + (keepDecimals ? "1" : "0") + "\">\n");
		
		builder.append(" <calcs>\n");
		for (Calculation calc : getCalcs()){
			builder.append(calc.toXml());
		}
		builder.append(" </calcs>\n");

		builder.append(" <funcs>\n");
		for (Polynomial poly : functions){
			builder.append(poly.toXml());
		}
		builder.append(" </funcs>\n");
		
		builder.append(" <lifus>\n");
		for (LabeledFunction list : namedFunctions){
			builder.append(list.toXml());
		}
		builder.append(" </lifus>\n");
		
		builder.append(" <linearequs>\n");
		for (Solution eq : linearEquations){
			builder.append(eq.toXml());
		}
		builder.append(" </linearequs>\n");
		
		builder.append(" <nonlinears>\n");
		for (Solution eq : nonlinearEquations){
			builder.append(eq.toXml());
		}
		builder.append(" </nonlinears>\n");
		
		builder.append(" <traequs>\n");
		for (EquationTransform eq : traEquations){
			builder.append(eq.toXmlString());
		}
		builder.append(" </traequs>\n");
		
		builder.append(" <vars>\n");
		// Names are escaped for the attribute. Values use Java's double-to-string form, which
		// Double.parseDouble in loadVars reads back to the same double.
		for (String key : AppState.getInstance().getVariableNames()){
			double value = AppState.getInstance().getVariable(key);
			builder.append("  <var n=\"" + XmlEscaper.escape(key) + "\" v=\"" + value + "\"/>\n");
		}
		builder.append(" </vars>\n");
		
		builder.append(" <lists>\n");
		for (StatisticSeries list : lists){
			builder.append(list.toXml());
		}
		builder.append(" </lists>\n");
		
		builder.append(" <tables>\n");
		for (DataSeries list : tables){
			builder.append(list.toXml());
		}
		builder.append(" </tables>\n");
		
		builder.append(" <favs>\n");
		for (FormulaFolder folder : favorites){
			builder.append(folder.toXml());
		}
		builder.append(" </favs>\n");
		
		builder.append("</mathematics>\n");
		
		
		FileOutputStream fileStream = null;
		try {
			// MODE_PRIVATE replaces any existing file. Write errors are swallowed, and the
			// in-memory lists stay as they are.
			fileStream = context.openFileOutput("mathematics.xml", Context.MODE_PRIVATE);
			fileStream.write(builder.toString().getBytes());
			fileStream.close();
		}
		catch (Exception e){
			
		}
	}
	
	
	
	

	public ExpressionNode getCurrentExpression() {
		return currentExpression;
	}
	
	public void setCurrentExpression(ExpressionNode currentExpression) {
		this.currentExpression = currentExpression;
	}
	
	public void setCurrentCalc(Calculation currentCalc) {
		this.currentCalc = currentCalc;
	}
	
	/**
	 * An entry equal to the argument makes this a no-op. Otherwise the first entry in list order
	 * that matches decides the result: sharing the same node object replaces that entry with the
	 * argument, while sharing a label keeps the old entry but gives it the argument's node. With
	 * no match, the argument is appended.
	 */
	public void addNamedFunction(LabeledFunction namedFunction) {
		if (this.namedFunctions.contains(namedFunction)){
			return;
		}
		
		for (LabeledFunction ml : namedFunctions){
			if (ml.node == namedFunction.node){
				namedFunctions.set(namedFunctions.indexOf(ml), namedFunction);
				return;
			}
			else if (ml.label.equals(namedFunction.label)){
				ml.node = namedFunction.node;
				return;
			}
		}
		
		this.namedFunctions.add(namedFunction);
	}
	
	public void setCurrentEquation(EquationTransform currentEquation) {
		this.currentEquation = currentEquation;
	}
	
	public void setCurrentList(StatisticSeries currentList) {
		this.currentList = currentList;
	}
	
	/**
	 * An equal entry makes this a no-op. A same-label entry is replaced by the argument itself,
	 * with no copy and no save. Otherwise a copy with normalized false and degree 0 is appended
	 * and, when a context exists, the whole workspace is saved.
	 */
	public void addFunction(Polynomial function) {
		if (functions.contains(function))
			return;
		
		for (Polynomial p : functions){
			if (p.label.equals(function.label)){
				functions.set(functions.indexOf(p), function);
				return;
			}
		}
		
		try {
			// If copying throws, the trace is printed and nothing is added or saved.
			Polynomial clone = function.copy();
			clone.normalized = false;
			clone.degree = 0;
			functions.add(clone);
			if (appContext != null)
				saveToFile(appContext);
		} catch (MathException e) {
			e.printStackTrace();
		}
	}
	
	public void setCurrentFavorite(FormulaFolder currentFavorite) {
		this.currentFavorite = currentFavorite;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setCurrentLinearEquation(Solution currentLinearEquation) {
		this.currentLinearEquation = currentLinearEquation;
	}
	
	public void setCurrentNonlinearEquation(Solution currentNonlinearEquation) {
		this.currentNonlinearEquation = currentNonlinearEquation;
	}
	
	public Solution getCurrentNonlinearEquation() {
		return currentNonlinearEquation;
	}
	
	public void setCurrentTable(DataSeries currentTable) {
		this.currentTable = currentTable;
	}
	
	/**
	 * The list getters return the live lists, so callers that modify them change what saveToFile
	 * writes.
	 */
	public List<Polynomial> getFunctions() {
		return functions;
	}
	
	public List<LabeledFunction> getNamedFunctions() {
		return namedFunctions;
	}
	
	public List<Solution> getLinearEquations() {
		return linearEquations;
	}
	
	public List<Calculation> getCalcs() {
		return calcs;
	}
	
	public List<Solution> getNonlinearEquations() {
		return nonlinearEquations;
	}
	
	public EquationTransform getCurrentEquation() {
		return currentEquation;
	}
	
	public Solution getCurrentLinearEquation() {
		return currentLinearEquation;
	}
	
	public StatisticSeries getCurrentList() {
		return currentList;
	}
	
	public DataSeries getCurrentTable() {
		return currentTable;
	}
	
	public String getTitle() {
		return title;
	}
	
	public Calculation getCurrentCalc() {
		return currentCalc;
	}
	
	public List<StatisticSeries> getLists() {
		return lists;
	}
	
	public List<DataSeries> getTables() {
		return tables;
	}
	
	public List<EquationTransform> getTraEquations() {
		return traEquations;
	}
	
	public List<FormulaFolder> getFavorites() {
		return favorites;
	}
	
	public FormulaFolder getCurrentFavorite() {
		return currentFavorite;
	}
	
}
