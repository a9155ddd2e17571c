// Stand-in for Firebase's FirebaseDatabase: one in-memory tree of HashMaps. Leaves are stored as Firebase
// stores them (Long, Double, String, Boolean); a null value deletes a node, empty nodes vanish, reads are copies.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private Object root;

    // getInstance
    public static FirebaseDatabase b() {
        return instance;
    }

    // getReference
    public DatabaseReference e(String path) {
        return new DatabaseReference(this, new ArrayList<>()).j(path);
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof HashMap)) return null;
            node = ((HashMap<?, ?>) node).get(key);
        }
        return copy(node);
    }

    synchronized void set(List<String> path, Object value) {
        root = put(root, path, 0, normalize(value));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        HashMap<String, Object> map = node instanceof HashMap ? (HashMap<String, Object>) node : new HashMap<>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                // Keys are not checked here; Firebase rejects keys containing . # $ [ or ].
                if (child != null) map.put(entry.getKey().toString(), child);
            }
            return map.isEmpty() ? null : map;
        }
        // Lists and plain Java objects fail here; Firebase stores lists under index keys and
        // objects by their bean properties.
        throw new IllegalArgumentException("Cannot store " + value.getClass().getName());
    }

    private static Object copy(Object node) {
        if (!(node instanceof HashMap)) return node;
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((HashMap<?, ?>) node).entrySet())
            map.put(entry.getKey().toString(), copy(entry.getValue()));
        return map;
    }
}
