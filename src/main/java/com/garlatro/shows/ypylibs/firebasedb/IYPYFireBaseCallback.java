/*
 * Receives the result of a database read: the list of mapped children, or the error.
 */
package com.garlatro.shows.ypylibs.firebasedb;

import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;

public interface IYPYFireBaseCallback<T> {
    void onSuccess(ArrayList<T> list);

    void onError(DatabaseError databaseError);
}
