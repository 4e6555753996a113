/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path backed by one
 * local JSON file.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

public class DatabaseReference {

    private final File file;

    DatabaseReference(File file) {
        this.file = file;
    }

    /**
     * Answers once, later, on the main thread: a missing file is a path with no children, a file
     * that can't be read or parsed cancels the read.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(file.exists() ? JsonParser.parseString(Files.readString(file.toPath())) : null);
            } catch (Exception e) {
                listener.onCancelled(DatabaseError.fromException(e));
                return;
            }
            listener.onDataChange(snapshot);
        });
    }
}
