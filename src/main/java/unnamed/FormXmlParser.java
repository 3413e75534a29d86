/*
 * Parses saved calculations from DOM nodes. A "calc" element, named by its attribute n, holds
 * "form" elements. Each form becomes a named expression, with its name taken from attribute v and
 * its formula parsed from the same node by FormulaXmlParser.
 */
package unnamed;

public class FormXmlParser {

        public static NamedExpression parseForm(org.w3c.dom.Node formNode){
            if(formNode.getNodeName().equals("form")){
                NamedExpression form = new NamedExpression();
                form.setName(formNode.getAttributes().getNamedItem("v").getNodeValue());

                ExpressionNode equa = FormulaXmlParser.parseFormula(formNode);

                // A form whose formula parses to null is dropped, and parseForm returns null for
                // it.
                if (equa != null) {
                    form.setExpression(equa);
                    return form;
                }
            }

            return null;
        }

        public static Calculation parseCalc(org.w3c.dom.Node calcNode){
            if(calcNode.getNodeName().equals("calc")){
                String name = calcNode.getAttributes().getNamedItem("n").getNodeValue();

                Calculation calc = new Calculation(name);

                for(int i = 0; i < calcNode.getChildNodes().getLength(); i++){
                    org.w3c.dom.Node formNode = calcNode.getChildNodes().item(i);

                    NamedExpression form = parseForm(formNode);

                    // Children that are not forms, such as whitespace text nodes, yield null and
                    // are skipped.
                    if(form != null)
                        calc.addTerm(form);
                }

                return calc;
            }

            return null;
        }



    }
