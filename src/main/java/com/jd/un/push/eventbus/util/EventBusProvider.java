/*
 * Supplies the event bus: the assigned instance when set, otherwise EventBus2's default bus.
 */
package com.jd.un.push.eventbus.util;

import com.jd.un.push.eventbus.EventBus2;

public class EventBusProvider {

    EventBus2 eventBus;

    EventBus2 getEventBus() {
        return this.eventBus != null ? this.eventBus : EventBus2.getDefault();
    }
}
