// Stand-in for Google Play services: a task that has already succeeded with its result.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    /** It never fails. */
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return this;
    }
}
