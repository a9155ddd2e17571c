/*
 * Set on top of an ArrayList, with AbstractSet supplying contains and remove through the list's
 * iterator.
 */
package collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set kept in a list, in insertion order; small sets take little memory.
 */
public final class CompactSet<E> extends AbstractSet<E> {
    private final ArrayList<E> elements = new ArrayList<>();

    @Override
    public boolean add(E element) {
        // Duplicates are found by equals in a linear scan, so add costs O(n); a null element is
        // accepted once, like any other.
        if (this.elements.contains(element)) {
            return false;
        }
        return this.elements.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return this.elements.iterator();
    }

    @Override
    public int size() {
        return this.elements.size();
    }
}
