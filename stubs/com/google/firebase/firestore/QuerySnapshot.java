// Stand-in for Firebase Firestore: the documents a query read from the in-memory store.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates DocumentSnapshot, where Firestore's QuerySnapshot iterates QueryDocumentSnapshot.
 */
public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
