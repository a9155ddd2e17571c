package app.sync.operation;

import app.sync.path.Path;

import index.PathKey;

/**
 * An operation represents an update to be applied at a path.
 * Its type (Overwrite, Merge, AckUserWrite or ListenComplete) and source are contained in this object.
 */
public abstract class Operation
{
    protected final OperationType type;

    protected final OperationSource source;

    protected final Path path;

    protected Operation(OperationType type, OperationSource source, Path path)
    {
        this.type = type;
        this.source = source;
        this.path = path;
    }

    /**
     * Given an operation, creates a new operation for the given child key (e.g. if the operation was an overwrite at the
     * location '/foo', and the child key is 'bar', this would return an operation with an
     * {@code operation.getType()} of {@code OperationType.Overwrite}, a path of '', and the snapshot's
     * child 'bar').
     *
     * @param childKey The child for which to create an operation
     */
    public abstract Operation operationForChild(PathKey childKey);

    public Path getPath()
    {
        return this.path;
    }

    public OperationSource getSource()
    {
        return this.source;
    }

    public OperationType getType()
    {
        return this.type;
    }

    /**
     * Order matters only if callers rely on ordinal values.
     */
    public enum OperationType
    {
        Overwrite,
        Merge,
        AckUserWrite,
        ListenComplete,
    }

}
