// Stand-in for a Firestore CollectionReference: a query without filters that makes documents.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path, new ArrayList<>());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, path, id);
    }

    /** A new document with a generated id. */
    public DocumentReference document() {
        // Ids here are 32 hex digits; Firestore makes 20-character ones.
        return document(UUID.randomUUID().toString().replace("-", ""));
    }
}
