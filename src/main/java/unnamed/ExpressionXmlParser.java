/*
 * Builds an equation from a DOM node: an "e" element whose "l" and "r" children each hold one
 * operand tree. parseOperand recurses over that tree. It turns "ee" elements into leaf inputs and
 * "eo" elements into term groups, and it parses each group's children the same way and links them
 * back to their group.
 */
package unnamed;

import org.w3c.dom.Node;

public class ExpressionXmlParser {

        public static EquationTransform parseExpression(Node exp){
            // Any node other than "e" yields null, and a missing "l" or "r" child leaves that side
            // unset.
            if(exp.getNodeName().equals("e")){
                EquationTransform eq = new EquationTransform();

                for (int i = 0; i < exp.getChildNodes().getLength(); i++) {
                    Node operand = exp.getChildNodes().item(i);

                    // Only the first child of l or r is parsed, so a whitespace text node before
                    // the operand element makes that side null.
                    if (operand.getNodeName().equals("l"))
                        eq.left = ExpressionXmlParser.parseOperand(operand.getFirstChild());
                    else if(operand.getNodeName().equals("r"))
                        eq.right = ExpressionXmlParser.parseOperand(operand.getFirstChild());
                }

                return eq;
            }

            return null;
        }

        public static NumericInput parseOperand(Node x){
            NumericInput n = null;

            // In a leaf, attribute v is the text and p equal to "1" sets the flag; if an attribute
            // is missing, getNamedItem returns null and the call throws a NullPointerException.
            if(x.getNodeName().equals("ee")){
                n = new NumericInput(x.getAttributes().getNamedItem("v").getNodeValue(), x.getAttributes().getNamedItem("p").getNodeValue().equals("1"));
            }
            else if(x.getNodeName().equals("eo")){
                // In a group, attribute l is parsed as an integer, which throws
                // NumberFormatException on non-numeric text; the optional attribute s sets the
                // parameter.
                TermGroup o = new TermGroup(Integer.valueOf(x.getAttributes().getNamedItem("l").getNodeValue()),  x.getAttributes().getNamedItem("p").getNodeValue().equals("1"));
                n = o;

                if(x.getAttributes().getNamedItem("s") != null)
                    o.parameter = Integer.valueOf(x.getAttributes().getNamedItem("s").getNodeValue());

                for (int i = 0; i < x.getChildNodes().getLength(); i++) {
                    NumericInput c = ExpressionXmlParser.parseOperand(x.getChildNodes().item(i));

                    // Text nodes and unknown elements come back null from the recursive call and
                    // are skipped, so whitespace between elements does no harm.
                    if(c != null){
                        c.parent = o;
                        o.children.add(c);
                    }
                }
            }

            return n;
        }
    }
