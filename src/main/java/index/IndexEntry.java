/*
 * Immutable pairing of a PathKey with the TreeContext node stored under it, which an Index builds
 * and compares.
 */
package index;

/**
 * A child under its key. getNode() gives the child's node, getKey() its key.
 */
public class IndexEntry {

    private final PathKey key;

    private final TreeContext node;

    public IndexEntry(PathKey key, TreeContext node) {
        this.key = key;
        this.node = node;
    }

    public TreeContext getNode() {
        return node;
    }

    public PathKey getKey() {
        return key;
    }
}
