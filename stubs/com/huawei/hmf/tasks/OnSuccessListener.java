// Stand-in for the Huawei task library's OnSuccessListener: given a task's result when it succeeds.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
