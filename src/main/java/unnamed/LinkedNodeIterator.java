/*
 * Walks linked map entries from nextNode toward lastNode, and subclasses supply the step
 * directions through forward and backward. next returns the current entry and precomputes the
 * following one. onResult adjusts the iterator when it is handed an entry it still points at.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;

public abstract class LinkedNodeIterator
  implements Iterator, ResultCallback
{
  public LinkedMapEntry nextNode;
  public LinkedMapEntry lastNode;

  public LinkedNodeIterator(LinkedMapEntry next, LinkedMapEntry last)
  {
    this.lastNode = last;
    this.nextNode = next;
  }

  public abstract LinkedMapEntry forward(LinkedMapEntry entry);

  public abstract LinkedMapEntry backward(LinkedMapEntry entry);

  public final LinkedMapEntry computeNext()
  {
    // Returns null once the current node is the last one, which ends the iteration after that
    // entry; a null lastNode also ends it.
    if ((this.nextNode == this.lastNode) || (this.lastNode == null))
      return null;
    return forward(this.nextNode);
  }

  @Override
  public boolean hasNext()
  {
    return this.nextNode != null;
  }

  @Override
  public Map.Entry next()
  {
    LinkedMapEntry current = this.nextNode;
    this.nextNode = computeNext();
    return current;
  }

  @Override
  public void onResult(@NonNull LinkedMapEntry entry)
  {
    // If the entry is both the next and the last node, the iteration ends at once and the checks
    // below no longer match.
    if ((this.lastNode == entry) && (entry == this.nextNode))
    {
      this.nextNode = null;
      this.lastNode = null;
    }
    if (this.lastNode == entry)
      this.lastNode = backward(this.lastNode);
    if (this.nextNode == entry)
      this.nextNode = computeNext();
  }
}
