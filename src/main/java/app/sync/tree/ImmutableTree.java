/*
 * Each node owns its own child map. subTree walks the keys one at a time and falls back to one
 * shared empty tree when a key is missing, so it always returns a tree and never null.
 */
package app.sync.tree;

import java.util.Collections;
import java.util.Map;

import app.sync.path.Path;

import index.PathKey;

/**
 * A value at this node (null when none) and subtrees by key.
 */
public class ImmutableTree<T>
{
    /**
     * One untyped instance serves every type parameter. The cast in emptyInstance holds because
     * this instance has no value and no children.
     */
    private static final ImmutableTree<Object> EMPTY = new ImmutableTree<>(null, Collections.emptyMap());

    private final T value;
    private final Map<PathKey, ImmutableTree<T>> children;

    public ImmutableTree(T value, Map<PathKey, ImmutableTree<T>> children)
    {
        this.value = value;
        this.children = children;
    }

    @SuppressWarnings("unchecked")
    public static <T> ImmutableTree<T> emptyInstance()
    {
        return (ImmutableTree<T>) EMPTY;
    }

    public T getValue()
    {
        return this.value;
    }

    public Map<PathKey, ImmutableTree<T>> getChildren()
    {
        return this.children;
    }

    public boolean isEmpty()
    {
        // A node without a value but with children is not empty.
        return this.value == null && this.children.isEmpty();
    }

    /**
     * The tree at relativePath; empty when a key on the way is missing.
     */
    public ImmutableTree<T> subTree(Path relativePath)
    {
        if (relativePath.isEmpty())
        {
            return this;
        }
        ImmutableTree<T> child = this.children.get(relativePath.getFront());
        // The recursion depth equals the path length: for /a/b it looks up a here, then b in a's
        // subtree.
        return child == null ? ImmutableTree.<T>emptyInstance() : child.subTree(relativePath.popFront());
    }

    @Override
    public String toString()
    {
        return "ImmutableTree { value=" + this.value + ", children=" + this.children + " }";
    }
}
