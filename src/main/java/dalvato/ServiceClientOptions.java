package dalvato;

/**
 * Options for a service client; only the default exists.
 */
public final class ServiceClientOptions {
    /**
     * The private constructor makes DEFAULT the only instance, so options compare by identity.
     */
    public static final ServiceClientOptions DEFAULT = new ServiceClientOptions();

    private ServiceClientOptions() {
    }
}
