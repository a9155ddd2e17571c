/*
 * Base for leaf nodes, parameterised by its own subclass so that compareTo(T) and withContext work
 * on the concrete type.
 */
package index;

/**
 * A leaf node: no children, plus a suffix context that takes part in encoding and equality.
 */
public abstract class ScalarNode<T extends ScalarNode<T>> implements TreeContext {

    protected final TreeContext suffix;

    protected ScalarNode(TreeContext suffix) {
        // null becomes EMPTY, so suffix is never null and encodePrefix can test it by identity.
        this.suffix = suffix == null ? EMPTY : suffix;
    }

    @Override
    public TreeContext getChild(PathKey key) {
        return EMPTY;
    }

    protected String encodePrefix(TreeContext.HashVersion hashVersion) {
        if (suffix == EMPTY) {
            return "";
        }
        // Example: a suffix that encodes to "x" gives "suffix:x:", and no suffix gives "".
        return "suffix:" + suffix.encodeWithVersion(hashVersion) + ":";
    }

    protected abstract int compareTo(T other);

    public abstract T withContext(TreeContext context);

    protected abstract NodeType nodeType();

    /**
     * EMPTY first, then by node type, then by the typed comparison.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(TreeContext other) {
        if (other == EMPTY) {
            return 1;
        }
        // other must be EMPTY or a ScalarNode; any other TreeContext throws ClassCastException
        // here.
        NodeType otherType = ((ScalarNode<?>) other).nodeType();
        if (nodeType() != otherType) {
            return nodeType().compareTo(otherType);
        }
        return compareTo((T) other);
    }

    protected enum NodeType {
        /**
         * With a single constant, the type check always ties and the typed comparison decides.
         */
        String
    }
}
