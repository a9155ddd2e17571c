// Stand-in for Firebase's DatabaseReference: a path in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import a3.h_2;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    // child
    public DatabaseReference j(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/"))
            if (!key.isEmpty()) childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    // setValue
    public void o(Object value) {
        database.set(path, value);
    }

    // updateChildren: sets each given child, the others stay
    public void q(Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet())
            j(entry.getKey()).o(entry.getValue());
    }

    // the query that reads this same node
    public DatabaseReference e() {
        return this;
    }

    // addListenerForSingleValueEvent
    public void b(h_2 listener) {
        // Called at once; Firebase calls it later, on the main thread.
        listener.b(new DataSnapshot(database.get(path)));
    }

    public void runTransaction(Transaction.Handler handler) {
        MutableData data = new MutableData(database.get(path));
        // Runs the handler once, at once; the real client may rerun it against fresher data.
        Transaction.Result result = handler.doTransaction(data);
        if (result.committed)
            database.set(path, result.data.value);
        handler.onComplete(null, result.committed, new DataSnapshot(database.get(path)));
    }

    // hook: a copy of the value at this path, null when absent
    public Object value() {
        return database.get(path);
    }
}
