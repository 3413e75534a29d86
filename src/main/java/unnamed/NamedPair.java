/*
 * Holds a name together with two IndexedEntry references; the one-argument constructor leaves both
 * entries null.
 */
package unnamed;

public class NamedPair {
	public String name;
	public IndexedEntry first, second;

	public NamedPair(String n) {
		setName(n);
	}

	public NamedPair(String n, IndexedEntry p, IndexedEntry p2) {
		setName(n);
		first = p;
		second = p2;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
