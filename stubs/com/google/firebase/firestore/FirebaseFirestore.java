// Stand-in for Cloud Firestore: one process-wide store in memory, collections keyed by path.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the settings and can be called at any time, whereas Firestore throws once the
     * instance is in use.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized void write(String collection, String id, Map<String, ?> data) {
        collections.computeIfAbsent(collection, k -> new LinkedHashMap<>()).put(id, new HashMap<>(data));
    }

    synchronized List<QueryDocumentSnapshot> read(String collection) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        Map<String, Map<String, Object>> stored = collections.get(collection);
        if (stored != null) {
            for (Map<String, Object> fields : stored.values()) {
                documents.add(new QueryDocumentSnapshot(new HashMap<>(fields)));
            }
        }
        return documents;
    }
}
