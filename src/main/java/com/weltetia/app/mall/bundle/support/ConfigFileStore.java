/*
 * Stores one object with Java serialization in a single file, MConfigObj, inside a Mconfig/config
 * directory under the app's files directory. The directory is resolved once, when the class
 * initializes, from the context held by the MConfigManager singleton. That context must therefore
 * be set before this class is first touched. load returns null when the file is absent or anything
 * fails, and save replaces the file and reports success as a boolean.
 */
package com.weltetia.app.mall.bundle.support;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.weltetia.app.mall.bundle.mconfig.MConfigManager;

public class ConfigFileStore {

	private static File configDir = createConfigDir();

	public static Object load() {
		ObjectInputStream input = null;
		FileInputStream fsin = null;
		try {
			File infoFile = new File(configDir, "MConfigObj");
			if (infoFile.exists()) {
				fsin = new FileInputStream(infoFile);
				input = new ObjectInputStream(new BufferedInputStream(fsin));
				return input.readObject();
			}
		} catch (Throwable e) {
			// Any failure lands here and makes load return null, including a class that cannot be
			// found while reading.
			e.printStackTrace();
		} finally {
			closeQuietly(input);
			closeQuietly(fsin);
		}
		return null;
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

	public static boolean save(Object obj) {
		ObjectOutputStream output = null;
		FileOutputStream fsout = null;
		try {
			File infoFile = new File(configDir, "MConfigObj");
			infoFile.delete();
			fsout = new FileOutputStream(infoFile);
			output = new ObjectOutputStream(new BufferedOutputStream(fsout));
			output.writeObject(obj);
			output.flush();
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			closeQuietly(output);
			closeQuietly(fsout);
		}
		return false;
	}

	private static File createConfigDir() {
		File file = new File(MConfigManager.getInstance().getContext().getFilesDir(), "Mconfig");
		file = new File(file, "config");
		if (!file.exists())
			file.mkdirs();
		return file;
	}

}
