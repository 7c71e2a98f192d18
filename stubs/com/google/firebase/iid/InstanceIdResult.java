// Stand-in for Firebase's InstanceIdResult: the instance's id and its push token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
