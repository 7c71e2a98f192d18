// Stand-in for the Google task library (play-services-tasks)'s OnFailureListener: given a task's exception when it fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
