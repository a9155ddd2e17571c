// Stand-in for the Play services OnSuccessListener (com.google.android.gms.tasks), obfuscated as s2.e_2.
package s2;

public interface e_2<T> {
    void b(T result);
}
