package jd.dd.waiter.util.jss;

/**
 * The download of a chat message's file from the object store, held by the message while it runs.
 */
public class JSSDownloadFileUtils {
}
