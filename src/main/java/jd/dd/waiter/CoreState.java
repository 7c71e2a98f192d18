package jd.dd.waiter;

import java.util.Map;

import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * The connection state of the IM core as one {@link State} value: online while any signed-in
 * waiter is online, else the state of a waiter that is on its way (auth waiting, connecting,
 * logging out), else offline.
 */
public class CoreState {

    private CoreState() {
    }

    public static int currentState() {
        int state = State.STATUS_OFFLINE;
        for (Map.Entry<String, Waiter> entry : WaiterManager.getInstance().getWaiters().entrySet()) {
            State waiterState = entry.getValue().getState();
            if (waiterState == null) {
                continue;
            }
            if (waiterState.isOnline()) {
                return State.STATUS_ONLINE;
            }
            if (waiterState.getState() != State.STATUS_OFFLINE && waiterState.getState() != State.STATUS_INVALID) {
                state = waiterState.getState();
            }
        }
        return state;
    }
}
