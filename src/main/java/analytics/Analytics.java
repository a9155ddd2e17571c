package analytics;

/**
 * The analytics entry point; it declares no members.
 */
public interface Analytics {
}
