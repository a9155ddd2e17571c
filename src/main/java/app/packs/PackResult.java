package app.packs;

/**
 * The outcome of a pack request.
 */
public class PackResult {
}
