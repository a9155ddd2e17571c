/*
 * Checks StringNode encoding, ordering and context handling, and checks that ValueIndex sorts
 * entries when used as a Comparator. Nodes are built directly, with or without a context node, and
 * TreeContext.EMPTY sorts before them.
 */
package index;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TreeIndexTest {

    @Test
    public void stringNodeEncodesOrdersAndComparesSuffix() {
        StringNode a = new StringNode("a", TreeContext.EMPTY);
        assertEquals("string:a", a.encodeWithVersion(TreeContext.HashVersion.V1));
        assertEquals("string:hvfkN/qlp/zhXR3cuerq6jd2Z7g=", a.encodeWithVersion(TreeContext.HashVersion.V2));
        StringNode b = new StringNode("b", null);
        assertTrue(a.compareTo((TreeContext) b) < 0);
        assertTrue(TreeContext.EMPTY.compareTo(a) < 0 && a.compareTo(TreeContext.EMPTY) > 0);
        StringNode suffixed = a.withContext(b);
        // compareTo ignores the context while equals includes it; the last assert shows that a
        // null context and EMPTY count as the same.
        assertEquals(0, a.compareTo((TreeContext) suffixed));
        assertNotEquals(a, suffixed);
        assertEquals(suffixed, new StringNode("a", new StringNode("b", null)));
        assertEquals("suffix:string:b:string:a", suffixed.encodeWithVersion(TreeContext.HashVersion.V1));
        assertEquals(a, new StringNode("a", null));
    }

    @Test
    public void valueIndexOrdersByValueThenKey() {
        ValueIndex index = ValueIndex.getInstance();
        IndexEntry za = index.createEntry(PathKey.of("z"), new StringNode("a", null));
        IndexEntry ab = index.createEntry(PathKey.of("a"), new StringNode("b", null));
        IndexEntry ba = index.createEntry(PathKey.of("b"), new StringNode("a", null));
        List<IndexEntry> entries = new ArrayList<>(List.of(za, ab, index.createRootEntry(), ba));
        // The root entry sorts first, then the entries by value with ties broken by key: b/a, z/a,
        // then a/b, because value a comes before b.
        entries.sort(index);
        assertEquals(PathKey.root(), entries.get(0).getKey());
        assertEquals(List.of(ba, za, ab), entries.subList(1, 4));
    }
}
