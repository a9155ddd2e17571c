package app.source;

/**
 * Where task data comes from.
 */
public interface DataSource {
}
