/*
 * Immutable keys ordered by String.compareTo, so order goes by UTF-16 code units: "10" sorts
 * before "9".
 */
package index;

/**
 * One key of a path, ordered by name; the root key has the empty name and sorts first.
 */
public class PathKey implements Comparable<PathKey> {

    /**
     * of("") equals this key and has the same hash, but it is a different instance.
     */
    private static final PathKey ROOT = new PathKey("");

    private final String name;

    private PathKey(String name) {
        this.name = name;
    }

    public static PathKey of(String name) {
        return new PathKey(name);
    }

    public static PathKey root() {
        return ROOT;
    }

    @Override
    public int compareTo(PathKey other) {
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the name, which matches compareTo returning 0.
        return o instanceof PathKey && name.equals(((PathKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
