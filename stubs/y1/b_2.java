// Stand-in for Play Games' AnnotatedData, obfuscated as y1.b_2: loaded data.
package y1;

public class b_2<T> {
    private final T data;

    public b_2(T data) {
        this.data = data;
    }

    // get
    public T a() {
        return data;
    }
}
