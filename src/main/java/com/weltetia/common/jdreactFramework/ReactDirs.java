/*
 * Opens the private directories reactpreload, reactnative and flutter once, when the class is
 * loaded.
 */
package com.weltetia.common.jdreactFramework;

import java.io.File;

public class ReactDirs {
    public static final Boolean ENABLED = true;
    /**
     * ReactEnv must hold a context before first access; mode 0 is MODE_PRIVATE.
     */
    public static final File preloadDir = ReactEnv.getInstance().getContext().getDir("reactpreload", 0);
    public static final File reactDir = ReactEnv.getInstance().getContext().getDir("reactnative", 0);
    public static final File flutterDir = ReactEnv.getInstance().getContext().getDir("flutter", 0);
}
