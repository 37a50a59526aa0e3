// Stand-in for Firebase Storage: files are copied to a local folder, java.io.tmpdir +
// "/firebase-storage" (no server here).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
