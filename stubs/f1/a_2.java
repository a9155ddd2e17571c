// Stand-in for Play services' credentials callback marker interface (f1.a_2).
package f1;

public interface a_2 {
}
