/*
 * Routes log calls either to files written by the Mars xlog library or to the Android console,
 * with the choice made per level by static flags. init reads an xlog public key from the
 * log_config asset. A Builder then turns its two level lists into those flags and opens the xlog
 * appender with the key, the cache and log directories, the prefix and a retention period. Each
 * v/d/i/w/e call captures a caller stack frame for the method name and line. It checks the
 * file-write flags first and falls back to the console flags only when no write flag matches, so a
 * message goes to at most one place. The flags are static, so every instance shares them.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mars.xlog.Xlog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jd.dd.DDApp;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.FileUtils;

public class Logger implements LogUtils.LoggerInterface {
    public static final int LEVEL_ALL = 0;
    /**
     * LEVEL_VERBOSE shares the value 0 with LEVEL_ALL, so a level list holding LEVEL_ALL sets the
     * verbose flags, and those flags open every log method.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final String LOG_CLASS_NAME = Logger.class.getName();
    /**
     * Fixed depth into Thread.getStackTrace(). The frame it picks depends on how many calls sit
     * between the code that logs and generateStack, so adding or removing a wrapper layer changes
     * which method and line get reported.
     */
    private static final int STACK_TRACE_INDEX_XLOG = 5;
    private static final int STACK_TRACE_INDEX_LOG = 5;
    private static final String DIR_IN_SDCARD = "/DDlog/xlog";
    private static final String CACHED_DIR_IN_APP = "/DDlog/xlog";
    private static final String CONFIG_FILE_NAME = "log_config";
    private static final String CONFIG_PUB_KEY = "XLOG_PUB_KEY";
    private static final String PREFIX_LOG = "DD";
    private static final String SUFFIX = ".java";
    public static int level = LEVEL_ALL;
    /**
     * Build sets the write flags to true from the file level list, and nothing shown ever resets
     * them, so each build can only add levels. allowVwrite alone sends calls from every log method
     * to xlog.
     */
    public static boolean allowVwrite = false;
    public static boolean allowDwrite = false;
    public static boolean allowIwrite = false;
    public static boolean allowWwrite = false;
    public static boolean allowEwrite = false;
    public static boolean allowFwrite = false;
    /**
     * Console counterparts of the write flags, with the same only-set-true rule. They are
     * consulted only when the matching write flag is false, and allowV alone opens console output
     * for every log method.
     */
    public static boolean allowV = false;
    public static boolean allowD = false;
    public static boolean allowI = false;
    public static boolean allowW = false;
    public static boolean allowE = false;
    public static boolean allowF = false;
    /**
     * Passed to appenderOpen as the number of days xlog keeps its log files.
     */
    public static final int EXPIRE_DAYS = 4;
    private static String TAG_DEFAULT = "Log ";
    private static final String PARAM = "Param";
    private static final String NULL = "null";
    private static final String NULL_TIPS = "Log with null object";
    /**
     * Static, so the value init sets is the one a later Builder.build hands to appenderOpen.
     */
    private static String PUB_KEY;
    private IStorage mStorage;
    private boolean mDebug;
    private String mName;
    private boolean mWriteToFile;
    private List<Integer> mLogLevels;
    private String mLogPrefix;
    private List<Integer> mLogLevelsForFile;
    private String mCachePath;
    public String mLogDir;
    /**
     * Only writeNow uses this instance; the write methods call Xlog's static logWrite2 instead.
     */
    Xlog xlog = new Xlog();
    Context mContext;

    /**
     * These setters only replace the stored lists and do not re-run setLevel, so the static allow
     * flags that actually gate output stay as build left them.
     */
    public void setmLogLevelsForFile(List<Integer> mLogLevelsForFile) {
        this.mLogLevelsForFile = mLogLevelsForFile;
    }

    public void setmLogLevels(List<Integer> mLogLevels) {
        this.mLogLevels = mLogLevels;
    }

    private Logger(@NonNull Builder builder) {
        mContext = builder.mContext;
        mName = builder.mName;
        mDebug = builder.mDebug;
        mWriteToFile = builder.mWriteToFile;
        mLogDir = builder.mLogDir;
        mLogPrefix = builder.mLogPrefix;
        mLogLevelsForFile = builder.logLevelsForFile;
        mLogLevels = builder.mLogLevels;
        mStorage = builder.mStorage;
        mCachePath = builder.mCachePath;
    }

    /**
     * Returns null when the key is missing or empty, which includes the case where the asset could
     * not be read, so callers must handle a null logger. Both level lists are [LEVEL_ALL], so
     * allowV and allowVwrite become true and every call from every method goes to xlog files.
     */
    public static Logger init() {
        PUB_KEY = getProperties(DDApp.getApplication()).getProperty(CONFIG_PUB_KEY);
        if (TextUtils.isEmpty(PUB_KEY)) {
            return null;
        }
        // Log files go under the SD card directory plus /DDlog/xlog. The cache directory is the
        // app's private files directory plus the same suffix, and it is passed to xlog as its
        // cache path.
        String filePath = FileUtils.getSDCardFileDir().getAbsolutePath() + DIR_IN_SDCARD;
        String cachePath = DDApp.getApplication().getFilesDir() + CACHED_DIR_IN_APP;
        ArrayList<Integer> libLevel = new ArrayList<>();
        libLevel.add(LEVEL_ALL);
        Builder builder = Builder.newBuilder(DDApp.getApplication(), PREFIX_LOG)
                .setDebug(true)
                .setLogDir(filePath)                            //设置log路径
                .setCachePath(cachePath)
                .setLogLevels(libLevel)
                .setLogLevelsForFile(libLevel);
        Logger logger = builder.build();
        return logger;
    }


    /**
     * Catches any failure, such as a missing asset or a read error, prints it and returns whatever
     * was loaded. On failure the result is often an empty Properties, and init then returns null.
     */
    public static Properties getProperties(Context context) {
        Properties properties = new Properties();
        try {
            AssetManager assets = context.getAssets();
            try (InputStream open = assets.open(CONFIG_FILE_NAME)) {
                properties.load(open);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }


    /**
     * appenderFlush(true) asks xlog to flush its buffered asynchronous output synchronously before
     * returning.
     */
    @Override
    public void writeNow() {
        if (xlog != null) {
            xlog.appenderFlush(true);
        }
    }

    /**
     * Tags the entry with the caller's simple class name instead of a tag. It uses the same
     * file-first, console-second choice as i, driven by the verbose or info flags.
     */
    @Override
    public void log(String msg) {
        StackTraceElement elements = generateStack();
        // 方法名
        String methodName = getMethodName(elements);
        // 行号
        int lineNumber = getLineNumber(elements);
        // 文件名
        String className = elements.getClassName();
        // For example "jd.dd.ui.ChatActivity" splits into four parts and becomes
        // "ChatActivity.java"; a nested class keeps its "$" part, as in "Outer$Inner.java".
        String[] classNames = className.split("\\.");
        if (classNames.length > 0) {
            className = classNames[classNames.length - 1] + SUFFIX;
        }
        // The file branch wins when both kinds of flag are set, and it also prints mLogDir to the
        // console on every call.
        if (allowVwrite || allowIwrite) {
            android.util.Log.i("mLogDir", mLogDir);
            Xlog.logWrite2(Xlog.LEVEL_INFO, className, mLogDir, methodName, lineNumber,
                    android.os.Process.myPid(), android.os.Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), msg);
        } else if (allowV || allowI) {
            String[] param = wrapperContent(
                    className,
                    msg);
            String tag = param[0];
            String msgCont = param[1];
            String headString = param[2];
            // 打印日志
            android.util.Log.i(tag, headString + msgCont);
        }
    }

    /**
     * Writes to xlog at info level when allowVwrite or allowIwrite is set. Otherwise it prints
     * through Log.i when allowV or allowI is set, with the tag prefixed by "Log " and the message
     * preceded by a "(Class.java:line)" header.
     */
    @Override
    public void i(String tag, String msg) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);
        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowIwrite) {
            Xlog.logWrite2(Xlog.LEVEL_INFO, tag, mLogDir, methodName, lineNumber,
                    android.os.Process.myPid(), android.os.Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), msg);
        } else if (allowV || allowI) {
            String[] param = wrapperContent(
                    tag,
                    msg);
            String tags = param[0];
            String msgCont = param[1];
            String headString = param[2];
            // 打印日志
            android.util.Log.i(tags, headString + msgCont);
        }
    }

    /**
     * Delegating to i(tag, msg) adds one call frame before generateStack, which shifts the frame
     * that the fixed stack index selects compared with calling i(tag, msg) directly. The same
     * holds for v(msg), d(msg), e(msg) and w(msg).
     */
    @Override
    public void i(String msg) {
        i(this.mLogPrefix, msg);
    }

    /**
     * Only the verbose flags open this method, so a list holding just LEVEL_INFO does not let v
     * calls through.
     */
    @Override
    public void v(String tag, String msg) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);
        int lineNumber = getLineNumber(element);
        if (allowVwrite) {
            Xlog.logWrite2(Xlog.LEVEL_INFO, tag, mLogDir, methodName, lineNumber,
                    android.os.Process.myPid(), android.os.Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), msg);
        } else if (allowV) {
            String[] param = wrapperContent(
                    tag,
                    msg);
            String tags = param[0];
            String msgCont = param[1];
            String headString = param[2];
            // 打印日志
            android.util.Log.v(tags, headString + msgCont);
        }
    }

    @Override
    public void v(String msg) {
        v(this.mLogPrefix, msg);
    }

    @Override
    public String getSDFileDir() {
        return mLogDir;
    }

    @Override
    public String getAPPFileDir() {
        return this.mCachePath;
    }

    @Override
    public void d(String tag, String msg) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);
        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowDwrite) {
            Xlog.logWrite2(Xlog.LEVEL_INFO, tag, mLogDir, methodName, lineNumber,
                    android.os.Process.myPid(), android.os.Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), msg);
        } else if (allowV || allowD) {
            String[] param = wrapperContent(
                    tag,
                    msg);
            String tags = param[0];
            String msgCont = param[1];
            String headString = param[2];
            // 打印日志
            android.util.Log.d(tags, headString + msgCont);
        }
    }

    @Override
    public void d(String msg) {
        d(this.mLogPrefix, msg);
    }

    /**
     * Writes to xlog at error level. In the same way, w writes at warning level and i writes at
     * info level.
     */
    @Override
    public void e(String tag, String msg) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);
        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowEwrite) {
            Xlog.logWrite2(Xlog.LEVEL_ERROR, tag, mLogDir, methodName, lineNumber,
                    android.os.Process.myPid(), android.os.Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), msg);
        } else if (allowV || allowE) {
            String[] param = wrapperContent(
                    tag,
                    msg);
            String tags = param[0];
            String msgCont = param[1];
            String headString = param[2];
            // 打印日志
            android.util.Log.e(tags, headString + msgCont);
        }
    }

    @Override
    public void e(String msg) {
        e(this.mLogPrefix, msg);
    }

    @Override
    public void w(String tag, String msg) {
        StackTraceElement element = generateStack();
        String methodName = getMethodName(element);
        int lineNumber = getLineNumber(element);
        if (allowVwrite || allowWwrite) {
            Xlog.logWrite2(Xlog.LEVEL_WARNING, tag, mLogDir, methodName, lineNumber,
                    android.os.Process.myPid(), android.os.Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), msg);
        } else if (allowV || allowW) {
            String[] param = wrapperContent(
                    tag,
                    msg);
            String tags = param[0];
            String msgCont = param[1];
            String headString = param[2];
            // 打印日志
            android.util.Log.w(tags, headString + msgCont);
        }
    }

    @Override
    public void w(String msg) {
        w(this.mLogPrefix, msg);
    }

    /**
     * StackTraceElement reports a negative number when the line is unknown, for example -2 for a
     * native method, and this clamps it to 0.
     */
    private static int getLineNumber(StackTraceElement element) {
        int lineNumber = element.getLineNumber(); // 行号
        return lineNumber < 0 ? 0 : lineNumber;
    }

    private static String getMethodName(StackTraceElement element) {
        String methodName = element.getMethodName();
        return methodName;
    }

    /**
     * Called directly from each log method, at the same call depth as the getStackTrace call
     * inside wrapperContent, so both read the same caller frame.
     */
    private static StackTraceElement generateStack() {
        return Thread.currentThread().getStackTrace()[STACK_TRACE_INDEX_XLOG];
    }


    /**
     * Configs of Builder.
     */
    public static class Builder {
        /**
         * Builder.build copies every field here into the Logger, but the output paths read only
         * the level lists, the directories, the prefix and the cache path.
         */
        final private Context mContext;
        private boolean mDebug;
        private String mName;
        private IStorage mStorage;
        private boolean mWriteToFile;
        private List<Integer> mLogLevels;
        private String mLogDir;
        private String mLogPrefix;
        private List<Integer> logLevelsForFile;
        private String mCachePath;

        /**
         * Defaults: the directory is "DDlog", the prefix is "DD" and both level lists are
         * [LEVEL_ALL]. The cache path stays null unless setCachePath is called, and that null is
         * what appenderOpen would then receive.
         */
        private Builder(Context context, String name) {
            mContext = context;
            mName = name;
            mDebug = true;
            mWriteToFile = false;
            mLogDir = "DDlog";
            mLogPrefix = PREFIX_LOG;
            logLevelsForFile = new ArrayList<>();
            logLevelsForFile.add(LEVEL_ALL);

            mLogLevels = new ArrayList<>();
            mLogLevels.add(LEVEL_ALL);
        }

        /**
         * Keeps the application context rather than the one passed in, so the builder does not
         * hold onto an Activity.
         */
        public static Builder newBuilder(@NonNull Context context, @NonNull String name) {
            return new Builder(context.getApplicationContext(), name);
        }

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder setLogDir(@NonNull String path) {
            this.mLogDir = path;
            return this;
        }

        public Builder setCachePath(@NonNull String mCachePath) {
            this.mCachePath = mCachePath;
            return this;
        }

        public Builder setLogPrefix(String prefix) {
            this.mLogPrefix = prefix;
            return this;
        }

        public Builder setWriteToFile(boolean writeToFile) {
            mWriteToFile = writeToFile;
            return this;
        }

        public Builder setLogLevelsForFile(@NonNull List<Integer> levels) {
            logLevelsForFile = levels;
            return this;
        }

        public Builder setLogLevels(@NonNull List<Integer> levels) {
            this.mLogLevels = levels;
            return this;
        }

        public Builder setStorage(IStorage storage) {
            mStorage = storage;
            return this;
        }

        /**
         * setLevel has to run before the appender opens because it sets the static flags the log
         * methods read. Console echo from xlog is turned off, and files are appended
         * asynchronously at info level and above, with the prefix as the file name prefix,
         * EXPIRE_DAYS retention and the key init loaded.
         */
        public Logger build() {
            final Builder builder = this;
            setLevel(builder.mLogLevels, builder.logLevelsForFile);
            final Logger logger = new Logger(this);
            Xlog.setConsoleLogOpen(false);
            Xlog.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, builder.mCachePath, builder.mLogDir, builder.mLogPrefix, EXPIRE_DAYS, PUB_KEY);
            return logger;
        }

        /**
         * A null or empty list is skipped without clearing any flags. Each value in a list is
         * switched on one at a time, and values outside 0 to 5 are ignored.
         */
        private void setLevel(List<Integer> levels, List<Integer> logLevelsForFile) {
            if (!CollectionUtils.isListEmpty(levels)) {
                for (Integer level : levels) {
                    setLogLevelInner(level);
                }
            }
            if (!CollectionUtils.isListEmpty(logLevelsForFile)) {
                for (Integer level : logLevelsForFile) {
                    setWriteLevelInner(level);
                }
            }
        }

        /**
         * For example, a list [1, 3] sets allowD and allowW, and the other console flags keep
         * their earlier values.
         */
        private void setLogLevelInner(int level) {
            switch (level) {
                case LEVEL_VERBOSE: {
                    allowV = true;
                }
                break;
                case LEVEL_DEBUG: {
                    allowD = true;
                }
                break;
                case LEVEL_INFO: {
                    allowI = true;
                }
                break;
                case LEVEL_WARNING: {
                    allowW = true;
                }
                break;
                case LEVEL_ERROR: {
                    allowE = true;
                }
                break;
                case LEVEL_FATAL: {
                    allowF = true;
                }
                break;
                default:
                    break;
            }
        }

        private void setWriteLevelInner(int level) {
            switch (level) {
                case LEVEL_VERBOSE: {
                    allowVwrite = true;
                }
                break;
                case LEVEL_DEBUG: {
                    allowDwrite = true;
                }
                break;
                case LEVEL_INFO: {
                    allowIwrite = true;
                }
                break;
                case LEVEL_WARNING: {
                    allowWwrite = true;
                }
                break;
                case LEVEL_ERROR: {
                    allowEwrite = true;
                }
                break;
                case LEVEL_FATAL: {
                    allowFwrite = true;
                }
                break;
                default:
                    break;
            }
        }
    }

    private static String[] wrapperContent(String tag, Object... objects) {
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[STACK_TRACE_INDEX_LOG];
        int lineNumber = getLineNumber(targetStackTraceElement);
        String className = targetStackTraceElement.getClassName();
        String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            className = classNameInfo[classNameInfo.length - 1] + SUFFIX;
        }
        String methodName = getMethodName(targetStackTraceElement);
        String methodNameShort = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        if (tag == null) {
            tag = className;
        }
        // The shown callers pass one String, so objects is a one-element array and is never null
        // here; a null message becomes "null" in getObjectsString.
        String msg = (objects == null) ? NULL_TIPS : getObjectsString(objects);
        String headString = "[ (" + className + ":" + lineNumber + ")# ] ";
        // An empty tag gives just "Log ", and any other tag is appended after that prefix.
        String tagStr = TextUtils.isEmpty(tag) ? TAG_DEFAULT : TAG_DEFAULT + tag;
        return new String[]{tagStr, msg, headString};
    }

    /**
     * With one object it returns the object's toString or "null". With several it lists them one
     * per line: ("a", null) gives "\nParam[0] = a\nParam[1] = null\n".
     */
    private static String getObjectsString(Object... objects) {
        if (objects.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    stringBuilder.append(PARAM).append("[").append(i).append("]").append(" = ").append(NULL).append("\n");
                } else {
                    stringBuilder.append(PARAM).append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");
                }
            }
            return stringBuilder.toString();
        } else {
            Object object = objects[0];
            return object == null ? NULL : object.toString();
        }
    }
}
