// Stand-in for the Play services OnCompleteListener (com.google.android.gms.tasks), obfuscated as s2.c_2.
package s2;

public interface c_2<T> {
    void a(g_2<T> task);
}
