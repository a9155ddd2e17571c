/*
 * Replaces the data at a path with a snapshot. While the path is non-empty, narrowing to a child
 * pops the front key and keeps the whole snapshot. Once the path is empty, it passes on the
 * snapshot's child for that key. For example, an overwrite at '' narrowed to 'bar' carries
 * snapshot.getChild(bar).
 */
package app.sync.operation;

import app.sync.path.Path;

import index.PathKey;
import index.TreeContext;

public class OverwriteOperation extends Operation
{
    private final TreeContext snapshot;

    public OverwriteOperation(OperationSource source, Path path, TreeContext snapshot)
    {
        super(OperationType.Overwrite, source, path);
        this.snapshot = snapshot;
    }

    @Override
    public Operation operationForChild(PathKey childKey)
    {
        if (this.path.isEmpty())
        {
            return new OverwriteOperation(this.source, Path.getEmptyPath(), this.snapshot.getChild(childKey));
        }
        else
        {
            // The child key is not compared with the path's front here.
            return new OverwriteOperation(this.source, this.path.popFront(), this.snapshot);
        }
    }

    public TreeContext getSnapshot()
    {
        return this.snapshot;
    }

    @Override
    public String toString()
    {
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", this.getPath(), this.getSource(), this.snapshot);
    }
}
