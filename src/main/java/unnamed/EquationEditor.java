/*
 * Keeps an editable math expression tree with a cursor inside it, and turns editing actions into
 * changes to that tree. The cursor is the group node being edited, cursorOffset counts the
 * children to its right, and while cursorVisible is true the cursorMarker node sits in that group
 * at index childCount - cursorOffset. focus is the node, usually just left of the cursor, that the
 * next action applies to. An insert action settles the focused node through closeActiveInput or a
 * tidy helper, then calls insertNodeAtCursor, then sets focus. Callers set cursorOffset before
 * setCursorNode, and code that counts children hides the marker around the change so it is not
 * counted. Matrix actions replace the focused matrix with an OperationMatrix that holds it as an
 * operand.
 */
package unnamed;

import java.util.List;

public class EquationEditor {

    // ── Model state ───────────────────────────────────────────────────────────
    public ExpressionNode root;
    /**
     * Free text held beside the tree; only setText and getText touch it.
     */
    public String text = "";

    // ── Cursor state ──────────────────────────────────────────────────────────
    public ExpressionNode cursor = root;
    /**
     * The node the next editing action works on, normally the node just left of the cursor. Null
     * means there is nothing to the left or the last action ended a term, and many methods branch
     * on that.
     */
    public ExpressionNode focus  = null;
    /**
     * Holds the node taken out by copyFocus; paste inserts it and sets this back to null, so each
     * taken node can be pasted once.
     */
    public ExpressionNode clipboard = null;
    /**
     * Whether cursorMarker is currently a child of cursor. setCursorVisible keeps the flag and the
     * marker in step; backspace and insertNamedFunction also set the flag directly.
     */
    public boolean cursorVisible = false;

    /**
     * The insertion-point placeholder node. Its {@code text} field contains "|".
     * It is only part of the tree while {@code cursorVisible} is true.
     */
    public ExpressionNode cursorMarker = new TextElement("|");

    /** Number of children to the right of the cursor position. */
    public int cursorOffset = 0;

    /** Set once the cursor was placed explicitly; suppresses automatic group exits. */
    public boolean dirty = false;

    // ── Construction ──────────────────────────────────────────────────────────

    public EquationEditor() {
        // reset builds the first empty root and moves the cursor into it, which replaces the null
        // cursor left by field initialization.
        reset();
    }

    // ── Accessors ─────────────────────────────────────────────────────────────

    public ExpressionNode getRoot() { return root; }

    /** Returns a new node that contains the root. */
    public ExpressionNode copyRoot() {
        ExpressionNode branch = new ExpressionNode();
        branch.appendChild(root);
        return branch;
    }

    public ExpressionNode getFocus() { return focus; }
    public String getText() { return text; }

    // ── Minus-sign detection ──────────────────────────────────────────────────

    /**
     * Returns true if the node immediately to the left of the cursor is a bare
     * "-" TextElement, indicating the user intends unary negation.
     */
    public final boolean precededByMinus() {
        // Reads the child just left of the cursor position. The index childCount - 1 -
        // cursorOffset assumes the marker is out of the group, as in insertNodeAtCursor, which
        // removes it first. Example: children [a, -, b] with cursorOffset 1 give index 1, the "-",
        // so the result is true. Only an exact TextElement counts, not a subclass.
        if (cursor != null) {
            ExpressionNode prev = cursor.childAt(cursor.childCount() - 1 - cursorOffset);
            if (prev != null
                    && prev.getClass() == TextElement.class
                    && prev.text.equals("-")) {
                return true;
            }
        }
        return false;
    }

    // ── Tree traversal / navigation ───────────────────────────────────────────

    public boolean hasPrevious() {
        // True when the cursor group is nested, so there is a level to leave.
        return cursor.parent != null;
    }

    public final boolean isFocusedInput() {
        // Exact class test: a subclass of BaseNumber is not taken as the digit-entry number that
        // appendDigit extends.
        return focus != null && focus.getClass() == BaseNumber.class;
    }

    public final boolean isFocusedNumber() {
        // A ValueNode counts only when isNumericText holds, so a ValueNode holding a name is not a
        // number being typed; typeText, backspace and insertSubscript rely on this.
        return focus != null && focus.getClass() == ValueNode.class && ((ValueNode) focus).isNumericText();
    }

