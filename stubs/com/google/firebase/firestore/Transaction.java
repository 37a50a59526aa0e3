// Stand-in for Firebase Firestore: a transaction over the in-memory store; its writes are
// applied together after its function returns.
package com.google.firebase.firestore;

import java.util.Map;

public class Transaction {
    final WriteBatch writes = new WriteBatch();

    Transaction() {
    }

    public DocumentSnapshot get(DocumentReference ref) throws FirebaseFirestoreException {
        return ref.read();
    }

    public Transaction set(DocumentReference ref, Map<String, Object> data) {
        writes.set(ref, data);
        return this;
    }

    public Transaction set(DocumentReference ref, Map<String, Object> data, SetOptions options) {
        writes.set(ref, data, options);
        return this;
    }

    public interface Function<T> {
        T apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
