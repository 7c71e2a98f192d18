package jd.dd.statistics.base;

/**
 * Switches of the time-tracking statistics.
 */
public class STBuildConfig {
    /** Whether tracker entries are also written to the log as they come in. */
    public static boolean DEBUG_LOG = false;
    public static boolean DEBUG = false;
}
