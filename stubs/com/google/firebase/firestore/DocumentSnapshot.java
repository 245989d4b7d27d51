// Stand-in for a Firestore DocumentSnapshot: a copy of a document's fields.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public Object get(String field) {
        // Dotted names are plain keys here, not nested paths as in Firestore.
        return data.get(field);
    }
}
