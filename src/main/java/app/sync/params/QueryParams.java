package app.sync.params;

/**
 * Parameters of a server query; operations only carry and print it.
 */
public class QueryParams
{
}
