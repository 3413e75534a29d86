/*
 * Holds a replaceable string, initially empty, which toString returns unchanged.
 */
package unnamed;

public class MutableText
{
  public String text = "";

  public void setText(String text)
  {
    this.text = text;
  }

  @Override
  public String toString()
  {
    return this.text;
  }
}
