/*
 * Marks a listen as complete at a path. A user source is never allowed. Narrowing to a child pops
 * the path's front key, or keeps an empty path once the target is reached, so the completion
 * covers every location beneath.
 */
package app.sync.operation;

import app.sync.path.Path;

import app.sync.tree.Validation;

import index.PathKey;

public class ListenCompleteOperation extends Operation
{
    public ListenCompleteOperation(OperationSource source, Path path)
    {
        super(OperationType.ListenComplete, source, path);
        // Passing a USER source fails this assertion.
        Validation.hardAssert(!source.isUserSource(), "Can't have a listen complete from a user source");
    }

    @Override
    public Operation operationForChild(PathKey childKey)
    {
        if (this.path.isEmpty())
        {
            return new ListenCompleteOperation(this.source, Path.getEmptyPath());
        }
        else
        {
            // Unlike the ack operation, the child key is not checked against the path's front
            // here.
            return new ListenCompleteOperation(this.source, this.path.popFront());
        }
    }

    @Override
    public String toString()
    {
        return String.format("ListenComplete { path=%s, source=%s }", this.getPath(), this.getSource());
    }
}
