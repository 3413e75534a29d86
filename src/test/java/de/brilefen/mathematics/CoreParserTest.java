/*
 * Parses one typed string covering operators, functions, factorial and sum, then checks its value,
 * its printed text and the value of the reparsed text.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ExpressionNode;
import unnamed.ExpressionParser;

/** Typed text becomes a tree, which computes its value and prints back as text that parses again. */
@RunWith(RobolectricTestRunner.class)
public class CoreParserTest {

    @Test
    public void textToTreeToValueAndBack() {
        String typed = "12+3/4-2²+sqrt(9)(1+1)+sin(0)+3!+sum(k;1;4;k)";
        ExpressionNode tree = ExpressionParser.parse(typed);
        // 12 + 0.75 − 4 + 3·2 + 0 + 6 + (1+2+3+4) = 30.75.
        assertEquals(30.75, tree.evaluate(), 1e-9);
        assertEquals(typed, tree.toString());
        assertEquals(30.75, ExpressionParser.parse(tree.toString()).evaluate(), 1e-9);
    }
}
