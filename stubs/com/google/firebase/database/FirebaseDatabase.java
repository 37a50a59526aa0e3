// Stand-in for Firebase Realtime Database: an in-memory tree shared by the process (no server here).
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Map<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** For tests only: empties the tree. */
    public static void clearForTests() {
        root.clear();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
