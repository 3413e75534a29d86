/*
 * Round-trips two structures through XML: a Calculation holding one NamedExpression, and a
 * LabeledFunction. Each writes itself with toXml, the read helper turns that text into a DOM
 * element, and FormXmlParser.parseCalc or ExpressionXmlParser2.parseNamedList rebuilds it. The
 * checks compare the name, printed text, value and node classes before and after.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Node;

import unnamed.AbsoluteNode;
import unnamed.Calculation;
import unnamed.EquationEditor;
import unnamed.ExpressionNode;
import unnamed.ExpressionParser;
import unnamed.ExpressionXmlParser2;
import unnamed.FormXmlParser;
import unnamed.LabeledFunction;
import unnamed.NamedExpression;
import unnamed.TextElement;

/**
 * A calculation's formulas and a named function are written as the workspace file writes them and
 * read back by the workspace's parsers with their value, text and node kinds unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreXmlTest {

    private static Node read(String xml) throws Exception {
        // The string is encoded as UTF-8 bytes for the parser, and only the root element is
        // returned, which is what both parse methods take.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    @Test
    public void formulasSurviveSaveAndLoad() throws Exception {
        String text = "-3!+sin(pi)+sum(k;1;4;k²)*product(k;1;3;k)+abs(-2)+nCr(5;2)+log(2;8)+root(3;27)";
        EquationEditor editor = new EquationEditor();
        editor.insertNumber("y");
        editor.insertEquals();
        editor.insertTerm(ExpressionParser.parse(text));
        NamedExpression formula = new NamedExpression();
        // An "&" must be escaped in XML, so this name checks that writing and reading handle
        // escaping consistently.
        formula.setName("a & b");
        formula.setExpression(editor.getRoot());
        Calculation calculation = new Calculation("Saved");
        calculation.addTerm(formula);

        NamedExpression back = FormXmlParser.parseCalc(read(calculation.toXml())).getTerms().get(0);
        assertEquals("a & b", back.getName());
        ExpressionNode tree = back.getExpression();
        assertEquals("y=" + text, tree.toString());
        // Child 2 is the term after "y" and "=": −6 + 0 + 30·6 + 2 + 10 + 3 + 3 = 192, where the
        // sum of k² over 1..4 is 30 and the product over 1..3 is 6.
        assertEquals(192.0, tree.childAt(2).evaluate(), 1e-9);
        // the "=" stays a symbol, so an equation still splits there
        assertSame(TextElement.class, tree.childAt(1).getClass());

        LabeledFunction function = new LabeledFunction(ExpressionParser.parse("cos(x)+x²"), "g");
        LabeledFunction functionBack = ExpressionXmlParser2.parseNamedList(read(function.toXml()));
        assertEquals("g", functionBack.label);
        assertEquals("cos(x)+x²", functionBack.node.toString());
        // The cos call at the front must come back as an AbsoluteNode, the same node kind it had
        // before writing.
        assertSame(AbsoluteNode.class, functionBack.node.childAt(0).getClass());
    }
}
