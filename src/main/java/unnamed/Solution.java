/*
 * Holds an answer as a list of expression terms plus a LaTeX string, and serializes both into one
 * nested XML string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Solution implements Copyable {
    public List terms = new ArrayList();
    public String latex = "";

    public List<ExpressionNode> getTerms() {
        return terms;
    }

    public void setLatex(String latex) {
        this.latex = latex;
    }

    /**
     * Keeps the given list itself, so later changes to it show up here.
     */
    public void setTerms(List terms) {
        this.terms = terms;
    }

    public String getLatex() {
        return latex;
    }

    /**
     * Produces "<le><fl>…terms…</fl><s>latex</s></le>"; each term is added as its own serialize
     * output, and only the LaTeX is escaped.
     */
    public String toXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<le>");
        // Serialize the expression ElementList
        builder.append("<fl>");
        for (Iterator iter = terms.iterator(); iter.hasNext(); ) {
            ExpressionNode element = (ExpressionNode) iter.next();
            builder.append(element.serialize());
        }
        builder.append("</fl>");
        // Add LaTeX representation
        builder.append("<s>" + XmlEscaper.escape(latex) + "</s>");
        builder.append("</le>");
        return builder.toString();
    }
}
