package index;

/**
 * Stateless singleton. Every ValueIndex equals every other one and hashes to the constant 4.
 */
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
    public IndexEntry createEntry(PathKey path, TreeContext source) {
        return new IndexEntry(path, source);
    }

    @Override
    public IndexEntry createRootEntry() {
        // The root entry pairs the root path with an empty context.
        return new IndexEntry(PathKey.root(), TreeContext.EMPTY);
    }

    @Override
    public int hashCode() {
        return 4;
    }

    @Override
    public int compare(IndexEntry one, IndexEntry two) {
        // Orders by path first and falls back to the key only when the paths are equal.
        int pathDiff = one.getPath().compareTo(two.getPath());
        if (pathDiff == 0) {
            return one.getKey().compareTo(two.getKey());
        }
        return pathDiff;
    }

    @Override
    public String toString() {
        return "ValueIndex";
    }
}
