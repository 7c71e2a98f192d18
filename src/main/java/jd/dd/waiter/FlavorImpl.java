package jd.dd.waiter;

import jd.dd.config.ConfigCenter;
import jd.dd.config.EnvConfig;
import jd.dd.waiter.flavors.FlavorAdapter;

/**
 * The flavor of this build: the shared defaults, in the environment the settings describe.
 */
public class FlavorImpl extends FlavorAdapter {
    @Override
    public EnvConfig createEnv() {
        return ConfigCenter.mEnvConfig;
    }
}
