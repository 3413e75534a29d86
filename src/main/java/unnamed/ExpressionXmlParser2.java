/*
 * Rebuilds function objects from an XML DOM tree by dispatching on element names. parseElement
 * picks a class from the tag name, applies the shared n, d and i attributes through
 * readAttributes, and fills in the parts by recursing through parseFirstChild on wrapper child
 * elements. parseFirstChild returns the first child that yields a function, so text nodes and
 * unknown tags are passed over. parseValueNode reads single polynomial terms, and parseNamedList
 * labels a formula parsed by FormulaXmlParser.
 */
package unnamed;

import org.w3c.dom.Node;

public class ExpressionXmlParser2 {
    
    
    
    /**
     * @param node XML element with child elements to parse
     * @return parsed Polynomial or null
     */
    public static Polynomial parseFirstChild(final Node node) {
        
        // returns the first child that parses to a function
        Polynomial result = null;

        // The loop stops at the first non-null result; with no matching child, including an
        // element with no children, null is returned.
        for (int i = 0; result == null && i < node.getChildNodes().getLength(); i++) {
            result = parseElement(node.getChildNodes().item(i));
        }
        
        return result;
    }

    /**
     * Reads the common attributes of a function element.
     *
     * @param node the XML node to read from
     * @param result the function to store the attributes into
     */
    public static void readAttributes(final Node node, final Polynomial result) {

        // Each attribute is optional, and a missing one leaves the field as the constructor set
        // it.
        if (node.getAttributes().getNamedItem("n") != null) {
            result.label = node.getAttributes().getNamedItem("n").getNodeValue();
        }

        if (node.getAttributes().getNamedItem("d") != null) {
            // Integer.valueOf throws NumberFormatException when d is not an integer.
            result.degree = Integer.valueOf(node.getAttributes().getNamedItem("d").getNodeValue());
        }

        if (node.getAttributes().getNamedItem("i") != null) {
            // Only the exact value "1" sets normalized; any other value clears it.
            result.normalized = node.getAttributes().getNamedItem("i").getNodeValue().equals("1");
        }
    }

    /**
     * Parses a function element in XML.
     *
     * @param node the XML element to process
     * @return the parsed function or null
     */
    public static Polynomial parseElement(final Node node) {

        // g holds the denominator while an "ra" element is read.
        Polynomial result = null;
        Polynomial g = null;

        // An element name outside the listed tags matches no branch, and the method returns null.
        if (node.getNodeName().equals("pf")) {
            
            result = new Polynomial();
            readAttributes(node, result);

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                final Node n = node.getChildNodes().item(i);

                if (n.getNodeName().equals("p")) {
                    // A MathException while reading a term drops only that term, and the rest of
                    // the polynomial is still read.
                    try {
                        result.addTerm(parseValueNode(n));
                    } catch (MathException e) {}
                }
            }
        } else if (node.getNodeName().equals("ra")) {

            // The "n" child gives the numerator and "d" the denominator; if either is repeated,
            // the later one wins.
            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                
                final Node n = node.getChildNodes().item(i);
                
                if (n.getNodeName().equals("n")) {
                    result = parseFirstChild(n);
                } else if (n.getNodeName().equals("d")) {
                    g = parseFirstChild(n);
                }
            }

