// Stand-in for the Google task library (play-services-tasks)'s OnCompleteListener: told when a task ends, either way.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
