/*
 * Holds a statistical test's inputs: sample (null until assigned), alpha defaulting to 0.05, a
 * left-sided test by default, and an empty value list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter für einen statistischen Test.
 */
public class TestSettings
{
    public Pair sample;
    public double alpha;
    public TestSide testType;
    public List values;


    public TestSettings()
    {
        alpha = 0.05;
        testType = TestSide.leftTest;
        values = new ArrayList();
    }

    //GET

    public List getValues()
    {
        return values;
    }

    public Pair getSample()
    {
        return sample;
    }
}
