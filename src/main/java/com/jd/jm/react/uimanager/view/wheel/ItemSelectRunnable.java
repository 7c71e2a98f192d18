/*
 * Passes the wheel's current item position to its selection listener. The listener is used without
 * a null check, so it must be set before this runs.
 */
package com.jd.jm.react.uimanager.view.wheel;

final class ItemSelectRunnable implements Runnable {
    
    final WheelView2 owner;
    
    ItemSelectRunnable(WheelView2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        OnItemSelectListener listener = this.owner.listener;
        int position = WheelView2.getCurrentItem(this.owner);
        this.owner.items.get(position);
        listener.onItemSelect(this.owner, position);
    }
}
