// Stand-in for Firebase's DatabaseError. The in-memory database never raises one.
package a3;

/**
 * Has no code or message, unlike Firebase's DatabaseError.
 */
public class a_2 {
}
