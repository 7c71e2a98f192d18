// Stand-in for the Google task library (play-services-tasks)'s OnSuccessListener: given a task's result when it succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
