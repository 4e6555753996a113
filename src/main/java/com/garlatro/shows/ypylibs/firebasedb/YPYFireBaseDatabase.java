/*
 * One-shot read of a Firebase Realtime Database path. Each child is mapped to a model class, and
 * the list is returned through a callback.
 */
package com.garlatro.shows.ypylibs.firebasedb;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class YPYFireBaseDatabase {

    /**
     * Reads path once and hands each of its children, as a T, to the callback.
     */
    public static <T> void findListModels(String url, String path, Class<T> clazz, IYPYFireBaseCallback<T> callback) {
        // A single-value listener fires once and detaches, so later changes at path are not
        // reported.
        FirebaseDatabase.getInstance(url).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<T> list = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // Children come in snapshot order, and each is mapped onto clazz's fields by
                    // name. A path with no children gives an empty list through onSuccess.
                    list.add(child.getValue(clazz));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onError(databaseError);
            }
        });
    }
}
