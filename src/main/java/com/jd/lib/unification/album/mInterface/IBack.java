package com.jd.lib.unification.album.mInterface;

/**
 * A page that closes through its own back handling.
 */
public interface IBack {

    /**
     * @param arg where the back came from: "1" the title bar button, "4" the system back key
     */
    void onCooActivityBack(String arg);
}