    public final boolean isFocusedFunction() {
        // Two kinds of focus qualify: any Matrix except an exact DeterminantMatrix, and a
        // ValueNode whose parent is an OperationMatrix, which then stands for that operation. An
        // OperationMatrix qualifies only when symbolic evaluation gives a non-numeric result or
        // throws MathException; one that reduces to a plain number returns false, so applyAdd,
        // applySubtract and wrapInProduct then take their ordinary-term path.
        if (focus != null) {
            if ((focus instanceof Matrix && focus.getClass() != DeterminantMatrix.class)
                    || (focus.getClass() == ValueNode.class
                    && focus.parent != null
                    && focus.parent.getClass() == OperationMatrix.class)) {

                ExpressionNode focusDeReference = focus;
                if (focusDeReference.getClass() == ValueNode.class) {
                    focusDeReference = focus.parent;
                }
                if (focusDeReference.getClass() == OperationMatrix.class) {
                    OperationMatrix operationMatrix = (OperationMatrix) focusDeReference;
                    try {
                        if (operationMatrix.evaluateSymbolic().getResultType() != ResultType.RESULT_NUMERIC) {
                            return true;
                        }
                    } catch (MathException exception) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public void exitGroup() {
        // Two cases: inside a nested group the cursor moves up and lands right after what it left;
        // at the top level the whole root is wrapped in a new bracketed level so typing continues
        // outside the brackets.
        if (cursor != null) {
            if (cursor.getParent() != null) {
                // Navigate up within the tree
                if (focus != null && focus.getParent() != null
                        && (this.cursor.getParent().getClass() == RootTerm.class
                        || this.cursor.getParent().getClass() == Fraction.class
                        || this.cursor.getParent().getClass() == SumFormula.class
                        || this.cursor.getParent().getClass() == ProductFunction.class
                        || this.cursor.getParent().getClass() == BinomialNode.class
                        || this.cursor.getParent().getClass() == AbsoluteNode.class
                        || this.cursor.getParent().getClass() == LogFunction.class)) {
                    if (focus.getParent().getParent() != null) {
                        focus = focus.getParent().getParent();
                        // The offset places the cursor right after the structure in the
                        // grandparent. Example: grandparent children [x, F, y] with F at index 1
                        // give 3 - 1 - 1 = 1, so the marker lands between F and y. It is set
                        // before setCursorNode because that method inserts the marker at
                        // childCount - cursorOffset.
                        cursorOffset = cursor.getParent().getParent().childCount() - cursor.getParent().getIndex() - 1;
                        setCursorNode(cursor.getParent().getParent());
                    } else {
                        // With no grandparent above the focus, only one level is climbed, ending
                        // right after the current cursor group in its parent.
                        focus = focus.getParent();
                        cursorOffset = cursor.getParent().childCount() - cursor.getIndex() - 1;
                        setCursorNode(cursor.getParent());
                    }
                } else {
                    // Plain case: the group being left becomes the focus and the cursor goes right
                    // after it in the parent, by the same childCount - index - 1 offset.
                    focus = cursor;
                    cursorOffset = cursor.getParent().childCount() - cursor.getIndex() - 1;
                    setCursorNode(cursor.getParent());
                }
            } else {
                // Wrap the current root in a new root and mark it bracketed
                boolean visible = cursorVisible;
                // Wrapping happens only when the root holds something besides the marker; an empty
                // root is left alone. The marker is hidden during the swap so it is not carried
                // inside the old root, then shown again in the new root.
                if (cursor.children.size() > (visible ? 1 : 0)) {
                    if (visible) {
                        setCursorVisible(false);
                    }
                    ExpressionNode oldRoot = cursor;
                    root = new ExpressionNode();
                    root.appendChild(oldRoot);
                    // The old root becomes a bracketed child and the focus, so the next action
                    // applies to the whole bracketed expression.
                    oldRoot.setBracketed(true);
                    setCursorNode(root);
                    resetCursorOffset();
                    focus = oldRoot;
                    if (visible) {
                        setCursorVisible(true);
                    }
                }
            }
        }
    }

    public boolean moveIntoNext() {
        // Moves from a numerator into its denominator; from any other nested group the cursor
        // climbs one level. Returns false at the top level.
        if (cursor == null || cursor.parent == null) return false;

        // Both classes are reached through the Fraction cast to get numerator and denominator.
        if (cursor.parent.getClass() == Fraction.class
                || cursor.parent.getClass() == BinomialNode.class) {
            Fraction fraction = (Fraction) cursor.parent;
            if (this.cursor == fraction.getNumerator()) {
                // A denominator that is a single bare node of one of these classes has no child
                // list of its own to hold the cursor, so it is put in a fresh group that replaces
                // it as the denominator.
                if ((fraction.getDenominator().getClass() == ValueNode.class)
                        || (fraction.getDenominator().getClass() == RootTerm.class)
                        || (fraction.getDenominator().getClass() == BinomialNode.class)
                        || (fraction.getDenominator().getClass() == FactorialNode.class)
                        || (fraction.getDenominator().getClass() == LimitNode.class)
                        || (fraction.getDenominator().getClass() == AbsoluteNode.class)
                        || (fraction.getDenominator().getClass() == TextElement.class)) {
                    ExpressionNode branch = new ExpressionNode();
                    branch.appendChild(fraction.getDenominator());
                    fraction.setDenominator(branch);
                }
                // The offset is reset before the move so setCursorNode places the marker after the
                // last child of the target group.
                resetCursorOffset();
                setCursorNode(fraction.getDenominator());
            } else {
                resetCursorOffset();
                setCursorNode(cursor.parent);
            }
        } else {
            resetCursorOffset();
            setCursorNode(cursor.parent);
        }

        // After any branch the focus becomes the node now left of the marker.
        focus = cursor.previousSibling(cursorMarker);
        return true;
    }

    public boolean moveToNextNode() {
        // Moves the cursor out of its group to the position just before that group in the parent;
        // stepRight calls it when the cursor already sits left of every child. Returns false at
        // the top level.
        boolean visible = cursorVisible;
        if (cursor != null && cursor.parent != null) {
            ExpressionNode parentNode = cursor.parent;
            int childIndex = cursor.getIndex();
            // The marker is taken out for the move so the indices and childCount below do not
            // count it, and it is put back at the new position afterwards.
            if (visible) setCursorVisible(false);
            // For a slot of one of these structures the cursor lands beside the structure node in
            // the grandparent instead of inside the structure; for a Fraction this needs the
            // Fraction itself to have a parent.
            if ((parentNode.parent != null && (parentNode.getClass() == Fraction.class))
                    || cursor.parent.getClass() == RootTerm.class
                    || cursor.parent.getClass() == AbsoluteNode.class
                    || cursor.parent.getClass() == BinomialNode.class
                    || cursor.parent.getClass() == FactorialNode.class
                    || cursor.parent.getClass() == LimitNode.class) {
                // Wrap the parent node in a plain group so the cursor can sit beside it
                if (cursor.parent.parent.getClass() != ExpressionNode.class) {
                    // A grandparent that is not a plain group gets a new plain group around the
                    // structure so the cursor can sit beside it. In a Fraction the wrapper
                    // replaces whichever of numerator or denominator held the structure; otherwise
                    // the structure is removed and the wrapper is appended as the grandparent's
                    // last child.
                    ExpressionNode grandparent = cursor.parent.parent;
                    ExpressionNode wrapper = new ExpressionNode();
                    wrapper.appendChild(cursor.parent);
                    if (grandparent.getClass() == Fraction.class) {
                        Fraction fraction = (Fraction) grandparent;
                        if (fraction.getNumerator() == cursor.parent) {
                            fraction.setNumerator(wrapper);
                        } else {
                            fraction.setDenominator(wrapper);
                        }
                    } else {
                        grandparent.removeChild(cursor.parent);
                        grandparent.appendChild(wrapper);
                    }
                }
                // The index is read after any wrapping, so it refers to the structure's place in
                // its current parent.
                childIndex = cursor.parent.getIndex();
                // Offset childCount - index puts the marker just before the structure. Example:
                // parent [x, F, y] with F at index 1 give 3 - 1 = 2, and the marker goes in at 3 -
                // 2 = 1, between x and F.
                cursorOffset = cursor.parent.parent.childCount() - childIndex;
                setCursorNode(cursor.parent.parent);
            } else {
                // Same rule for a plain group: childIndex is the group's own index, so the marker
                // lands just before it in the parent.
                cursorOffset = cursor.parent.childCount() - childIndex;
                setCursorNode(cursor.parent);
            }
            if (visible) setCursorVisible(true);
            // Focus becomes the node left of the new position; when there is none it falls back to
            // the child at childIndex in the new cursor's parent, if that parent has more than
            // childIndex children.
            focus = cursor.previousSibling(cursorMarker);
            if (focus == null && cursor.parent != null && cursor.parent.childCount() > childIndex) {
                focus = cursor.parent.childAt(childIndex);
            }
            return true;
        }
        return false;
    }

    public boolean moveToPreviousNode() {
        // Mirror of moveToNextNode that leaves the group on its right side; stepLeft calls it when
        // the cursor already sits right of every child.
        boolean visible = cursorVisible;
        if (cursor != null && cursor.parent != null) {
            // The plus one makes the offset below count only the children after the group, so the
            // marker lands right after it. Example: parent [a, G, b] with G at index 1 give
            // childIndex 2 and offset 3 - 2 = 1, putting the marker between G and b.
            int childIndex = cursor.getIndex() + 1;
            if (visible) setCursorVisible(false);
            // Structure slots are handled as in moveToNextNode, with the same wrapping into a
            // plain group when the grandparent is not one; this list leaves out FactorialNode and
            // LimitNode.
            if ((cursor.parent.parent != null && cursor.parent.getClass() == Fraction.class)
                    || cursor.parent.getClass() == RootTerm.class
                    || cursor.parent.getClass() == AbsoluteNode.class
                    || cursor.parent.getClass() == BinomialNode.class) {
                // Wrap the parent node in a plain group so the cursor can sit beside it
                if (cursor.parent.parent.getClass() != ExpressionNode.class) {
                    ExpressionNode grandparent = cursor.parent.parent;
                    ExpressionNode wrapper = new ExpressionNode();
                    wrapper.appendChild(cursor.parent);
                    if (grandparent.getClass() == Fraction.class) {
                        Fraction fraction = (Fraction) grandparent;
                        if (fraction.getNumerator() == cursor.parent) {
                            fraction.setNumerator(wrapper);
                        } else {
                            fraction.setDenominator(wrapper);
                        }
                    } else {
                        grandparent.removeChild(cursor.parent);
                        grandparent.appendChild(wrapper);
                    }
                }
                childIndex = cursor.parent.getIndex();
                // The extra minus one puts the marker right after the structure rather than before
                // it: [x, F, y] with F at index 1 give 3 - 1 - 1 = 1.
                cursorOffset = cursor.parent.parent.childCount() - childIndex - 1;
                setCursorNode(cursor.parent.parent);
            } else {
                cursorOffset = cursor.parent.childCount() - childIndex;
                setCursorNode(cursor.parent);
            }
            if (visible) setCursorVisible(true);
            focus = cursor.previousSibling(cursorMarker);
            if (focus == null && cursor.parent != null && cursor.parent.childCount() > childIndex) {
                focus = cursor.parent.childAt(childIndex);
            }
            return true;
        }
        return false;
    }

    public boolean moveToEnd() {
        boolean visible = cursorVisible;
        // Puts the cursor before the first child, the far end in offset terms. The guard subtracts
        // the shown marker from the count, so the result is false when the cursor already sits
        // before every real child.
        if (cursor != null && cursorOffset < cursor.childCount() - (visible ? 1 : 0)) {
            boolean wasVisible = cursorVisible;
            if (wasVisible) setCursorVisible(false);
            // childCount is read with the marker hidden, so the offset equals the number of real
            // children and the marker is reinserted at index 0.
            cursorOffset = cursor.childCount();
            if (wasVisible) setCursorVisible(true);
            // Nothing is left of the cursor at this position, so there is no focus.
            focus = null;
            return true;
        }
        return false;
    }

    public boolean resetCursorOffset() {
        // Puts the cursor after the last child, the offset-zero end, and returns whether the
        // offset changed; the marker is re-placed and focus recomputed either way.
        boolean moved = cursorOffset != 0;
        boolean visible = cursorVisible;
        if (visible) setCursorVisible(false);
        cursorOffset = 0;
        if (visible) setCursorVisible(true);
        // Reads the node left of the marker in the current cursor group; many callers then call
        // setCursorNode and set focus again for the new group.
        focus = cursor.previousSibling(cursorMarker);
        return moved;
    }

    /** Moves the cursor one position to the left (the offset counts from the right). */
    public boolean stepRight() {
        boolean visible = cursorVisible;
        if (cursor == null) return false;

        // When the offset already covers every real child the cursor is at the left edge, so
        // movement continues into the parent through moveToNextNode.
        if (cursorOffset >= cursor.childCount() - (visible ? 1 : 0)) {
            return moveToNextNode();
        }

        // A plain group with more than one child just left of the cursor is entered at its right
        // end instead of being passed; a single-child group or any other node is passed by raising
        // the offset by one.
        ExpressionNode nearby = cursor.previousSibling(cursorMarker);
        if (nearby != null && nearby.getClass() == ExpressionNode.class && nearby.childCount() > 1) {
            cursorOffset = 0;
            setCursorNode(nearby);
        } else {
            boolean wasVisible = cursorVisible;
            if (wasVisible) setCursorVisible(false);
            // Raising the offset by one moves the marker one child leftwards. Example: [a, b, |]
            // with offset 0 becomes [a, |, b] with offset 1.
            ++cursorOffset;
            if (wasVisible) setCursorVisible(true);
        }
        focus = cursor.previousSibling(cursorMarker);
        return true;
    }

    /** Moves the cursor one position to the right (the offset counts from the right). */
    public boolean stepLeft() {
        if (cursor == null) return false;

        // A plain group with more than one child just right of the marker is entered at its left
        // end: its childCount becomes the offset, so the marker goes in at index 0 and no focus
        // remains.
        ExpressionNode nearby = cursor.nextSibling(cursorMarker);
        if (nearby != null && nearby.getClass() == ExpressionNode.class && nearby.childCount() > 1) {
            cursorOffset = nearby.childCount();
            setCursorNode(nearby);
            focus = null;
        } else {
            boolean visible = cursorVisible;
            // At offset zero the cursor is already right of everything, so movement continues out
            // of the group through moveToPreviousNode.
            if (cursorOffset <= 0) {
                return moveToPreviousNode();
            }
            if (visible) setCursorVisible(false);
            // Lowering the offset moves the marker one child to the right: [a, |, b] with offset 1
            // becomes [a, b, |] with offset 0.
            --cursorOffset;
            if (visible) setCursorVisible(true);
            focus = cursor.previousSibling(cursorMarker);
        }
        return true;
    }

    public boolean moveIntoPrevious() {
        // Mirror of moveIntoNext: from a denominator the cursor moves to the numerator, first
        // putting a bare numerator of the listed classes into a new group; elsewhere it climbs one
        // level.
        if (cursor == null || cursor.parent == null) return false;

        if (cursor.parent.getClass() == Fraction.class
                || cursor.parent.getClass() == BinomialNode.class) {

            Fraction fraction = (Fraction) cursor.parent;
            if (this.cursor == fraction.getDenominator()) {
                if ((fraction.getNumerator().getClass() == ValueNode.class)
                        || (fraction.getNumerator().getClass() == RootTerm.class)
                        || (fraction.getNumerator().getClass() == BinomialNode.class)
                        || (fraction.getNumerator().getClass() == FactorialNode.class)
                        || (fraction.getNumerator().getClass() == LimitNode.class)
                        || (fraction.getNumerator().getClass() == AbsoluteNode.class)
                        || (fraction.getNumerator().getClass() == TextElement.class)) {
                    ExpressionNode n = new ExpressionNode();
                    n.appendChild(fraction.getNumerator());
                    fraction.setNumerator(n);
                }
                resetCursorOffset();
                setCursorNode(fraction.getNumerator());
            } else {
                resetCursorOffset();
                setCursorNode(cursor.parent);
            }
        } else {
            resetCursorOffset();
            setCursorNode(cursor.parent);
        }

        focus = cursor.previousSibling(cursorMarker);
        return true;
    }

    // ── Model mutations ───────────────────────────────────────────────────────

    public void reset() {
        // A fresh empty group becomes the root; setCursorNode moves a shown marker out of the old
        // cursor group into it.
        root = new ExpressionNode();
        setCursorNode(root);
        focus = null;
        // resetCursorOffset runs after the cursor is in place, so the offset is zero and focus is
        // read from the new root.
        resetCursorOffset();
    }

    /** Inserts a new bracketed group and moves the cursor into it. */
    public void newRow() {
        // closeActiveInput runs first so the focused term can be marked for multiplication with
        // the new group.
        closeActiveInput();
        ExpressionNode branch = new ExpressionNode();
        branch.setBracketed(true);
        // The group is inserted at the old position, then entered with offset zero; focus is null
        // because the group is empty.
        insertNodeAtCursor(branch);
        resetCursorOffset();
        setCursorNode(branch);
        focus = null;
    }

    public void paste() {
        if (clipboard != null) {
            // The pasted node loses its multiplication mark and any negative sign, so it takes the
            // sign of its new place; insertNodeAtCursor makes it negative again when a "-"
            // precedes the cursor.
            clipboard.implicitMultiply = false;
            clipboard.setPositive();
            // For a power term closeActiveInput is skipped, so the focused term is not marked for
            // multiplication before it.
            if (clipboard.getClass() != PowerTerm.class) {
                closeActiveInput();
            }
            insertNodeAtCursor(clipboard);
            focus = clipboard;
            clipboard = null;
            // With the cursor mid-row, normalizeSign links the node left of the marker, now the
            // pasted one, with the node right of it.
            normalizeSign();
        }
    }

    /**
     * Deletes one step backwards: a character of the focused number, the focused
     * node, or an empty group around the cursor.
     */
    public void backspace() {
        // With nothing focused, backspace either leaves an empty group, removing some structures
        // around it, or works on the node left of the cursor.
        if (focus == null) {
            // Nothing focused: leave an empty group or remove the last child
            boolean visible = cursorVisible;
            if (visible) {
                // The marker is removed up front so the emptiness test and the index below count
                // only real children; it is put back at the end of this branch.
                cursor.removeChild(cursorMarker);
            }
            // An empty group inside a SumFormula, RootTerm or AbsoluteNode removes that whole
            // structure from its grandparent and moves the cursor there. The cursor field is
            // assigned directly because the marker is already out of the tree.
            if (cursor.childCount() == 0 && cursor.parent != null) {
                if (cursor.parent.getClass() == SumFormula.class) {
                    ExpressionNode branch = cursor.parent;
                    ExpressionNode grandparent = branch.parent;
                    if (grandparent != null) {
                        grandparent.removeChild(branch);
                        cursor = grandparent;
                    }
                } else if (cursor.parent.getClass() == RootTerm.class) {
                    ExpressionNode branch = cursor.parent;
                    ExpressionNode grandparent = branch.parent;
                    if (grandparent != null) {
                        grandparent.removeChild(branch);
                        cursor = grandparent;
                    }
                } else if (cursor.parent.getClass() == Fraction.class) {
                    // For a fraction the marker flag is cleared through setCursorVisible, then the
                    // fraction is removed and its numerator is inserted at the grandparent, so the
                    // numerator's content stays; with the flag off, insertNodeAtCursor adds no
                    // marker.
                    if (cursorVisible) setCursorVisible(false);
                    ExpressionNode faction = cursor.parent;
                    ExpressionNode gp = faction.parent;
                    Fraction fraction = (Fraction) faction;
                    if (gp != null && fraction != null) {
                        gp.removeChild(fraction);
                        cursor = gp;
                        insertNodeAtCursor(fraction.getNumerator());
                    }
                } else if (cursor.parent.getClass() == AbsoluteNode.class) {
                    ExpressionNode branch = cursor.parent;
                    ExpressionNode grandparent = branch.parent;
                    if (grandparent != null) {
                        grandparent.removeChild(branch);
                        cursor = grandparent;
                    }
                } else if (cursor.parent != null) {
                    // Any other empty nested group is left in place; the cursor just moves up to
                    // its parent.
                    cursor = cursor.parent;
                }
            } else if (cursor.childCount() - cursorOffset > 0) {
                // A child left of the cursor that carries a multiplication mark only loses the
                // mark on this press; a child without one is removed.
                ExpressionNode last = cursor.childAt(cursor.childCount() - 1 - cursorOffset);
                if (last.implicitMultiply) {
                    last.implicitMultiply = false;
                } else {
                    cursor.removeChild(last);
                }
            }
            if (visible) {
                // The flag is set back directly because the fraction branch may have cleared it;
                // the marker returns at the end for offset zero, otherwise at childCount -
                // cursorOffset.
                cursorVisible = true;
                if (cursorOffset == 0) {
                    cursor.appendChild(cursorMarker);
                } else {
                    cursor.insertChild(cursorMarker, cursor.children.size() - cursorOffset);
                }
            }
        } else if (focus.implicitMultiply) {
            // A multiplication mark on the focus is removed first, and the node itself stays.
            focus.implicitMultiply = false;
        } else if ((isFocusedNumber() && focus.getText().length() > 1)
                || (isFocusedInput() && focus.getText().length() > 1)) {
            // A focused number or BaseNumber with more than one character loses its last
            // character, so "123" becomes "12"; a single character falls through to removing the
            // node.
            focus.setText(focus.getText()
                    .substring(0, focus.getText().length() - 1));
        } else {
            // Unwrap a focused group, or remove the focused node
            if (focus.getClass() == ExpressionNode.class && focus.getParent() != null) {
                // A focused plain group is dissolved: its children take its place in its parent,
                // in order, and a "-" before the group is passed on to the first child.
                boolean visible = cursorVisible;
                if (visible) setCursorVisible(false);
                ExpressionNode gp = focus.getParent();
                if (gp != null) {
                    ExpressionNode sibling = gp.previousSibling(focus);
                    gp.removeChild(focus);
                    // The insert index is taken after the group is removed, and the children go in
                    // from last to first at that same index so they keep their order. Example:
                    // parent [a, G, b] with G = [x, y] and offset 1 give index 2 - 1 = 1;
                    // inserting y then x at 1 yields [a, x, y, b].
                    int offset = gp.childCount() - cursorOffset;
                    for (int i = focus.children.size() - 1; i >= 0; --i) {
                        gp.insertChild((ExpressionNode) focus.children.get(i), offset);
                    }
                    if (sibling != null
                            && sibling.getClass() == TextElement.class
                            && ((TextElement) sibling).text.equals("-")) {
                        ((ExpressionNode) focus.children.get(0)).setNegative();
                    }
                    // The focus set here is overwritten once the cursor is on the parent and the
                    // marker is shown again: it becomes the node left of the marker.
                    focus = gp.childAt(gp.childCount() - 1);
                    if (focus == null) focus = gp;
                    cursor = gp;
                    if (visible) setCursorVisible(true);
                    focus = cursor.previousSibling(cursorMarker);
                }
            } else {
                // Removing any other focused node also clears the multiplication mark of the node
                // before it.
                ExpressionNode sibling = cursor.previousSibling(focus);
                if (sibling != null && sibling.implicitMultiply) {
                    sibling.implicitMultiply = false;
                }
                // Removing a "-" from the middle of a row takes back the sign it gave the next
                // node. With the marker shown, [a, -, |, b] and offset 1 give index 4 - 1 - 1 + 1
                // = 3, which is b, and b is set positive.
                if (cursorOffset > 0) {
                    ExpressionNode fixTarget = cursor.childAt(
                            cursor.childCount() - cursorOffset - 1
                                    + (cursorVisible ? 1 : 0));
                    if (fixTarget != null
                            && focus.getClass() == TextElement.class
                            && ((TextElement) focus).toString().equals("-")) {
                        fixTarget.setPositive();
                    }
                }
                cursor.removeChild(focus);
                // The removed node's left neighbour becomes the focus, or null when there was
                // none.
                focus = (sibling != null) ? sibling : null;
            }
        }

        // The node left of the marker becomes the focus whenever there is one; an existing focus
        // is kept only when the marker has nothing on its left.
        if (focus == null || cursor.previousSibling(cursorMarker) != null) {
            focus = cursor.previousSibling(cursorMarker);
        }

        // The node left of the cursor ends without a multiplication mark, so the next insertion
        // does not start out multiplied with it.
        if (focus != null && focus.implicitMultiply) {
            focus.setImplicitMultiply(false);
        }
    }

    /** Moves the cursor back to the root. */
    public void returnToRoot() {
        // The offset is reset before the move, so the marker ends at the right end of the root.
        resetCursorOffset();
        setCursorNode(root);
    }

    /** Applies the length operation to the focused matrix, or inserts an absolute-value node. */
    public void wrapInLength() {
        // A focused matrix is replaced by a "length" operation holding it as left operand; a
        // ValueNode focus first climbs to its OperationMatrix.
        if (isFocusedFunction()) {
            if (focus.getClass() == ValueNode.class) {
                focus = focus.parent;
            }
            OperationMatrix matrix = new OperationMatrix();
            matrix.operation = "length";
            matrix.leftOperand = (Matrix) focus;
            // cursor is set straight to the matrix's parent, without setCursorNode, so removal and
            // insertion happen in that parent; this assignment does not move the marker.
            cursor = focus.parent;
            // The matrix is re-parented to the operation before being removed from its old parent.
            focus.parent = matrix;
            matrix.rightOperand = null;
            cursor.removeChild(focus);
            insertNodeAtCursor(matrix);
            focus = matrix;
        } else {
            closeActiveInput();
            // Otherwise a LimitNode is inserted and entered; here the cursor moves first, so
            // resetCursorOffset then works on the new, empty node.
            LimitNode branch = new LimitNode();
            insertNodeAtCursor(branch);
            setCursorNode(branch);
            resetCursorOffset();
            focus = null;
        }
    }

    public void insertVector(Complex carry, ComplexMode mode) {
        // closeActiveInput settles the focused term first, which can mark it for multiplication
        // with the complex number.
        closeActiveInput();
        ComplexNumberNode complexNode = new ComplexNumberNode();
        complexNode.mode = mode;
        complexNode.setValue(carry);
        insertNodeAtCursor(complexNode);
        focus = complexNode;
    }

    public void insertOperator(DmsAngle dms) {
        // The focus is marked for multiplication with the angle directly, before closeActiveInput
        // settles it.
        if (focus != null) {
            focus.setImplicitMultiply(true);
        }
        closeActiveInput();
        AngleElement angle = new AngleElement(dms);
        insertNodeAtCursor(angle);
        focus = angle;
    }

    public void insertPart(DeterminantMatrix part) {
        // The determinant matrix given is inserted as it is and becomes the focus.
        closeActiveInput();
        insertNodeAtCursor(part);
        focus = part;
    }

    public void insertFunction(Matrix matrix) {
        // A focused operation takes the matrix as its right operand, filling an operation opened
        // with an unset right operand, and nothing new is inserted. Any other focus is marked for
        // multiplication.
        if (focus != null) {
            if (focus instanceof OperationMatrix) {
                OperationMatrix function = (OperationMatrix) focus;
                function.rightOperand = matrix;
                return;
            } else {
                focus.setImplicitMultiply(true);
            }
        } else if (cursor.children.size() > 0
                && cursor.children.get(cursor.children.size() - 1).getClass() == ValueNode.class) {
            // Wrap preceding value as a factor-applied operation
            OperationMatrix operationMatrix;
            // With no focus and a ValueNode as the cursor group's last child, that value becomes
            // the default operand of a "factor" operation whose left operand is the matrix.
            // Vectors and other matrices take the same path; a null matrix fails both instanceof
            // tests and nothing is inserted.
            if (matrix instanceof VectorMatrix) {
                focus = (ExpressionNode) cursor.children.get(cursor.children.size() - 1);
                operationMatrix = new OperationMatrix();
                operationMatrix.operation = "factor";
                operationMatrix.leftOperand = matrix;
            } else if (matrix instanceof Matrix) {
                focus = (ExpressionNode) cursor.children.get(cursor.children.size() - 1);
                operationMatrix = new OperationMatrix();
                operationMatrix.operation = "factor";
                operationMatrix.leftOperand = matrix;
            } else {
                return;
            }
            ExpressionNode operand = focus;
            // The value is re-parented to the operation and removed from its group, and the
            // operation is inserted at the cursor in that group.
            cursor = operand.parent;
            operand.parent = operationMatrix;
            operationMatrix.rightOperand = null;
            operationMatrix.defaultOperand = operand;
            cursor.removeChild(operand);
            insertNodeAtCursor(operationMatrix);
            focus = operationMatrix;
            return;
        }
        // Otherwise the matrix is inserted as a new node at the cursor and focused.
        insertNodeAtCursor(matrix);
        focus = matrix;
    }

    public void insertVectorNode(VectorMatrix vector) {
        // Vectors follow the same rules as any matrix, since VectorMatrix is passed where a Matrix
        // is expected.
        insertFunction(vector);
    }

    public void insertNamedFunction(String name) {
        closeActiveInput();
        // An AbsoluteNode with the given name is inserted, and the cursor moves into its argument.
        AbsoluteNode function = new AbsoluteNode(name);
        insertNodeAtCursor(function);
        resetCursorOffset();
        // cursorVisible is forced on before the move, so setCursorNode shows the marker inside the
        // argument.
        cursorVisible = true;
        setCursorNode(function.argument);
        focus = null;
    }

    public void insertSummation(String variable, double lower, double upper) {
        closeActiveInput();
        // The index variable gets its lower bound as a value in the shared app state right away,
        // before the node is built.
        AppState.getInstance().setVariable(variable, lower);
        // The node gets the variable and both bounds as ValueNodes; its body starts with a
        // ValueNode of the variable name, which becomes the focus, and the cursor enters the body
        // after it.
        ProductFunction function = new ProductFunction();
        function.variable = new ValueNode(variable);
        function.lowerLimit = new ValueNode(lower);
        function.setUpperLimit(new ValueNode(upper));
        insertNodeAtCursor(function);
        resetCursorOffset();
        focus = new ValueNode(variable);
        // The variable node is appended before the cursor moves in, so setCursorNode places the
        // marker after it.
        function.getBody().appendChild(focus);
        setCursorNode(function.getBody());
    }

    public void appendDigit(String label, int digit) {
        // A focused BaseNumber takes the digit on its base and the label on its text; with no
        // focus a new BaseNumber starts with this digit. With any other focus nothing happens.
        if (isFocusedInput()) {
            BaseNumber integralNumber = (BaseNumber) focus;
            integralNumber.base.setNumber(digit);
            integralNumber.setText(integralNumber.getText() + label);
        } else if (focus == null) {
            BaseNumber integralNumber = new BaseNumber();
            integralNumber.base.setNumber(digit);
            integralNumber.setText(label);
            insertNodeAtCursor(integralNumber);
            focus = integralNumber;
        }
    }

    public void insertNodeAtCursor(ExpressionNode node) {
        // The marker is removed first so the minus check and the index arithmetic below count only
        // real children.
        if (cursorVisible) {
            cursor.removeChild(cursorMarker);
        }

        // A "-" just left of the insertion point makes the new node negative.
        if (precededByMinus()) {
            node.setNegative();
        }

        // An offset outside 0 to childCount is treated as zero, so the node goes to the end.
        if (cursorOffset > cursor.children.size() || cursorOffset < 0) {
            cursorOffset = 0;
        }
        if (cursorOffset == 0) {
            cursor.appendChild(node);
            if (cursorVisible) cursor.appendChild(cursorMarker);
        } else {
            // The node goes in at childCount - offset, then the marker at the new childCount -
            // offset, which is just after it. Example: [a, b] with offset 1 give [a, n, b], then
            // the marker at 3 - 1 = 2, giving [a, n, |, b].
            cursor.insertChild(node, cursor.children.size() - cursorOffset);
            if (cursorVisible) cursor.insertChild(cursorMarker, cursor.children.size() - cursorOffset);
        }

        // A RootTerm does not take the focus here; the methods that insert one set focus
        // themselves.
        if (node.getClass() != RootTerm.class) {
            focus = node;
        }
    }

    public void setCursorVisible(boolean visible) {
        // Showing the marker at offset zero appends it unless the last child already has the text
        // "|", so it is not added twice; at other offsets it goes in at childCount - cursorOffset.
        if (visible && !cursorVisible) {
            if (cursorOffset == 0) {
                if (cursor.childCount() != 0) {
                    if (!cursor.childAt(cursor.childCount() - 1).text.equals("|")) {
                        cursor.appendChild(cursorMarker);
                    }
                } else {
                    cursor.appendChild(cursorMarker);
                }
            } else {
                cursor.insertChild(cursorMarker, cursor.children.size() - cursorOffset);
            }
        } else if (!visible && cursorVisible) {
            // Hiding runs normalizeSign while the marker still separates the two neighbours it
            // compares, then removes the marker.
            normalizeSign();
            cursor.removeChild(cursorMarker);
        }
        // The flag is stored even when no change to the tree was needed.
        cursorVisible = visible;
    }

    /**
     * Wraps the focused expression in a binomial coefficient node and moves the
     * cursor into its lower part.
     */
    public void insertPower() {
        if (focus != null) {
            // The node before the focus is taken now, before removal, and becomes the focus for
            // closeActiveInput, so that node is the one settled.
            ExpressionNode previous = cursor.previousSibling(focus);
            ExpressionNode operand = focus;
            if (focus.getClass() == PowerTerm.class) {
                // An empty power term, or one holding a single TextElement, leaves the method with
                // nothing changed.
                if ((focus.children.size() == 0 && focus.text.length() == 0)
                        || (focus.children.size() == 1
                        && focus.children.get(0).getClass() == TextElement.class)) {
                    return;
                }
                // A power term is taken with its base: the walk goes left past every PowerTerm to
                // the base, then gathers the base and each node up to the focus into one new group
                // and removes them from the cursor group. With no base found the group stays
                // empty.
                operand = new ExpressionNode();
                ExpressionNode item = focus;
                while (item != null && item.getClass() == PowerTerm.class) {
                    item = item.getParent().previousSibling(item);
                }
                if (item != null) {
                    operand.appendChild(item);
                    do {
                        item = focus.getParent().nextSibling(item);
                        operand.appendChild(item);
                    } while (item != focus);
                    for (ExpressionNode child : (List<ExpressionNode>) operand.children) {
                        cursor.removeChild(child);
                    }
                }
            } else {
                cursor.removeChild(focus);
            }

            ExpressionNode coefficient = new ExpressionNode();
            if (operand.getClass() == ExpressionNode.class) {
                // A plain group used as operand loses its brackets, since the new node encloses
                // it.
                operand.setBracketed(false);
            }

            focus = previous;
            closeActiveInput();

            // The operand is the first constructor argument and the new empty group the second;
            // the cursor enters the second.
            BinomialNode binomialCoefficient = new BinomialNode(operand, coefficient);
            insertNodeAtCursor(binomialCoefficient);
            // If the new node took a negative scale from a preceding "-" and the operand was
            // already negative, the operand's scale is flipped so the sign is held once, by the
            // outer node.
            if (binomialCoefficient.scale < 0 && operand.scale < 0) {
                operand.scale = -operand.scale;
            }

            resetCursorOffset();
            setCursorNode(coefficient);
            focus = null;
        }
    }

    public void typeText(String str) {
        // A null string is ignored.
        if (str == null) return;
        if (isFocusedNumber()) {
            // A second decimal point in a number being typed is rejected; otherwise the text is
            // appended.
            if (str.contains(".") && focus.getText().contains(".")) return;
            focus.setText(focus.getText() + str);
        } else if (focus == null || focus.getClass() != OperationMatrix.class) {
            if (focus != null) {
                ExpressionNode sibling = cursor.previousSibling(focus);

                // A focused node is marked for multiplication with the new value only when it is
                // not the cursor group, does not follow "=", and is one of the listed term classes
                // or an "e" or "pi" TextElement.
                if (focus == cursor
                        || (focus.getClass() != Fraction.class
                        && focus.getClass() != ExpressionNode.class
                        && focus.getClass() != RootTerm.class
                        && focus.getClass() != BinomialNode.class
                        && focus.getClass() != AbsoluteNode.class
                        && focus.getClass() != FactorialNode.class
                        && focus.getClass() != LimitNode.class
                        && focus.getClass() != LogFunction.class
                        && focus.getClass() != ValueNode.class
                        && focus.getClass() != AngleElement.class
                        && (focus.getClass() != TextElement.class || (!focus.text.equals("e") && !focus.text.equals("pi"))))
                        || (sibling != null && sibling.text.equals("="))) {
                    // A non-empty power term marks the term it belongs to instead
                    if (focus.getClass() == PowerTerm.class
                            && !focus.hasVariable("|")
                            && (focus.children.size() > 0 || focus.text.length() > 0)) {
                        ExpressionNode item = focus;
                        do {
                            item = focus.getParent().previousSibling(item);
                        } while (item != null && item.getClass() == PowerTerm.class);
                        if (item != null) {
                            item.setImplicitMultiply(true);
                        }
                    }
                } else {
                    focus.setImplicitMultiply(true);
                }

            } else if (cursor != null && cursor.childCount() > (cursorVisible ? 1 : 0)) {
                // With no focus, the last real child is read assuming the marker sits at the end
                // of the group.
                ExpressionNode prev = cursor.childAt(
                        cursor.childCount() - (cursorVisible ? 2 : 1));
                if (prev != null && (prev.getClass() == PowerTerm.class)) {
                    // A trailing power term again passes the mark to its base.
                    while (prev != null && (prev.getClass() == PowerTerm.class)) {
                        prev = prev.getParent().previousSibling(prev);
                    }
                    if (prev != null) {
                        prev.setImplicitMultiply(true);
                    }
                } else if (prev != null
                        && prev.getClass() == ValueNode.class
                        && prev.isNumericText()
                        && !prev.implicitMultiply) {
                    // An unmarked numeric ValueNode right before the cursor takes the typed text,
                    // so "12" followed by "3" becomes "123", and no node is added.
                    prev.text = prev.text + str;
                    return;
                }
            }

            String text = str;
            // A bare "." becomes "0." so the new number starts with a digit.
            if (text.equals(".")) {
                text = "0.";
            }
            focus = new ValueNode(text);
            insertNodeAtCursor(focus);

            // A "-" left of the new value makes it negative; an AngleElement before it is marked
            // for multiplication with it.
            ExpressionNode prev = cursor.previousSibling(focus);
            if (prev != null
                    && prev.getClass() == TextElement.class
                    && ((TextElement) prev).text.equals("-")) {
                focus.setNegative();
            }
            if (prev != null && prev.getClass() == AngleElement.class) {
                prev.setImplicitMultiply(true);
            }

        } else {
            // With an operation matrix focused, the typed text becomes its default operand, the
            // three product operations switch to "factor", and the cursor moves into the new value
            // node.
            OperationMatrix matrix = (OperationMatrix) focus;
            focus = new ValueNode(str);
            matrix.defaultOperand = focus;
            focus.parent = matrix;
            if (matrix.operation == "vectorproduct"
                    || matrix.operation == "scalarproduct"
                    || matrix.operation == "matrixproduct") {
                matrix.operation = "factor";
            }
            // resetCursorOffset runs while the cursor is still in the old group, then the cursor
            // moves into the value node.
            resetCursorOffset();
            setCursorNode(matrix.defaultOperand);
        }
    }

    public void insertProduct(String variableName, double start, double end) {
        // Same steps as insertSummation, but it builds a SumFormula and stores the start value in
        // the shared app state.
        closeActiveInput();
        AppState.getInstance().setVariable(variableName, start);
        SumFormula function = new SumFormula();
        function.variable = new ValueNode(variableName);
        function.lowerLimit = new ValueNode(start);
        function.setUpperLimit(new ValueNode(end));
        insertNodeAtCursor(function);
        resetCursorOffset();
        focus = new ValueNode(variableName);
        function.getBody().appendChild(focus);
        setCursorNode(function.getBody());
    }

    public void insertChildren(ExpressionNode sourceNode) {
        // Each child is inserted at the cursor in turn, so they keep their order, and the last
        // child becomes the focus. A null or empty source changes nothing.
        if (sourceNode != null && sourceNode.children.size() > 0) {
            for (ExpressionNode node : (List<ExpressionNode>) sourceNode.children) {
                insertNodeAtCursor(node);
            }
            focus = (ExpressionNode) sourceNode.children.get(sourceNode.children.size() - 1);
        }
    }

    public void applyScalarProduct() {
        // A focused vector or operation is removed from the cursor group and replaced by a
        // "scalarproduct" operation holding it as left operand, with the right operand unset.
        if (focus != null && (focus instanceof VectorMatrix || focus instanceof OperationMatrix)) {
            OperationMatrix matrix = new OperationMatrix();
            matrix.operation = "scalarproduct";
            ExpressionNode oldFocus = focus;
            matrix.leftOperand = (Matrix) focus;
            matrix.rightOperand = null;
            cursor.removeChild(oldFocus);
            insertNodeAtCursor(matrix);
            focus = matrix;
        }
    }

    public void insertGroupNamed(String s) {
        // A PowerTerm built from the string is inserted after the focus; unlike insertGroup the
        // cursor does not enter it.
        tidyBeforeInsert();
        PowerTerm group = new PowerTerm(s);
        insertNodeAtCursor(group);
        focus = group;
    }

    public void insertTerm(ExpressionNode node) {
        // closeActiveInput runs first, then the given node is inserted as it is and focused.
        closeActiveInput();
        insertNodeAtCursor(node);
        focus = node;
    }

    public void insertEuler() {
        // typeText treats this "e" TextElement as a term it may mark for multiplication.
        closeActiveInput();
        focus = new TextElement("e");
        insertNodeAtCursor(focus);
    }

    public final boolean isShallow(ExpressionNode node) {
        // Only a Fraction can fail, when its numerator or denominator has three or more children;
        // any other node, and null, counts as shallow. The tidy helpers use it to limit automatic
        // exits to small fractions.
        boolean result = true;
        if (node != null && node.getClass() == Fraction.class) {
            Fraction frac = (Fraction) node;
            if (frac.getNumerator().childCount() >= 3 || frac.getDenominator().childCount() >= 3) {
                result = false;
            }
        }
        return result;
    }

    public void insertNumber(String carry) {
        // tidyBeforeEdit may first move the cursor out of a small fraction, so the number lands
        // after it.
        tidyBeforeEdit();
        if (focus != null) {
            ExpressionNode focusDeReference = cursor.previousSibling(focus);
            // A non-empty power term hands over to wrapInProduct, which marks its base for
            // multiplication.
            if (focus.getClass() == PowerTerm.class) {
                ExpressionNode previous = focus;
                if ((previous.text.length() > 0)
                        || (previous.children.size() > 0
                        && (previous.children.get(0).getClass() != TextElement.class)
                        && !((ExpressionNode) previous.children.get(0)).text.equals("|"))) {
                    wrapInProduct();
                }
            } else if (!(focusDeReference != null && focusDeReference.text.equals("=")) && cursor == focus) {
                // the cursor group itself gets no multiply mark
            } else {
                // Both conditions require the focus not to be the cursor group; the second covers
                // a focus right after "=".
                if (!(focusDeReference != null && focusDeReference.text.equals("=")) && (cursor != focus)) {
                    focus.setImplicitMultiply(true);
                } else if ((focusDeReference != null && focusDeReference.text.equals("="))
                        && (focusDeReference != focus) && (cursor != focus)) {
                    focus.setImplicitMultiply(true);
                }
            }
        }
        // The new ValueNode holds the given text and becomes the focus.
        focus = new ValueNode(carry);
        insertNodeAtCursor(focus);
    }

    public void insertEquals() {
        // A dangling "+", "-" or "|" before the cursor is dropped, then "=" is inserted and the
        // term before it loses its multiplication mark, so nothing is multiplied across the equals
        // sign.
        removeTrailingSign();
        TextElement element = new TextElement("=");
        insertNodeAtCursor(element);
        focus = null;
        ExpressionNode prev = cursor.previousSibling(element);
        if (prev != null && prev.implicitMultiply) {
            prev.setImplicitMultiply(false);
        }
    }

    public void setText(String carry) {
        text = carry;
    }

    public void moveCursorTo(ExpressionNode node) {
        boolean visible = cursorVisible;
        // A null target or the root itself sends the cursor to the end of the root.
        if (node == null || node == root) {
            resetCursorOffset();
            setCursorNode(root);
            // focus stays null unless the node has a parent.
            focus = (node != null && node.parent != null)
                    ? node.parent.previousSibling(cursorMarker)
                    : null;
            return;
        }

        // A bare ValueNode directly in a Fraction or BinomialNode is first put in a new group,
        // which takes its slot and is entered at its end; focus stays on the value.
        if ((node.getClass() == ValueNode.class && node.parent.getClass() == Fraction.class)
                || (node.getClass() == ValueNode.class && node.parent.getClass() == BinomialNode.class)) {
            // Wrap a bare value in a group before moving into it
            Fraction fraction = (Fraction) node.parent;
            ExpressionNode wrapper = new ExpressionNode();
            wrapper.appendChild(node);
            if (fraction.getNumerator() == node) {
                fraction.setNumerator(wrapper);
            } else if (fraction.getDenominator() == node) {
                fraction.setDenominator(wrapper);
            }
            resetCursorOffset();
            setCursorNode(wrapper);

        } else if (node.getClass() == RootTerm.class) {
            // A RootTerm is entered at its radicand.
            RootTerm rootTerm = (RootTerm) node;
            resetCursorOffset();
            setCursorNode(rootTerm.getRadicand());

        } else if (node.getClass() == SumFormula.class
                || node.getClass() == IntegralElement.class
                || node.getClass() == ProductFunction.class
                || node.getClass() == LimitExpression.class) {
            // Step into the body of the limit-style node
            cursorOffset = 0;
            // These limit-style nodes are entered at the end of their body, and focus becomes the
            // node left of the marker there.
            LimitExpression limit = (LimitExpression) node;
            setCursorNode(limit.getBody());
            if (visible) setCursorVisible(true);
            node = limit.getBody();
            node = node.previousSibling(cursorMarker);

        } else if (node.parent == null
                || (node.parent.getClass() != SumFormula.class
                && node.parent.getClass() != IntegralElement.class
                && node.parent.getClass() != ProductFunction.class
                && node.parent.getClass() != LimitExpression.class)) {
            // Place the cursor right after the node in its parent
            int index = node.getIndex();
            if (node.parent != null) {
                cursorOffset = node.parent.children.size() - index - 1;
            }
            setCursorNode(node.parent);
            if (visible) setCursorVisible(true);
            // When the marker is now in that parent, the node left of it becomes the focus and the
            // method returns early with dirty set; if there is none, focus falls back to the child
            // at the node's old index.
            if (node.parent != null && node.parent == cursorMarker.parent) {
                focus = node.parent.previousSibling(cursorMarker);
                if (focus != null) {
                    dirty = true;
                    return;
                }
                node = node.parent.childAt(index);
            }

        } else {
            // Node directly inside a limit-style node: move the cursor into that node
            cursorOffset = 0;
            // A node directly in a limit-style node's slot is entered itself, at its end.
            setCursorNode(node);
            if (visible) setCursorVisible(true);
            node = node.previousSibling(cursorMarker);
        }

        focus = node;
        // dirty records an explicit placement, which stops the tidy helpers from moving the cursor
        // out afterwards.
        dirty = true;
    }

    /** Marks the focused term for multiplication, or starts a vector or matrix product. */
    public void wrapInProduct() {
        if (focus != null) {
            // For an ordinary term the power terms are skipped back to their base, the base is
            // marked for multiplication, and focus is cleared so the next insertion starts a new
            // factor.
            if (!isFocusedFunction()) {
                tidyBeforeInsert();
                while (focus != null && focus.getClass() == PowerTerm.class && focus.parent != null) {
                    focus = focus.parent.previousSibling(focus);
                }
                if (focus != null) {
                    focus.setImplicitMultiply(true);
                }
                focus = null;
            } else {
                if (focus.getClass() == OperationMatrix.class) {
                    OperationMatrix operationMatrix = (OperationMatrix) focus;
                    try {
                        // An operation matrix is wrapped only when its right operand is set and
                        // its default operand does not evaluate to 0; otherwise, or if evaluation
                        // throws, nothing changes.
                        if (operationMatrix.rightOperand == null
                                || operationMatrix.defaultOperand.evaluate() == 0.0d) {
                            return;
                        }
                    } catch (MathException exception) {
                        return;
                    }
                } else if (focus.getClass() == ValueNode.class) {
                    focus = focus.parent;
                }
                ExpressionNode focusDeReference = focus;
                OperationMatrix matrix;
                String op;
                // A vector gets "vectorproduct" and any other matrix "matrixproduct"; the
                // VectorMatrix test comes first. Other nodes leave the method unchanged.
                if (focusDeReference instanceof VectorMatrix) {
                    matrix = new OperationMatrix();
                    op = "vectorproduct";
                } else if (focusDeReference instanceof Matrix) {
                    matrix = new OperationMatrix();
                    op = "matrixproduct";
                } else {
                    return;
                }
                matrix.operation = op;
                ExpressionNode node = focus;
                matrix.leftOperand = (Matrix) node;
                // As in wrapInLength, the cursor is pointed at the matrix's parent directly and
                // the matrix is swapped there for the new operation, whose right operand
                // insertFunction can fill later.
                cursor = node.parent;
                node.parent = matrix;
                matrix.rightOperand = null;
                cursor.removeChild(node);
                insertNodeAtCursor(matrix);
                focus = matrix;
            }
        }
    }

    public void setRoot(ExpressionNode carry) {
        // The cursor moves to the end of the new root, and focus becomes its last child, or null
        // for an empty root.
        root = carry;
        resetCursorOffset();
        setCursorNode(root);
        focus = root.children.size() == 0 ? null : (ExpressionNode) root.children.get(root.children.size() - 1);
    }

    /** Wraps the focused number or group in a factorial node. */
    public void toggleNegation() {
        ExpressionNode branch;
        // A number with a "-" in its text or a negative scale is made positive; the new node gets
        // the text without "-" and scale -1, so the sign moves to the outer node.
        if (isFocusedNumber()) {
            if (focus.getText().contains("-") || (focus.scale < 0d)) {
                focus.setPositive();
                branch = new FactorialNode(focus.getText().replace("-", ""));
                branch.setScale(-1d);
            } else {
                branch = new FactorialNode(focus.getText());
            }
        } else if ((focus != null) && (focus.children.size() > 0)
                && (focus.getClass() == ExpressionNode.class)) {
            if (focus.getClass() == PowerTerm.class) return;
            // A non-empty plain group becomes the single child of a new FactorialNode.
            branch = new FactorialNode();
            branch.appendChild(focus);
        } else {
            return;
        }

        // The focus is removed and its left neighbour becomes the focus, so closeActiveInput
        // settles that neighbour.
        ExpressionNode sibling = cursor.previousSibling(focus);
        cursor.removeChild(focus);
        focus = sibling;

        closeActiveInput();
        insertNodeAtCursor(branch);
        focus = branch;
    }

    public final void setCursorNode(ExpressionNode carry) {
        // The marker leaves the old group before the switch and is added to the new one; with the
        // marker hidden only the field changes. cursorOffset must already hold the intended value.
        if (cursorVisible && cursor != null) {
            cursor.removeChild(cursorMarker);
        }
        cursor = carry;
        if (cursorVisible && cursor != null) {
            // A RootTerm target is replaced by its parent, but only while the marker is shown.
            if (cursor.getClass() == RootTerm.class) {
                cursor = cursor.parent;
            }
            if (cursorOffset == 0) {
                cursor.appendChild(cursorMarker);
            } else {
                // Example: [a, b, c] with offset 1 put the marker at index 2, between b and c.
                cursor.insertChild(cursorMarker, cursor.children.size() - cursorOffset);
            }
        }
    }

    public void insertFraction() {
        if (focus != null) {
            // tidyBeforeInsert may first leave a small structure. The focus then becomes the
            // numerator of a new Fraction and the cursor enters the empty denominator.
            tidyBeforeInsert();

            ExpressionNode numerator = focus;
            if (focus.getClass() == PowerTerm.class) {
                // Power terms are handled as in insertPower: an empty one or one with a single
                // TextElement stops the method, otherwise the base and its power terms up to the
                // focus are gathered into one group.
                if ((focus.children.size() == 0 && focus.text.length() == 0)
                        || (focus.children.size() == 1
                        && focus.children.get(0).getClass() == TextElement.class)) {
                    return;
                }

                ExpressionNode group = new ExpressionNode();
                ExpressionNode item = focus;
                while (item != null && item.getClass() == PowerTerm.class) {
                    item = item.getParent().previousSibling(item);
                }
                if (item != null) {
                    group.appendChild(item);
                    do {
                        item = focus.getParent().nextSibling(item);
                        group.appendChild(item);
                    } while (item != focus);
                    for (ExpressionNode child : (List<ExpressionNode>) group.children) {
                        cursor.removeChild(child);
                    }
                }
                numerator = group;
            } else {
                cursor.removeChild(focus);
            }

            ExpressionNode denominator = new ExpressionNode();
            // A plain group numerator loses its brackets, and a ComplexNumberNode numerator is
            // first put inside a new group.
            if (numerator.getClass() == ExpressionNode.class) {
                numerator.setBracketed(false);
            }
            if (numerator.getClass() == ComplexNumberNode.class) {
                ExpressionNode branch = new ExpressionNode();
                branch.appendChild(numerator);
                numerator = branch;
            }

            ExpressionNode fraction = new Fraction(numerator, denominator);
            insertNodeAtCursor(fraction);
            // When the fraction took a negative scale from a preceding "-" while the numerator or
            // its first child was already negative, the numerator's own scale is negated.
            if ((fraction.scale < 0d)
                    && ((numerator.scale < 0d)
                    || (numerator.children.size() > 0
                    && ((ExpressionNode) numerator.children.get(0)).scale < 0d))) {
                numerator.scale = -numerator.scale;
            }
            resetCursorOffset();
            setCursorNode(denominator);
            focus = null;
        }
    }

    /** Applies the matrix inverse operation to the focused matrix. */
    public void applyMatrixInverse() {
        // Only the exact classes Matrix and OperationMatrix qualify, so a VectorMatrix focus is
        // left alone.
        if (focus != null && (focus.getClass() == Matrix.class || focus.getClass() == OperationMatrix.class)) {
            OperationMatrix matrix = new OperationMatrix();
            matrix.operation = "matrixinverse";
            ExpressionNode oldFocus = focus;
            matrix.leftOperand = (Matrix) focus;
            matrix.rightOperand = null;
            // The focus must be a direct child of the cursor group; it is removed there and the
            // operation is inserted at the cursor.
            cursor.removeChild(oldFocus);
            insertNodeAtCursor(matrix);
            focus = matrix;
        }
    }

    public void insertScientific() {
        LogFunction log = new LogFunction();
        // A focused node other than a power term becomes the logarithm's base and is removed from
        // the row; otherwise the base is set to 10. The cursor then enters the argument.
        if (focus != null && focus.getClass() != PowerTerm.class) {
            log.baseExpression = focus;
            cursor.removeChild(focus);
        } else {
            log.baseExpression.setNumber(10.0);
        }
        insertNodeAtCursor(log);
        resetCursorOffset();
        setCursorNode(log.argumentExpression);
        focus = null;
    }

    /** Applies the matrix square operation to the focused matrix. */
    public void applyMatrixSquare() {
        if (focus != null && (focus.getClass() == Matrix.class || focus.getClass() == OperationMatrix.class)) {
            OperationMatrix matrix = new OperationMatrix();
            // Same steps as applyMatrixInverse with operation "matrixpow2".
            matrix.operation = "matrixpow2";
            ExpressionNode oldFocus = focus;
            matrix.leftOperand = (Matrix) focus;
            matrix.rightOperand = null;
            cursor.removeChild(oldFocus);
            insertNodeAtCursor(matrix);
            focus = matrix;
        }
    }

    public void applySubtract() {
        if (isFocusedFunction()) {
            // An operation matrix is wrapped only when its right operand is set and its default
            // operand is not 0, as in wrapInProduct, and a ValueNode focus climbs to its
            // operation; the result is a "sub" operation with the focus as left operand.
            if (focus.getClass() == OperationMatrix.class) {
                OperationMatrix function = (OperationMatrix) focus;
                try {
                    if (function.rightOperand == null
                            || function.defaultOperand.evaluate() == 0.0d) {
                        return;
                    }
                } catch (MathException exception) {
                    return;
                }
            } else if (focus.getClass() == ValueNode.class) {
                focus = focus.parent;
            }

            OperationMatrix m = new OperationMatrix();
            m.operation = "sub";
            ExpressionNode f = focus;
            m.leftOperand = (Matrix) f;
            cursor = f.parent;
            f.parent = m;
            m.rightOperand = null;
            cursor.removeChild(f);
            insertNodeAtCursor(m);
            focus = m;
        } else {
            tidyBeforeInsert();
            // A dangling sign before the cursor is removed so this minus takes its place.
            removeTrailingSign();

            if (cursor != null && cursor.childCount() > 0) {
                // The node at childCount - 1 - cursorOffset loses its multiplication mark when the
                // cursor is mid-row; at the row end a marked node there starts a new bracketed
                // group, and the minus goes inside it.
                ExpressionNode prev = cursor.childAt(
                        cursor.childCount() - 1 - cursorOffset);
                if (prev != null && cursorOffset > 0) {
                    if (prev.implicitMultiply) {
                        prev.implicitMultiply = false;
                    }
                } else if (prev != null && prev.implicitMultiply) {
                    newRow();
                }
                // The node right of the cursor is made negative in advance, skipping the marker
                // when it sits at that index.
                ExpressionNode next = cursor.childAt(cursor.childCount() - cursorOffset);
                if (next != null) {
                    if (next == cursorMarker) {
                        next = cursor.childAt(cursor.childCount() - cursorOffset + 1);
                    }
                    if (next != null) {
                        next.setNegative();
                    }
                }
            }

            // The "-" is inserted as a TextElement and focus cleared, so the next value is a new
            // term that insertNodeAtCursor makes negative.
            TextElement token = new TextElement("-");
            insertNodeAtCursor(token);
            focus = null;
        }
    }

    /** Applies the normal operation to the focused matrix. */
    public void applyNormal() {
        // Same wrapping as applySubtract with operation "normal", but without the right-operand
        // check.
        if (isFocusedFunction()) {
            if (focus.getClass() == ValueNode.class) {
                focus = focus.parent;
            }
            OperationMatrix matrix = new OperationMatrix();
            matrix.operation = "normal";
            ExpressionNode f = focus;
            matrix.leftOperand = (Matrix) f;
            cursor = f.parent;
            f.parent = matrix;
            matrix.rightOperand = null;
            cursor.removeChild(f);
            insertNodeAtCursor(matrix);
            focus = matrix;
        }
    }

    public void insertPi() {
        // "pi" is a TextElement that closeActiveInput marks for multiplication, so a following
        // term is multiplied with it.
        closeActiveInput();
        focus = new TextElement("pi");
        insertNodeAtCursor(focus);
    }

    /** Applies matrix addition to the focused matrix, or inserts a plus sign. */
    public void applyAdd() {
        if (isFocusedFunction()) {
            // Here the operation is left alone only when its right operand is unset and its
            // default operand evaluates to 0, or when evaluation throws; otherwise it is wrapped
            // in an "add" operation.
            if (focus.getClass() == OperationMatrix.class) {
                OperationMatrix function = (OperationMatrix) focus;
                try {
                    if (function.rightOperand == null) {
                        if (function.defaultOperand.evaluate() == 0.0d) {
                            return;
                        }
                    }
                } catch (MathException exception) {
                    return;
                }
            } else if (focus.getClass() == ValueNode.class) {
                focus = focus.parent;
            }

            OperationMatrix m = new OperationMatrix();
            m.operation = "add";
            ExpressionNode f = focus;
            m.leftOperand = (Matrix) f;
            cursor = f.parent;
            f.parent = m;
            m.rightOperand = null;
            cursor.removeChild(f);
            insertNodeAtCursor(m);
            focus = m;
        } else {
            tidyBeforeInsert();
            removeTrailingSign();

            // Otherwise a "+" takes the place of any dangling sign, and the term before it loses
            // its multiplication mark.
            TextElement token = new TextElement("+");
            insertNodeAtCursor(token);
            focus = null;

            ExpressionNode prev = cursor.previousSibling(token);
            if (prev != null && prev.implicitMultiply) {
                prev.setImplicitMultiply(false);
            }
        }
    }

    /** Inserts an empty power term and moves the cursor into it. */
    public void insertGroup() {
        tidyBeforeInsert();
        // The empty power term is entered and becomes the focus; typeText and closeActiveInput
        // pass marks on to its base.
        PowerTerm group = new PowerTerm();
        insertNodeAtCursor(group);
        resetCursorOffset();
        setCursorNode(group);
        focus = group;
    }

    /** Inserts a "^2" power term after the focused node. */
    public void insertSquare() {
        tidyBeforeInsert();
        // Only with a focus is the "2" power term added after it; with no focus nothing is
        // inserted.
        if (focus != null) {
            focus = new PowerTerm("2");
            insertNodeAtCursor(focus);
        } else {
            focus = null;
        }
    }

    /** Turns the focused number into the index of a new root. */
    public void insertSubscript() {
        if (isFocusedNumber()) {
            // The typed number's text becomes the RootTerm's index, the number is removed, and the
            // cursor enters the new empty radicand.
            ExpressionNode child = new ExpressionNode();
            RootTerm rootTerm = new RootTerm(child, focus.getText());
            cursor.removeChild(focus);
            insertNodeAtCursor(rootTerm);
            resetCursorOffset();
            setCursorNode(child);
            focus = null;
        }
    }

    /** Inserts a square root. */
    public void insertRoot() {
        // The radicand is a new empty group that the cursor enters; focus is cleared because it is
        // empty.
        closeActiveInput();
        ExpressionNode child = new ExpressionNode();
        RootTerm rootTerm = new RootTerm(child);
        insertNodeAtCursor(rootTerm);
        resetCursorOffset();
        setCursorNode(child);
        focus = null;
    }

    // ── Smart-tidy / edit helpers ─────────────────────────────────────────────

    /**
     * Called before inserting a number. If the setting is on and a number is
     * focused inside a small fraction, the cursor leaves that fraction first.
     */
    public final void tidyBeforeEdit() {
        // Skipped after an explicit placement and at the top level. Otherwise, with the autoExit
        // setting on, a numeric focus in a fraction slot of fewer than 3 children, in a shallow
        // fraction whose denominator has at most 2 children, makes exitGroup move the cursor out
        // before the number goes in.
        if (!dirty && cursor.parent != null) {
            if (AppState.getInstance().settings.autoExit
                    && focus != null
                    && cursor.parent.getClass() == Fraction.class
                    && focus.isNumericText()
                    && cursor.childCount() < 3
                    && isShallow(cursor.parent)
                    && ((Fraction) cursor.parent).getDenominator().childCount() <= 2) {
                exitGroup();
            }
        }
    }

    /** Similar to tidyBeforeEdit but for function/number insertions. */
    public final void tidyBeforeInsert() {
        // Like tidyBeforeEdit, but for slots of six structure kinds, with power terms excluded and
        // no denominator size test.
        if (!dirty && cursor.parent != null) {
            if (AppState.getInstance().settings.autoExit
                    && (cursor.parent.getClass() == Fraction.class
                    || cursor.parent.getClass() == RootTerm.class
                    || cursor.parent.getClass() == AbsoluteNode.class
                    || cursor.parent.getClass() == BinomialNode.class
                    || cursor.parent.getClass() == LogFunction.class
                    || cursor.parent.getClass() == FactorialNode.class)
                    && focus != null
                    && focus.isNumericText()
                    && focus.getClass() != PowerTerm.class
                    && cursor.childCount() < 3
                    && isShallow(cursor.parent)) {
                exitGroup();
            }
        }
    }

    /** Marks the focused term so that the next inserted node is multiplied with it. */
    public final void closeActiveInput() {
        // A number being typed, or "pi", is marked for multiplication with whatever comes next.
        if (isFocusedNumber()) {
            focus.setImplicitMultiply(true);
        } else if (focus != null && focus.text.equals("pi")) {
            focus.setImplicitMultiply(true);
        }

        // A focus outside the listed term classes, or one reading "=", is not marked itself; for a
        // PowerTerm the first non-power node to its left is marked, if it is a ValueNode or plain
        // group. A focus of a listed class is marked.
        if (focus != null) {
            if ((focus.getClass() != Fraction.class
                    && focus.getClass() != ExpressionNode.class
                    && focus.getClass() != RootTerm.class
                    && focus.getClass() != BinomialNode.class
                    && focus.getClass() != AbsoluteNode.class
                    && focus.getClass() != FactorialNode.class
                    && focus.getClass() != LimitNode.class
                    && focus.getClass() != LogFunction.class
                    && focus.getClass() != ValueNode.class
                    && focus.getClass() != AngleElement.class)
                    || focus.text.equals("=")) {
                if (focus.getClass() == PowerTerm.class) {
                    ExpressionNode prev = focus;
                    do {
                        prev = cursor.previousSibling(prev);
                    } while (prev != null && prev.getClass() == PowerTerm.class);
                    if (prev != null
                            && (prev.getClass() == ValueNode.class
                            || prev.getClass() == ExpressionNode.class)) {
                        prev.setImplicitMultiply(true);
                    }
                }
            } else {
                focus.setImplicitMultiply(true);
            }
        }
    }

    /** Clears the entire expression tree and resets all cursor state. */
    public void clearAll() {
        dirty = false;
        // A plain root is emptied in place and the cursor returns to it; any other root is
        // replaced through reset. dirty is cleared so automatic exits work again.
        if (root != null && root.getClass() == ExpressionNode.class) {
            root.clear();
            setCursorNode(root);
            focus = null;
            resetCursorOffset();
        } else {
            reset();
        }
    }

    /** Moves the focused node to the clipboard, removing it from the tree. */
    public void copyFocus() {
        if (focus != null) {
            // The clipboard holds the same node object that is removed from the tree, and paste
            // puts that node back.
            clipboard = focus;

            // Removing a "-" mid-row takes back the sign it gave the next node, using the same
            // index as backspace.
            if (cursorOffset > 0) {
                ExpressionNode fix = cursor.childAt(
                        cursor.childCount() - cursorOffset - 1
                                + (cursorVisible ? 1 : 0));
                if (fix != null
                        && focus.getClass() == TextElement.class
                        && focus.toString().equals("-")) {
                    fix.setPositive();
                }
            }
            cursor.removeChild(focus);

            // The node left of the cursor becomes the focus and loses its multiplication mark.
            focus = cursor.previousSibling(cursorMarker);
            if (focus != null && focus.implicitMultiply) {
                focus.setImplicitMultiply(false);
            }
        }
    }

    /** Removes a "+", "-" or "|" text element just before the cursor. */
    public final void removeTrailingSign() {
        if (cursor != null) {
            // This reads the child just left of the cursor, skipping the marker when it is
            // shown.
            ExpressionNode sign = cursor.childAt(cursor.childCount() - 1 - cursorOffset
                    - (cursorVisible ? 1 : 0));
            // Example with the marker shown: [a, -, |] and offset 0 give 3 - 1 - 0 - 1 = 1, the
            // "-", which is removed.
            if (sign != null
                    && sign.getClass() == TextElement.class
                    && (sign.text.equals("-") || sign.text.equals("+") || sign.text.equals("|"))) {
                cursor.removeChild(sign);
            }
        }
    }

    /**
     * Joins the nodes on both sides of the cursor: marks a multiplication, or
     * applies a preceding sign to the following node.
     */
    public final void normalizeSign() {
        // Acts only mid-row, when both neighbours of the marker exist. Two plain terms get a
        // multiplication mark on the left one. A "+", "-" or "=" on either side, or a PowerTerm on
        // the right, blocks the mark; then a "-" TextElement on the left makes the right node
        // negative and a "+" makes it positive.
        if (cursorOffset > 0) {
            ExpressionNode prev = cursor.previousSibling(cursorMarker);
            ExpressionNode next = cursor.nextSibling(cursorMarker);
            if (prev != null && next != null) {
                if (!(prev.text.equals("-"))
                        && !(next.text.equals("-"))
                        && !(prev.text.equals("+"))
                        && !(next.text.equals("+"))
                        && !(next.getClass() == PowerTerm.class)
                        && !(next.text.equals("="))
                        && !(prev.text.equals("="))) {
                    prev.setImplicitMultiply(true);
                } else if (prev.text.equals("-") && prev.getClass() == TextElement.class) {
                    next.setNegative();
                } else if (prev.text.equals("+") && prev.getClass() == TextElement.class) {
                    next.setPositive();
                }
            }
        }
    }
}
