/*
 * Named group of NamedExpression terms. It sorts by title ignoring case and renders as a comma
 * list of names, as an XML calc element, or as plain lines. getTerms returns the live list, so
 * callers share it and can change it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Calculation implements Comparable, Copyable
{

  public String title;
  public List<NamedExpression> terms;

  public Calculation()
  {
    // The title starts empty rather than null, so comparing and XML output work before a title is
    // set.
    this.title = "";
    this.terms = new ArrayList<NamedExpression>();
  }

  public Calculation(String title)
  {
    this();
    this.setTitle(title);
  }

  public int compareTitles(Calculation another)
  {
    // Both titles are upper-cased, so "apple" sorts before "Banana"; neither title may be null.
    return this.title.toUpperCase().compareTo(another.title.toUpperCase());
  }

  public void addTerm(NamedExpression term)
  {
    this.terms.add(term);
  }

  public void removeTerm(Object term)
  {
    this.terms.remove(term);
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public List<NamedExpression> getTerms()
  {
    return this.terms;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String joinTerms()
  {
    StringBuilder ret = new StringBuilder();
    int i = 0;
    // i counts every term, unnamed ones included, so the comma test uses the position in the whole
    // list; unnamed terms add nothing.
    for (NamedExpression e : (List<NamedExpression>) getTerms()) {
      ++i;
      if (e.getName().length() > 0) {
        ret.append(e.getName());
        // A comma follows a named term unless it is the last term; e.g. names A, B, C give "A, B,
        // C".
        if (i < terms.size()) {
          ret.append(", ");
        }
      }
    }
    return ret.toString();
  }

  @Override
  public int compareTo(Object another)
  {
    // Throws ClassCastException if another is not a Calculation.
    return this.compareTitles((Calculation) another);
  }

  public String toXml()
  {
    StringBuilder ret = new StringBuilder();
    // The title is escaped for the attribute; each term writes its own XML inside the element.
    ret.append("  <calc n=\"" + XmlEscaper.escape(getTitle()) + "\">\n");
    for (NamedExpression ex : (List<NamedExpression>) getTerms()) {
      ret.append(ex.toXml());
    }
    ret.append("  </calc>\n");

    return ret.toString();
  }

  @Override
  public String toString()
  {
    StringBuilder ret = new StringBuilder();
    ret.append(getTitle() + "\n");
    Iterator iterator = getTerms().iterator();
    while (iterator.hasNext()) {
      ret.append(((NamedExpression) iterator.next()).toString() + "\n");
    }
    return ret.toString();
  }

}
