// Stand-in for Firebase Realtime Database: a read error (never raised here: no server).
package com.google.firebase.database;

public class DatabaseError {
}
