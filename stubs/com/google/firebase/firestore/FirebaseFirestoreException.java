// Stand-in for Firebase Firestore: the error a transaction function may throw.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
