// Stand-in for Firestore settings: the in-memory store has nothing to configure.
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {
    public static class Builder {
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
