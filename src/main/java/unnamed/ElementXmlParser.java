/*
 * Builds a Solution from an XML "le" element, and returns null for a node with any other name. An
 * "fl" child supplies the term list: each "f" grandchild is parsed by FormulaXmlParser, and null
 * results are dropped. An "s" child supplies the LaTeX text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class ElementXmlParser {

    public static Solution parseList(Node node){
        Solution result = null;
        if(node.getNodeName().equals("le")){
            result = new Solution();
            for(int i = 0; i < node.getChildNodes().getLength(); i++){
                Node subNode = node.getChildNodes().item(i);
                if(subNode.getNodeName().equals("fl")){
                    List<ExpressionNode> terms = new ArrayList<>();
                    for (int m = 0; m < subNode.getChildNodes().getLength(); m++){
                        Node term = subNode.getChildNodes().item(m);
                        if(term.getNodeName().equals("f")){
                            ExpressionNode n = FormulaXmlParser.parseFormula(term);
                            if(n != null){
                                terms.add(n);
                            }
                        }
                    }
                    result.setTerms(terms);
                }else if(subNode.getNodeName().equals("s")){
                    // getTextContent concatenates all text nested under the "s" element, not only
                    // its first text node.
                    result.setLatex(subNode.getTextContent());
                }
            }
        }
        return result;
    }
}
