/*
 * Declares an empty model contract that extends LifecycleDisposable, for use by message models.
 */
package com.jm.message.contract;

import com.meltatix.base.LifecycleDisposable;

public interface MessageContracts {

    interface MessageModelContract extends LifecycleDisposable{
    }
}
