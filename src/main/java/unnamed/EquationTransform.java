/*
 * Holds an equation as a left and a right side and rewrites it step by step until a chosen term
 * stands alone. rewrite picks the side whose top node accepts the text and finds the term in that
 * group. By the group's kind it calls applyFlip, applyMerge or applyUnwrap. These read group,
 * index, matchInput and other, and leave the rebuilt sides in matchInput and other for rewrite to
 * store back. The other methods copy the sides, list their terms, or turn them into XML, text or a
 * display formula.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EquationTransform implements Copyable {
	public NumericInput right;
	public NumericInput left;
	/**
	 * Working state of one rewrite step: matchInput is the side being searched, other the opposite
	 * side, and group and index the searched group and the term's position in it.
	 */
	public NumericInput matchInput;
	public NumericInput other;
	public TermGroup group;
	public int index;

	public EquationTransform() {
		super();
		left = new TermGroup(0);
		right = new TermGroup(0);
	}

	@Override
	public EquationTransform copy() {
		EquationTransform that = new EquationTransform();
		that.left = (left.getClass() == TermGroup.class)
				? ((TermGroup) left).copy() : (((NumericInput) left).copy());
		that.right = (right.getClass() == TermGroup.class)
				? ((TermGroup) right).copy() : (((NumericInput) right).copy());
		return that;
	}

	/***
	 * Rewrite the equation by flipping one term from one side to the other with
	 * algebraic operations.
	 * 
	 * @param text The term that should be rewritten.
	 * @return False if the term was not found in the equation, true otherwise.
	 */
	public boolean apply(String text) {
		return rewrite(text, 0);
	}
	
	/***
	 * Rewrite the equation n times by flipping one term from one side to the other with
	 * algebraic operations.
	 * 
	 * @param text The term that should be rewritten.
	 * @param count The number of steps; below 1 the steps repeat, at most 1000 times.
	 * @return False if the term was not found in the equation, true otherwise.
	 */
	public boolean rewrite(String text, int count) {
		boolean success = true;
		int i = 0;
		// For count below 1 the condition is always true, so the cap of 1000 is the only bound;
		// the cap also trims larger counts, while count 5 runs five steps unless a break comes
		// first.
		while (count < 1 || i < count) {
			if (i < 1000) {
				i++;
			} else {
				break;
			}
			// An exception anywhere in a step ends the loop with success unchanged, so the call
			// then reports true.
			try {
				boolean isRight = false;
				// The left side is searched when its equalsText accepts the text; otherwise the
				// right side is, and isRight records where to write results back.
				if (left.equalsText(text)) {
					matchInput = left;
					other = right;
				} else {
					isRight = true;
					matchInput = right;
					other = left;
				}
				// Only an exact NumericInput takes this branch, so a TermGroup goes on to the
				// group search; this branch ends the loop whether or not the text matches.
				if (matchInput.getClass() == NumericInput.class) {
					NumericInput input = matchInput;
					if (!input.equalsText(text)) {
						success = false;
						break;
					}
					if (input == right) {
						swapSides();
					}
					// A disabled lone term is enabled and the other side compensates: a kind-0
					// right group has each child's flag toggled, any other right side is toggled
					// and wrapped in a new kind-0 group.
					if (!input.enabled) {
						input.enabled = true;
						TermGroup rightGroup = (TermGroup) right;
						if (rightGroup.kind == 0) {
							for (NumericInput n : rightGroup.children) {
								n.enabled = !n.enabled;
							}
						} else {
							TermGroup newGroup = new TermGroup(0);
							right.enabled = right.enabled ? false : true;
							newGroup.children.add(right);
							right = newGroup;
						}
					}
					break;
				}
				group = (TermGroup) matchInput;
				index = -1;
				// Only the first matching child is used, since index is no longer negative after
				// it.
				for (int n = 0; n < group.children.size(); n++) {
					if (index < 0) {
						if (group.children.get(n).equalsText(text)) {
							index = n;
						}
					}
				}
				if (index >= 0) {
					if (group.kind == 0) {
						applyFlip();
					} else if (group.kind == 1) {
						if (group.children.get(index).enabled) {
							applyFlip();
						} else {
							applyMerge();
						}
					} else if (group.kind >= 2) {
						applyUnwrap();
					}
				} else {
					success = false;
					break;
				}
				if (isRight) {
					right = matchInput;
					left = other;
				} else {
					left = matchInput;
					right = other;
				}
			} catch (Exception e) {
				// Any failure ends the rewriting.
				break;
			}
		}
		return success;
	}

	public ExpressionNode toFormula() {
		ExpressionNode f = new ExpressionNode();
		if (left != null) {
			f.appendChild(left.toExpression());
		}
		f.appendChild(new ValueNode("="));
		if (right != null) {
			f.appendChild(right.toExpression());
		}
		return f;
	}
	
	public List getTerms() {
		ArrayList terms = new ArrayList();
		left.addUniqueTo(terms);
		right.addUniqueTo(terms);
		return terms;
	}

	public String toXmlString() {
		String l = "<l>" + left.toXml() + "</l>";
		String r = "<r>" + right.toXml() + "</r>";
		return "<e>" + l + r + "</e>";
	}

	/**
	 * Every child except the matched one moves to the other side with its enabled flag toggled. If
	 * other is a group of the same kind, they are appended to it. Otherwise a new group of that
	 * kind and parameter holds other, then them; if the matched term was disabled, every flag in
	 * the new group is toggled again and the term is enabled. Example: children [x, y, z], index
	 * 1, other w gives [w, x toggled, z toggled].
	 */
	public final void applyFlip() {
		boolean hasScored = false;
		if (other instanceof TermGroup) {
			TermGroup next = (TermGroup) other;
			if (next.kind == group.kind) {
				hasScored = true;
				for (int i = 0; i < group.children.size(); i++) {
					if (i != index) {
						NumericInput n = group.children.get(i);
						n.enabled = !n.enabled;
						next.children.add(n);
					}
				}
			}
		}
		if (!hasScored) {
			TermGroup next = new TermGroup(group.kind);
			next.parameter = group.parameter;
			other.enabled = true;
			next.children.add(other);
			NumericInput in2 = null;
			for (int i = 0; i < group.children.size(); i++) {
				if (i != index) {
					NumericInput n = group.children.get(i);
					n.enabled = !n.enabled;
					next.children.add(n);
				} else {
					in2 = group.children.get(i);
				}
			}
			if (in2 != null && !in2.enabled) {
				for (int i = 0; i < next.children.size(); i++) {
					NumericInput n = next.children.get(i);
					n.enabled = !n.enabled;
				}
				in2.enabled = true;
			}
			other = next;
		}
		matchInput = group.children.get(index) instanceof TermGroup
				? (TermGroup) group.children.get(index)
				: (NumericInput) group.children.get(index);
	}

	/**
	 * Wraps other alone in a new enabled group of the searched group's kind; for kind 2 or more,
	 * other takes the opposite of the first child's flag and that child is enabled.
	 */
	public final void applyUnwrap() {
		TermGroup next = new TermGroup(group.kind);
		next.parameter = group.parameter;
		next.enabled = true;
		if (group.kind >= 2) {
			NumericInput handled = (NumericInput) group.children.get(0);
			other.enabled = !handled.enabled;
			handled.enabled = true;
		} else {
			other.enabled = !other.enabled;
		}
		next.children.add(other);
		other = next;
		matchInput = group.children.get(index) instanceof TermGroup
				? (TermGroup) group.children.get(index)
				: (NumericInput) group.children.get(index);
	}

	/**
	 * Moves only the matched child, flag toggled, next to other in a new group and removes it from
	 * the searched group; matchInput stays that reduced group for a later step.
	 */
	public final void applyMerge() {
		TermGroup next = new TermGroup(group.kind);
		next.parameter = group.parameter;
		other.enabled = true;
		next.children.add(other);
		NumericInput in2 = (NumericInput) group.children.get(index);
		in2.enabled = !in2.enabled;
		next.children.add(in2);
		other = next;
		group.children.remove(index);
	}
	
	public void swapSides() {
		NumericInput c = left;
		left = right;
		right = c;
	}

	@Override
	public String toString() {
		return left.toString() + " = " + right.toString();
	}
}
