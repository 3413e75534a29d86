/*
 * Container of eighteen raw lists of saved items, one per category, such as plots, roots,
 * equations and statistic tables. Static slots hold a shared instance and a separately chosen
 * current store with its tag. getInstance lazily creates the one shared instance, while
 * createStore returns new independent stores. setCurrent records a store and a tag for later
 * lookup; it does not affect the shared instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SavedItems {
	public static SavedItems instance;
	public static SavedItems currentStore;
	public static String currentTag;
	
	/**
	 * Store and tag are always set together; both are null until the first call.
	 */
	public static void setCurrent(SavedItems store, String tag) {
		currentStore=store;
		currentTag=tag;
	}
	
	public static SavedItems getCurrentStore() {
		return currentStore;
	}
	
	public static String getCurrentTag() {
		return currentTag;
	}
	
	public static SavedItems getInstance() {
		// Created on the first call and returned unchanged after that.
		if(instance==null)
			instance=new SavedItems();
		return instance;
	}
	
	public static SavedItems createStore() {
		return new SavedItems();
	}
	
	public List plots=new ArrayList();
	public List intervals=new ArrayList();
	public List sums=new ArrayList();
	public List formulas=new ArrayList();
	public List functions=new ArrayList();
	public List points=new ArrayList();
	public List series=new ArrayList();
	public List roots=new ArrayList();
	public List extrema=new ArrayList();
	public List expressions=new ArrayList();
	public List calculations=new ArrayList();
	public List calculationLists=new ArrayList();
	public List labeledFunctions=new ArrayList();
	public List linearEquations=new ArrayList();
	public List equations=new ArrayList();
	public List transforms=new ArrayList();
	public List statisticLists=new ArrayList();
	public List statisticTables=new ArrayList();

	/**
	 * Empties all lists. The list objects themselves are kept.
	 */
	public void clearAll() {
		// Code that holds a reference to one of these lists sees it emptied too.
		plots.clear();
		intervals.clear();
		sums.clear();
		formulas.clear();
		functions.clear();
		series.clear();
		points.clear();
		roots.clear();
		extrema.clear();
		expressions.clear();
		calculations.clear();
		calculationLists.clear();
		labeledFunctions.clear();
		linearEquations.clear();
		equations.clear();
		transforms.clear();
		statisticLists.clear();
		statisticTables.clear();
	}
	
}
