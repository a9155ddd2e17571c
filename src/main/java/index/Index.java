/*
 * Subclasses define how children are ordered through compare, together with a suffix, a test of
 * whether a node is supported, and how entries are built, the root entry included.
 */
package index;

import java.util.Comparator;

/**
 * An ordering of a node's children.
 */
public abstract class Index implements Comparator<IndexEntry> {

    public abstract String getSuffix();

    public abstract boolean isSupported(TreeContext context);

    public abstract IndexEntry createEntry(PathKey key, TreeContext node);

    public abstract IndexEntry createRootEntry();
}
