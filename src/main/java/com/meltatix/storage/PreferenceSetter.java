/*
 * Contract for writing one boolean under a key in a named preference file.
 */
package com.meltatix.storage;

public interface PreferenceSetter {

    void putBoolean(String fileName, String key, boolean value);

}
