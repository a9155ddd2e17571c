/*
 * Holds a fixed name and returns it from toString, so logs and messages show the api by that name.
 */
package api;

/**
 * Names an api; used as a map key, compared by identity.
 */
public final class ApiDescriptor<O> {
    private final String name;

    public ApiDescriptor(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
