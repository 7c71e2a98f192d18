// Stand-in for the Huawei task library's OnFailureListener: given a task's exception when it fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
