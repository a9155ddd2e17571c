/*
 * Singleton index that orders entries by node value and breaks ties by key. It supports every
 * context, and all instances count as equal.
 */
package index;

public class ValueIndex extends Index {

    private static final ValueIndex INSTANCE = new ValueIndex();

    private ValueIndex() {}

    public static ValueIndex getInstance() {
        return INSTANCE;
    }

    @Override
    public String getSuffix() {
        return ".value";
    }

    @Override
    public boolean isSupported(TreeContext context) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueIndex;
    }

    @Override
    public IndexEntry createEntry(PathKey key, TreeContext node) {
        return new IndexEntry(key, node);
    }

    @Override
    public IndexEntry createRootEntry() {
        // The root entry pairs the root key with the empty context.
        return new IndexEntry(PathKey.root(), TreeContext.EMPTY);
    }

    @Override
    public int hashCode() {
        // A constant hash, which fits equals treating every ValueIndex as equal.
        return 4;
    }

    @Override
    public int compare(IndexEntry one, IndexEntry two) {
        // Orders by node first and falls back to the key only when the nodes are equal.
        int nodeDiff = one.getNode().compareTo(two.getNode());
        if (nodeDiff == 0) {
            // Ties on the node fall back to key order, so entries with equal values but different
            // keys still get a fixed order.
            return one.getKey().compareTo(two.getKey());
        }
        return nodeDiff;
    }

    @Override
    public String toString() {
        return "ValueIndex";
    }
}
