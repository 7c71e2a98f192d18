package jd.dd;

import jd.dd.dependency.ILogProvider;
import jd.dd.dependency.IUserAccountListener;

/**
 * Holds the host app's dependencies of the IM core (account listener, log provider).
 */
public class DDCoreToolkit {
    private static volatile CoreEngine sCoreEngine;

    public static CoreEngine getCoreEngine() {
        return sCoreEngine;
    }

    public static void setCoreEngine(CoreEngine engine) {
        sCoreEngine = engine;
    }

    /** The dependencies one host app gives the core. */
    public static class CoreEngine {
        private IUserAccountListener mUserAccountListener;
        private ILogProvider mLogProvider;

        public IUserAccountListener getUserAccountListener() {
            return mUserAccountListener;
        }

        public CoreEngine setUserAccountListener(IUserAccountListener listener) {
            mUserAccountListener = listener;
            return this;
        }

        public ILogProvider getLogProvider() {
            return mLogProvider;
        }

        public CoreEngine setLogProvider(ILogProvider provider) {
            mLogProvider = provider;
            return this;
        }
    }
}
