// Stand-in for Firebase's DatabaseError, obfuscated as a3.a_2. The in-memory database never raises one.
package a3;

public class a_2 {
}
