/*
 * Declares a final class with no members of its own that implements f1.a_2.
 */
package app.credentials;

public final class CredentialsCallbacks implements f1.a_2 {}
