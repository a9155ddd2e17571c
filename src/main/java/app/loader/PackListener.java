package app.loader;

/**
 * Receives the packs a PackLoader reports.
 */
public interface PackListener {
}