            // The RationalFunction is built even when a part is missing, with null in that place;
            // attributes are applied to it only after construction.
            result = new RationalFunction(result, g);
            readAttributes(node, result);

        } else if (node.getNodeName().equals("rc")) {
            
            result = new PolynomialFraction();
            readAttributes(node, result);

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                final Node n = node.getChildNodes().item(i);

                if (n.getNodeName().equals("c")) {
                    ((PolynomialFraction) result).numerator = parseFirstChild(n);
                } else if (n.getNodeName().equals("f")) {
                    ((PolynomialFraction) result).denominator = parseFirstChild(n);
                }
            }
        } else if (node.getNodeName().equals("r")) {
            
            // A "c" child gives the coefficient; an "f" child gives both the root term, taken from
            // its e attribute as a fraction, and the exponent, from its first child.
            result = new RootFunction();
            readAttributes(node, result);

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                final Node n = node.getChildNodes().item(i);

                if (n.getNodeName().equals("c")) {
                    ((RootFunction) result).coefficient = parseFirstChild(n);
                } else if (n.getNodeName().equals("f")) {
                    
                    // The e attribute must be present and numeric; a failed fraction conversion
                    // leaves rootTerm unset but still reads the exponent.
                    final Double f = Double.valueOf(n.getAttributes().getNamedItem("e").getNodeValue());
                    
                    try {
                        ((RootFunction) result).rootTerm = FractionConverter.toFraction(f);
                    } catch (MathException e) {}
                    
                    ((RootFunction) result).exponent = parseFirstChild(n);
                }
            }
        } else if (node.getNodeName().equals("f")) {
            
            result = new ProductFunction2();
            readAttributes(node, result);

            int numChildren = 0;
            
            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                
                final Node n = node.getChildNodes().item(i);
                
                if (n.getNodeName().equals("f")) {
                    Polynomial r3 = parseFirstChild(n);

                    if (r3 != null) {
                        
                        // Only non-null children are counted, and they fill left, right and middle
                        // in that order; for example three parsed "f" children give left, right,
                        // middle, and a fourth is counted but not stored.
                        if (++numChildren == 1) {
                            ((ProductFunction2) result).left = r3;
                        }
                        if (numChildren == 2) {
                            ((ProductFunction2) result).right = r3;
                        }
                        if (numChildren == 3) {
                            ((ProductFunction2) result).middle = r3;
                        }
                    }
                }
            }
        } else if (node.getNodeName().equals("l")) {
            
            // Every "f" child that parses is added as a summand, in document order.
            result = new SumTerm();
            readAttributes(node, result);

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                
                final Node n = node.getChildNodes().item(i);
                
                if (n.getNodeName().equals("f")) {
                    
                    Polynomial r2 = parseFirstChild(n);

                    if (r2 != null) {
                        ((SumTerm) result).addTerm(r2);
                    }
                }
            }
        } else if (node.getNodeName().equals("m")) {
            
            result = new ElementaryFunction();
            readAttributes(node, result);

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                
                final Node n = node.getChildNodes().item(i);
                
                // A "c" child gives the base; an "f" child gives the function name from its t
                // attribute and the exponent from its content.
                if (n.getNodeName().equals("c")) {
                    ((ElementaryFunction) result).base = parseFirstChild(n);
                } else if (n.getNodeName().equals("f")) {
                    ((ElementaryFunction) result).functionName = n.getAttributes().getNamedItem("t").getNodeValue();
                    ((ElementaryFunction) result).exponent = parseFirstChild(n);
                }
            }
        } else if (node.getNodeName().equals("e")) {
            
            // A "c" child gives the base and an "f" child gives the power; both are null when
            // their child is absent.
            result = new PowerFunction();
            readAttributes(node, result);

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                
                final Node n = node.getChildNodes().item(i);
                
                if (n.getNodeName().equals("c")) {
                    ((PowerFunction) result).base = parseFirstChild(n);
                } else if (n.getNodeName().equals("f")) {
                    ((PowerFunction) result).power = parseFirstChild(n);
                }
            }
        }

        return result;
    }

    /**
     * Parses a labeled function in XML.
     *
     * @param node the XML node to process
     * @return the parsed labeled function or null
     */
    public static LabeledFunction parseNamedList(final Node node) {
    
        LabeledFunction result = null;

        // Only "lf" elements are read; if several "f" children exist, the last one parsed wins,
        // and null is returned when none yields a formula.
        if (node.getNodeName().equals("lf")) {
            
            ExpressionNode e = null;

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                
                final Node n = node.getChildNodes().item(i);
                
                if (n.getNodeName().equals("f")) {
                    e = FormulaXmlParser.parseFormula(n);
                }
            }

            if (e != null) {
                result = new LabeledFunction(e);
                // The n attribute is required here; without it getNamedItem returns null and this
                // line throws NullPointerException.
                result.label = node.getAttributes().getNamedItem("n").getNodeValue();
            }
        }

        return result;
    }

    /**
     * Parses a single polynomial term in XML.
     *
     * @param node XML element to process
     * @return parsed Term
     */
    public static Term parseValueNode(final Node node) {
        
        // The term is built from the p attribute; both p and c are required, since a missing one
        // makes getNamedItem return null.
        final Term result = new Term(node.getAttributes().getNamedItem("p").getNodeValue());
        // A comma in the coefficient is read as a decimal point, so "2,5" gives 2.5.
        result.setValue(Double.valueOf(node.getAttributes().getNamedItem("c").getNodeValue().replace(",", ".")).doubleValue());
        
        return result;
    }
}
