package jd.dd.waiter;

import java.util.Map;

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

    /** The big emoji tabs are asked of the tab service with this command (the pin goes with every call). */
    @Override
    public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> maps, String juri) {
        maps.put("cmd", "getBigSmileTabs");
        return maps;
    }
}
