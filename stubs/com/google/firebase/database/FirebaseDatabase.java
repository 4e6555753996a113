/*
 * Stand-in for the Firebase Realtime Database client, which is not served here. It never calls the
 * database's URL: each path is read from <path>.json in the folder that the system property
 * firebase.data.dir names (default stubs/firebase-data).
 */
package com.google.firebase.database;

import java.io.File;

public class FirebaseDatabase {

    private final File dataDir = new File(System.getProperty("firebase.data.dir", "stubs/firebase-data"));

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(new File(dataDir, path + ".json"));
    }
}
