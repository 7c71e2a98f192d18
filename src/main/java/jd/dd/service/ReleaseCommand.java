package jd.dd.service;

import jd.dd.network.tcp.LonglinkConnection;
import jd.dd.waiter.util.LogUtils;

/**
 * Closes the long connection and lets the listener free what the core holds.
 */
public class ReleaseCommand extends Command {

    /** Told when the release is done. */
    public interface ReleaseListener {
        void finishRelease();
    }

    private ReleaseListener mReleaseListener;

    public ReleaseCommand() {
        super(PRIORITY_RELEASE);
    }

    public void setReleaseListener(ReleaseListener listener) {
        mReleaseListener = listener;
    }

    @Override
    public void run() {
        LogUtils.log("ReleaseCommand run()");
        WorkBenchCenter.getInstance().getConnectionPanel().release();
        LonglinkConnection.destroyInstance();
        if (mReleaseListener != null) {
            mReleaseListener.finishRelease();
        }
    }
}
