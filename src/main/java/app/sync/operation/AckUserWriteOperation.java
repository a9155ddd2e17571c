/*
 * Acknowledges or reverts a user write while an operation is narrowed child by child down a tree.
 * While the path is non-empty, each narrowing must match and pop the path's front key. Once the
 * path is empty, affectedTree decides: a value at its root means every location below is affected,
 * otherwise the child's subtree of affectedTree is carried down. The revert flag passes unchanged
 * into every derived operation.
 */
package app.sync.operation;

import app.sync.path.Path;

import app.sync.tree.ImmutableTree;
import app.sync.tree.Validation;

import index.PathKey;

public class AckUserWriteOperation extends Operation
{
    /**
     * Tree of booleans over the paths affected by this write.
     */
    private final ImmutableTree<Boolean> affectedTree;
    private final boolean revert;

    public AckUserWriteOperation(Path path, ImmutableTree<Boolean> affectedTree, boolean revert)
    {
        super(OperationType.AckUserWrite, OperationSource.USER, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    @Override
    public Operation operationForChild(PathKey childKey)
    {
        if (!this.path.isEmpty())
        {
            // The caller must pass the path's front key; any other key fails the assertion.
            Validation.hardAssert(this.path.getFront().equals(childKey), "operationForChild called for unrelated child.");
            return new AckUserWriteOperation(this.path.popFront(), this.affectedTree, this.revert);
        }
        else if (this.affectedTree.getValue() != null)
        {
            // A root value together with children would mean overlapping affected paths, which the
            // assertion rejects.
            Validation.hardAssert(this.affectedTree.getChildren().isEmpty(), "affectedTree should not have overlapping affected paths.");
            // All child locations are affected as well; just return same operation.
            return this;
        }
        else
        {
            // For example, an affectedTree with an entry under "a/b", narrowed to child "a",
            // carries a tree holding "b".
            ImmutableTree<Boolean> childTree = this.affectedTree.subTree(new Path(childKey));
            return new AckUserWriteOperation(Path.getEmptyPath(), childTree, this.revert);
        }
    }

    public ImmutableTree<Boolean> getAffectedTree()
    {
        return this.affectedTree;
    }

    public boolean isRevert()
    {
        return this.revert;
    }

    @Override
    public String toString()
    {
        return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }", this.getPath(), this.revert, this.affectedTree);
    }
}
