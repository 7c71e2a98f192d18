// Stand-in for the Huawei task library's OnCompleteListener: told when a task ends, either way.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
