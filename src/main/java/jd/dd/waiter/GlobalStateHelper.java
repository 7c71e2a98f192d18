package jd.dd.waiter;

import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * The IM library's current states as the host app asks for them: a waiter's login state and the
 * long connection's state.
 */
public class GlobalStateHelper {

    /** The waiter's State code, STATUS_OFFLINE when the pin is not logged in. */
    public static int getWaiterState(String pin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (waiter == null || waiter.getState() == null) {
            return State.STATUS_OFFLINE;
        }
        return waiter.getState().getState();
    }

    /** The long connection's state code: 1 connecting, 2 connected, 4 disconnected. */
    public static int getTcpConnectStae() {
        ConnectionPanel panel = WorkBenchCenter.getInstance().getConnectionPanel();
        if (panel == null) {
            return 4;
        }
        return panel.getConnection().getTcpState();
    }
}
