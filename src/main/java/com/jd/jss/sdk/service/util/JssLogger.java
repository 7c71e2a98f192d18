/*
 * Static logger that writes messages to Android's log and, once configured, appends formatted
 * entries to a daily file. The enabled flag gates every output, configure turns file output on,
 * and logLevel filters which calls reach the file. File writes share one lock, so entries from
 * different threads do not interleave.
 */
package com.jd.jss.sdk.service.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class JssLogger {

	public static boolean warningEnabled = true;

	public static boolean debugEnabled = true;

	public static boolean infoEnabled = true;

	public static boolean traceEnabled = true;

	public static boolean fineEnabled = true;

	public static boolean severeEnabled = true;
	
	/**
	 * Master switch, off by default; while it is false, no log method writes to the file or to
	 * logcat.
	 */
	public static boolean enabled = false;
	
	public static String logPrefix = "";
	
	private static boolean fileLogging = false;
	
	private static String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	/**
	 * Compared with Android priorities: debug entries reach the file only at VERBOSE, and error
	 * entries at WARN or lower, so setting ERROR keeps errors out of the file but still in logcat.
	 */
	public static int logLevel = Log.VERBOSE;
	
	private static Lock lock = new ReentrantLock();

	public static void configure(boolean isFileLogger, String path, boolean cleanLogDirectory) {
		fileLogging =isFileLogger;
		// Files go under path + "/log_jss/". Cleaning starts an rm -rf process on that directory,
		// and exec returns without waiting for it to finish.
		logDirectory = path + "/log_jss/";
		if (cleanLogDirectory) {
			try {
				Runtime.getRuntime().exec(new String[] {"rm", "-rf", logDirectory});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static class AndroidLogger {

		public static void debug(String TAG, String msg) {
			if (enabled) {
				Log.d(TAG, msg);
			}
		}

		public static void error(String TAG, String msg) {
			if (enabled) {
				Log.e(TAG, msg);
			}
		}
		
		public static void errorWithException(String TAG, String msg, Exception e) {
			if (enabled) {
				Log.e(TAG, e.toString() + ":  [" + msg + "]");
				StackTraceElement[] trace = e.getStackTrace();
				for (StackTraceElement traceElement: trace) {
					Log.e(TAG, "        at\t " + traceElement.toString());
				}
			}
		}
	}
	
	public static void logDebug(String TAG, String msg) {
		if (enabled) {
			if (fileLogging && logLevel <= Log.VERBOSE) {
				writeLogLine(buildLogEntry("D", TAG, msg));
			}
			AndroidLogger.debug(TAG, msg);
		}
	}
	
	public static void logError(String TAG, String msg) {
		if (enabled) {
			if (fileLogging && logLevel <= Log.WARN) {
				writeLogLine(buildLogEntry("E", TAG, msg));
			}
			AndroidLogger.error(TAG, msg);
		}
	}
	
	public static void logError(String TAG, String msg, Throwable t) {
		if (enabled) {
			if (fileLogging && logLevel <= Log.WARN) {
				writeLogLine(buildLogEntry("E", TAG, msg, t));
			}
			// The wrapper Exception is created here, so the frames sent to logcat are this
			// method's call path, while the file entry carries t's own frames.
			AndroidLogger.errorWithException(TAG, msg, new Exception(t));
		}
	}

	private static String buildLogEntry(String level, String TAG, String msg) {
		return buildLogEntry(level, TAG, msg, null);
	}
	
	/**
	 * Entries look like "MM-dd HH:mm:ss.SSS: D/TAG(threadId):msg"; with a throwable the line is t,
	 * a colon and msg, followed by its frames, and every entry ends with a newline.
	 */
	private static String buildLogEntry(String level, String TAG, String msg, Throwable t) {
		StringBuilder entry = new StringBuilder();
		entry.append(currentTimestamp());
		entry.append(level);
		entry.append('/');
		entry.append(TAG);
		entry.append("(");
		entry.append(Thread.currentThread().getId());
		entry.append("):");
		if (t != null) {
			entry.append(t);
			entry.append(":");
			entry.append(msg);
			entry.append("\n");
			entry.append(formatStackTrace(t));
		} else {
			entry.append(msg);
		}
		entry.append("\n");
		return entry.toString();
	}
	
	private static void writeLogLine(String logLine) {
		lock.lock();
		try {
			FileWriter wr = null;
			File dir = new File(logDirectory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File logFile = new File(dir, currentLogFileName());
			try {
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				wr = new FileWriter(logFile, true);
				// Adds a second newline after the one buildLogEntry ends with, so entries are
				// separated by a blank line.
				wr.append((logLine + "\n"));
				wr.flush();
			} catch (IOException e) {
				// I/O failures are printed and not rethrown to the logging caller.
				e.printStackTrace();
			} finally {
				if (wr != null) {
					try {
						wr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} finally {
			lock.unlock();
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private static String currentLogFileName() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
		// date in the name starts a new file each day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		return String.format("log-jss-sdk-%s.log", date);
	}
	
	@SuppressLint("SimpleDateFormat")
	private static String currentTimestamp() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS: ");
		Date date = new Date(System.currentTimeMillis());
		return dateFormat.format(date);
	}

	private static StringBuilder formatStackTrace(Throwable t) {
		StringBuilder strb = new StringBuilder();
		if (t != null) {
			StackTraceElement[] ste = t.getStackTrace();
			for (StackTraceElement element : ste) {
				// One line per frame, as Class.method(line), without file names.
				strb.append(element.getClassName()).append(".").append(element.getMethodName()).append("(").append(element.getLineNumber()).append(")").append("\n");
			}
		}
		return strb;
	}
	
}
