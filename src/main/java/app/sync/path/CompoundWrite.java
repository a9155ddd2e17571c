/*
 * Wraps an immutable tree of TreeContext writes. childCompoundWrite walks down the tree along the
 * path until the keys run out or it reaches a node that holds a value. In the second case it
 * continues inside that value, using getChild for each remaining key. It then wraps the result as
 * a tree with a single node and no children.
 */
package app.sync.path;

import java.util.Collections;

import app.sync.tree.ImmutableTree;

import index.TreeContext;

/**
 * Snapshots written at paths relative to one location.
 */
public class CompoundWrite
{
    private final ImmutableTree<TreeContext> writeTree;

    public CompoundWrite(ImmutableTree<TreeContext> writeTree)
    {
        this.writeTree = writeTree;
    }

    /**
     * The writes below path. A write at or above path shadows it: the result then holds that
     * write's child along the rest of the path.
     */
    public CompoundWrite childCompoundWrite(Path path)
    {
        ImmutableTree<TreeContext> tree = this.writeTree;
        Path rest = path;
        // Stops at the first node with a value, because that write covers everything beneath it.
        // Example: with a write at /a and path /a/b, the loop stops at a with rest equal to /b.
        while (!rest.isEmpty() && tree.getValue() == null)
        {
            tree = tree.subTree(new Path(rest.getFront()));
            rest = rest.popFront();
        }
        if (rest.isEmpty())
        {
            return new CompoundWrite(tree);
        }
        // Continuing the example, node becomes the child b of the value written at a.
        TreeContext node = tree.getValue();
        for (; !rest.isEmpty(); rest = rest.popFront())
        {
            node = node.getChild(rest.getFront());
        }
        return new CompoundWrite(new ImmutableTree<TreeContext>(node, Collections.emptyMap()));
    }

    public boolean isEmpty()
    {
        return this.writeTree.isEmpty();
    }

    public TreeContext getRootValue()
    {
        return this.writeTree.getValue();
    }

    @Override
    public String toString()
    {
        return "CompoundWrite{" + this.writeTree + '}';
    }
}
