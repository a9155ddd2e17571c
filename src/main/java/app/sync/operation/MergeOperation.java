package app.sync.operation;

import app.sync.path.CompoundWrite;
import app.sync.path.Path;

import index.PathKey;
import index.TreeContext;

/**
 * Writes several children at once; children is relative to path.
 */
public class MergeOperation extends Operation
{
    private final CompoundWrite children;

    public MergeOperation(OperationSource source, Path path, CompoundWrite children)
    {
        super(OperationType.Merge, source, path);
        this.children = children;
    }

    @Override
    public Operation operationForChild(PathKey childKey)
    {
        // Path fully consumed: the merge's content decides what the child sees.
        if (this.path.isEmpty())
        {
            CompoundWrite childTree = this.children.childCompoundWrite(new Path(childKey));
            if (childTree.isEmpty())
            {
                // This child is unaffected
                return null;
            }
            else if (childTree.getRootValue() != null)
            {
                // We have a snapshot for the child in question.  This becomes an
                // overwrite of the child.
                TreeContext childSnapshotNode = childTree.getRootValue();
                return new OverwriteOperation(this.source, Path.getEmptyPath(), childSnapshotNode);
            }
            else
            {
                // This is a merge at a deeper level
                return new MergeOperation(this.source, Path.getEmptyPath(), childTree);
            }
        }
        else
        {
            // Still walking down the path: only the matching child continues, with the first key
            // removed.
            if (this.path.getFront().equals(childKey))
            {
                return new MergeOperation(this.source, this.path.popFront(), this.children);
            }
            // The child is not on the path of the operation
            return null;
        }
    }

    public CompoundWrite getChildren()
    {
        return this.children;
    }

    @Override
    public String toString()
    {
        return String.format("Merge { path=%s, source=%s, children=%s }", this.getPath(), this.getSource(), this.children);
    }
}
