/*
 * Scalar tree node holding a String plus a TreeContext suffix. It encodes itself for hashing in
 * two versions, sorts by natural string order among string nodes, and equals another StringNode
 * only when both value and suffix match.
 */
package index;

import hash.Hashing;

public class StringNode extends ScalarNode<StringNode> {

    private final String value;

    public StringNode(String value, TreeContext suffix) {
        super(suffix);
        this.value = value;
    }

    @Override
    public String encodeWithVersion(TreeContext.HashVersion hashVersion) {
        switch (hashVersion) {
            case V1:
                // V1 embeds the raw string, and V2 embeds Hashing.hash(value) in its place; any
                // other version throws.
                return encodePrefix(hashVersion) + "string:" + value;
            case V2:
                return encodePrefix(hashVersion) + "string:" + Hashing.hash(value);
            default:
                throw new IllegalArgumentException(
                        "Invalid hash version for string node: " + hashVersion);
        }
    }

    @Override
    protected int compareTo(StringNode other) {
        // Lexicographic by UTF-16 code units, so "B" sorts before "a".
        return value.compareTo(other.value);
    }

    @Override
    public StringNode withContext(TreeContext context) {
        return new StringNode(value, context);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StringNode)) {
            return false;
        }

        StringNode other = (StringNode) o;

        return value.equals(other.value) && suffix.equals(other.suffix);
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since both use value and suffix.
        return value.hashCode() + suffix.hashCode();
    }

    @Override
    protected NodeType nodeType() {
        return NodeType.String;
    }
}
