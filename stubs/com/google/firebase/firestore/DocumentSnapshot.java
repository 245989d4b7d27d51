// Stand-in for a Firestore DocumentSnapshot: a document id and a copy of its fields.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** get(field) */
    public Object b(String field) {
        return data.get(field);
    }
}
