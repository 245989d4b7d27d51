// Stand-in for a Firestore DocumentReference: writes to the in-memory store, holds sub-collections.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(db, collection + "/" + id + "/" + name);
    }

    /**
     * Writes at once and returns a completed task, unlike Firestore, which completes only when the
     * server accepts the write.
     */
    public Task<Void> set(Map<String, ?> data) {
        db.write(collection, id, data);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
