/*
 * Holds a list of unit entries and converts a value between two of them through a shared base
 * unit. Each step uses either a formula expression that reads the global convUnit variable or a
 * plain multiplicative factor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class UnitConverter
{
	public List<UnitEntry> units = new ArrayList<UnitEntry>();
	
	public UnitConverter(String unitCat)
	{
	}
	
	public double convert(UnitEntry source, UnitEntry dest, double value)
	{
		double fv = 0;
		// A formula source reads its input from convUnit, so that variable is set before
		// evaluation; otherwise the value is multiplied by the factor, so 2 with factor 1000 gives
		// a base of 2000.
		if (source.toBase != null)
		{
			AppState.getInstance().setVariable("convUnit", value);
			fv = source.toBase.evaluate();
		}
		else
			fv = value * source.factor;
		
		double tmp2 = 0;
		// The destination step mirrors the source: convUnit is overwritten with the base value, or
		// the base is divided by the factor, so 2000 / 100 gives 20.
		if (dest.fromBase != null)
		{
			AppState.getInstance().setVariable("convUnit", fv);
			tmp2 = dest.fromBase.evaluate();
		}
		else
			tmp2 = fv / dest.factor;
		
		return tmp2;
	}
	
	public void addUnit(UnitEntry entry)
	{
		units.add(entry);
	}
}
