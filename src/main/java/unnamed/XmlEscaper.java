/*
 * Replaces the five XML markup characters with their predefined entity references, one character
 * at a time, and leaves every other character unchanged.
 */
package unnamed;

/**
 * Escapes text for XML attribute values and content.
 */
public class XmlEscaper {
    public static String escape(String s) {
        // Null gives an empty string, not an exception.
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
