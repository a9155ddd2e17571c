// Stand-in for Play services' client callbacks holder (l1.g_2): a_2 stands in for the connection
// callbacks, b_2 for the connection-failed listener.
package l1;

public final class g_2 {

    public interface a_2 {
    }

    public interface b_2 {
    }
}
