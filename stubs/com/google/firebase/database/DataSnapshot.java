// Stand-in for Firebase's DataSnapshot: a copy of a node's value (HashMap, Long, Double, String, Boolean or null).
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // getValue
    public Object c() {
        return value;
    }
}
