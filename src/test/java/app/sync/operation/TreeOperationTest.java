/*
 * Checks how sync operations narrow themselves to one child key through operationForChild, so that
 * an operation can be pushed down a tree one key at a time. Each kind of operation is built at the
 * root or on a path and then asked for a child. While the path is non-empty, a matching key is
 * popped. Once the path is empty, the operation's own data is narrowed to that child. Keys off the
 * path are handled differently by each kind: a merge gives null, an ack fails an assertion, and a
 * listen-complete still gives an operation at the empty path.
 */
package app.sync.operation;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.junit.Test;

import app.sync.params.QueryParams;
import app.sync.path.CompoundWrite;
import app.sync.path.Path;
import app.sync.tree.ImmutableTree;

import index.PathKey;
import index.StringNode;
import index.TreeContext;

public class TreeOperationTest
{
    /**
     * C is never a top-level key in the trees built below, so asking for it at the root probes the
     * case where a child has no data.
     */
    private static final PathKey A = PathKey.of("a"), B = PathKey.of("b"), C = PathKey.of("c");
    /**
     * Tests compare LEAF with assertSame, so identity, not equality, shows that a snapshot was
     * passed through untouched.
     */
    private static final TreeContext LEAF = new StringNode("n", TreeContext.EMPTY);

    /**
     * Map.of makes each child map immutable and rejects null keys and values, so an empty map
     * stands for a node without children.
     */
    private static <T> ImmutableTree<T> tree(T value, Map<PathKey, ImmutableTree<T>> children)
    {
        return new ImmutableTree<>(value, children);
    }

    @Test
    public void overwriteWalksPathThenGivesChildItsPart()
    {
        // Each matching child call pops one key, so /a/b becomes /b and then the empty path.
        Operation op = new OverwriteOperation(OperationSource.SERVER, new Path(A, B), LEAF);
        op = op.operationForChild(A);
        assertEquals("/b", op.getPath().toString());
        op = op.operationForChild(B);
        assertTrue(op.getPath().isEmpty());
        assertSame(LEAF, ((OverwriteOperation) op).getSnapshot());
        // Past the end of the path, the child overwrites LEAF's child C, which the test expects to
        // be TreeContext.EMPTY.
        OverwriteOperation child = (OverwriteOperation) op.operationForChild(C);
        assertTrue(child.getPath().isEmpty());
        assertSame(TreeContext.EMPTY, child.getSnapshot());
    }

    @Test
    public void mergeGivesNothingOverwriteOrDeeperMerge()
    {
        // The writes hold LEAF at /a and at /b/c, with no value at the root or at /b. So A leads
        // to a plain value, B to a subtree, and C to nothing.
        CompoundWrite writes = new CompoundWrite(tree(null, Map.of(A, tree(LEAF, Map.of()), B, tree(null, Map.of(C, tree(LEAF, Map.of()))))));
        Operation merge = new MergeOperation(OperationSource.USER, Path.getEmptyPath(), writes);
        // With no write under C, the merge yields null rather than an empty operation.
        assertNull(merge.operationForChild(C));
        // A write that is a bare value with no children becomes an overwrite of that value.
        assertSame(LEAF, ((OverwriteOperation) merge.operationForChild(A)).getSnapshot());
        // B holds only deeper writes, so it stays a merge rooted at B's subtree and can be
        // narrowed again to C.
        MergeOperation deeper = (MergeOperation) merge.operationForChild(B);
        assertTrue(deeper.getPath().isEmpty());
        assertSame(LEAF, ((OverwriteOperation) deeper.operationForChild(C)).getSnapshot());
        // On path /a, a key off the path gives null, while A pops the key and keeps the very same
        // writes at the empty path.
        Operation onPath = new MergeOperation(OperationSource.USER, new Path(A), writes);
        assertNull(onPath.operationForChild(B));
        MergeOperation popped = (MergeOperation) onPath.operationForChild(A);
        assertTrue(popped.getPath().isEmpty());
        assertSame(writes, popped.getChildren());
        // A write above the child shadows it: the child gets that write's own child.
        CompoundWrite whole = new CompoundWrite(tree(LEAF, Map.of()));
        Operation shadowed = new MergeOperation(OperationSource.SERVER, Path.getEmptyPath(), whole).operationForChild(A);
        // EMPTY rather than null shows that a shadowed child still becomes an overwrite, even
        // where the shadowing write holds nothing.
        assertSame(TreeContext.EMPTY, ((OverwriteOperation) shadowed).getSnapshot());
        // A path with no write under it, such as /b/a, gives an empty CompoundWrite rather than
        // null.
        assertTrue(writes.childCompoundWrite(new Path(B, A)).isEmpty());
    }

    @Test
    public void ackNarrowsAffectedTreeAndChecksPath()
    {
        // Only /a is marked true; the root value is null.
        ImmutableTree<Boolean> affected = tree(null, Map.of(A, tree(true, Map.of())));
        Operation ack = new AckUserWriteOperation(Path.getEmptyPath(), affected, false);
        // Narrowing to A moves its true value to the root of the child's affected tree.
        AckUserWriteOperation a = (AckUserWriteOperation) ack.operationForChild(A);
        assertEquals(Boolean.TRUE, a.getAffectedTree().getValue());
        // Once the root of the affected tree carries a value, any child call returns this same
        // operation object.
        assertSame(a, a.operationForChild(B));
        // From the root, B is not in the affected tree, so the child gets an empty one.
        assertTrue(((AckUserWriteOperation) ack.operationForChild(B)).getAffectedTree().isEmpty());
        // With a non-empty path, a matching key pops it and any other key fails an assertion.
        Operation onPath = new AckUserWriteOperation(new Path(A), affected, true);
        assertTrue(onPath.operationForChild(A).getPath().isEmpty());
        assertThrows(AssertionError.class, () -> onPath.operationForChild(B));
        // A tree marked both at the root and under /a fails an assertion on a child call, so
        // callers must not build such a tree.
        Operation overlapping = new AckUserWriteOperation(Path.getEmptyPath(), tree(true, Map.of(A, tree(true, Map.of()))), false);
        assertThrows(AssertionError.class, () -> overlapping.operationForChild(A));
    }

    @Test
    public void listenCompleteAndTagsNeedServerSource() throws Exception
    {
        // A listen-complete with a USER source fails an assertion as soon as it is constructed.
        assertThrows(AssertionError.class, () -> new ListenCompleteOperation(OperationSource.USER, Path.getEmptyPath()));
        Operation listen = new ListenCompleteOperation(OperationSource.SERVER, new Path(A));
        // Unlike the ack, a key off the path still gives an operation, at the empty path.
        assertTrue(listen.operationForChild(B).getPath().isEmpty());
        // Reflection takes the first constant of the nested OperationSource$SourceType enum and
        // calls the first public constructor with it, null and true. The constructor's
        // AssertionError comes back wrapped in InvocationTargetException, so the test checks the
        // cause.
        Object user = Class.forName("app.sync.operation.OperationSource$SourceType").getEnumConstants()[0];
        InvocationTargetException e = assertThrows(InvocationTargetException.class,
                () -> OperationSource.class.getConstructors()[0].newInstance(user, null, true));
        assertTrue(e.getCause() instanceof AssertionError);
        QueryParams q = new QueryParams();
        // forServerQuery gives a tagged Server source carrying q, and toString lists source,
        // queryParams and tagged in that order.
        assertEquals("OperationSource{source=Server, queryParams=" + q + ", tagged=true}", OperationSource.forServerQuery(q).toString());
    }
}
