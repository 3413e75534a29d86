/*
 * Builds series objects from DOM nodes: an l element becomes a StatisticSeries, a t element
 * becomes a DataSeries, and any other node name gives null. For l, the name attribute n is
 * required, while p, i, k and a are each applied only when present, so an entry without them keeps
 * the StatisticSeries defaults. Values come from the v child elements in document order.
 */
package unnamed;

import org.w3c.dom.Node;

public class StatisticXmlParser {


    public static StatisticSeries parseSeries(Node node) {

        if (node.getNodeName().equals("l")) {
            // If the n attribute is missing, getNamedItem returns null and this line throws.
            String name = node.getAttributes().getNamedItem("n").getNodeValue();
            StatisticSeries newSerie = new StatisticSeries();
            newSerie.setName(name);
            // Integer.valueOf throws NumberFormatException for a non-numeric p; the same holds for
            // i and a.
            if (node.getAttributes().getNamedItem("p") != null)
                newSerie.setStyle(Integer.valueOf(node.getAttributes().getNamedItem("p").getNodeValue()));
            if (node.getAttributes().getNamedItem("i") != null)
                newSerie.setPlotIndex(Integer.valueOf(node.getAttributes().getNamedItem("i").getNodeValue()));
            // Only the exact text "1" turns highlighting on; any other value gives false.
            if (node.getAttributes().getNamedItem("k") != null)
                newSerie.highlighted = node.getAttributes().getNamedItem("k").getNodeValue().equals("1");
            if (node.getAttributes().getNamedItem("a") != null)
                newSerie.axisIndex = Integer.valueOf(node.getAttributes().getNamedItem("a").getNodeValue());

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                Node childNode = node.getChildNodes().item(i);
                // The child list also holds whitespace text nodes, which this name check skips.
                if (childNode.getNodeName().equals("v")) {
                    // Each value goes through addValue, so the sorted cache is cleared per value;
                    // non-numeric text throws NumberFormatException.
                    newSerie.addValue(Double.parseDouble(childNode.getTextContent()));
                }
            }

            return newSerie;
        } else {
            return null;
        }
    }


    public static DataSeries parseText(Node node) {
        if (node.getNodeName().equals("t")) {
            String name = node.getAttributes().getNamedItem("n").getNodeValue();
            // Unlike an l element, a t element requires all three attributes n, x and y.
            String xDescription = node.getAttributes().getNamedItem("x").getNodeValue();
            String yDescription = node.getAttributes().getNamedItem("y").getNodeValue();
            DataSeries newSerie = new DataSeries();
            newSerie.setName(name);
            newSerie.setValues(xDescription, yDescription);

            for (int i = 0; i < node.getChildNodes().getLength(); i++) {
                Node childNode = node.getChildNodes().item(i);
                if (childNode.getNodeName().equals("v")) {
                    // Each v child of a t element carries its label n and coordinates x and y as
                    // attributes rather than as text content.
                    String text = childNode.getAttributes().getNamedItem("n").getNodeValue();
                    Double x = Double.parseDouble(childNode.getAttributes().getNamedItem("x").getNodeValue());
                    Double y = Double.parseDouble(childNode.getAttributes().getNamedItem("y").getNodeValue());

                    newSerie.addPoint(x, y, text);
                }
            }

            return newSerie;
        } else {
            return null;
        }

    }

}
