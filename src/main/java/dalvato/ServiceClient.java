package dalvato;

/**
 * A client to a service; it declares no members.
 */
public interface ServiceClient {
}
