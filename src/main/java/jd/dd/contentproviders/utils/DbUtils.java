package jd.dd.contentproviders.utils;

/**
 * SQL helpers of the IM data layer.
 */
public class DbUtils {
    /** Escapes LIKE wildcards with '/', for patterns used with {@code ESCAPE '/'}. */
    public static String sqliteEscape(String keyword) {
        if (keyword == null) {
            return null;
        }
        return keyword.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]")
                .replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(").replace(")", "/)");
    }
}
