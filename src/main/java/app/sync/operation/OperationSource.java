/*
 * Describes where an operation came from: user or server, with optional query params and a tagged
 * flag. The shared USER and SERVER instances carry no params and are untagged. forServerQuery
 * builds a tagged server source for one query, and the constructor asserts that only server
 * sources are tagged.
 */
package app.sync.operation;

import app.sync.params.QueryParams;

import app.sync.tree.Validation;

public class OperationSource
{
    public static final OperationSource USER = new OperationSource(SourceType.User, null, false);
    public static final OperationSource SERVER = new OperationSource(SourceType.Server, null, false);

    private final SourceType type;

    /**
     * Null for the shared USER and SERVER instances.
     */
    private final QueryParams queryParams;
    private final boolean tagged;

    public OperationSource(SourceType type, QueryParams queryParams, boolean tagged)
    {
        this.type = type;
        this.queryParams = queryParams;
        this.tagged = tagged;
        // Tagged queries must be from server.
        Validation.hardAssert(!tagged || this.isServerSource());
    }

    public static OperationSource forServerQuery(QueryParams queryParams)
    {
        // Always a server source, tagged, with the given params.
        return new OperationSource(SourceType.Server, queryParams, true);
    }

    public QueryParams getQueryParams()
    {
        return this.queryParams;
    }

    public boolean isServerSource()
    {
        return this.type == SourceType.Server;
    }

    public boolean isUserSource()
    {
        return this.type == SourceType.User;
    }

    public boolean isTagged()
    {
        return this.tagged;
    }

    @Override
    public String toString()
    {
        return "OperationSource{" +
                "source=" + this.type +
                ", queryParams=" + this.queryParams +
                ", tagged=" + this.tagged +
                '}';
    }

    /**
     * The enum is private, so callers read the type only through isServerSource and isUserSource.
     */
    private enum SourceType
    {
        User, Server,
    }
}
