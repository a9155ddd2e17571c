/*
 * Tree nodes that can be compared, navigated by key, read for a value and encoded under a hash
 * version. EMPTY is the one shared null-object node that stands for "nothing here".
 */
package index;

/**
 * A node of the data tree.
 */
public interface TreeContext extends Comparable<TreeContext> {

    TreeContext EMPTY = new Empty();

    TreeContext getChild(PathKey key);

    Object getValue();

    String encodeWithVersion(HashVersion hashVersion);

    enum HashVersion {
        V1,
        V2
    }

    /**
     * The empty node: every child is empty, it has no value and sorts before any other node.
     */
    final class Empty implements TreeContext {

        private Empty() {}

        @Override
        public TreeContext getChild(PathKey key) {
            // Returning itself lets a lookup keep walking a path past a missing node and still end
            // at EMPTY.
            return this;
        }

        @Override
        public Object getValue() {
            return null;
        }

        @Override
        public String encodeWithVersion(HashVersion hashVersion) {
            return "";
        }

        @Override
        public int compareTo(TreeContext other) {
            // Every other node compares greater, which matches ScalarNode returning 1 against
            // EMPTY.
            return other == this ? 0 : -1;
        }
    }
}
