/*
 * Maps file-name extensions to MIME types loaded from a /mime.types classpath resource, with
 * application/octet-stream as the fallback. getInstance builds and loads the single instance under
 * synchronization, and getContentType looks up the text after the last dot.
 */
package com.jd.jss.sdk.service.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MimeTypes {
	
	private final Map<String, String> typesByExtension = new HashMap<String,String>();
	
	private static MimeTypes instance;
	
	private MimeTypes() {
		// Singleton
	}
	
	public static synchronized MimeTypes getInstance() {
		if (null != instance) {
			return instance;
		}
		instance = new MimeTypes();
		InputStream in = instance.getClass().getResourceAsStream("/mime.types");
		if (null != in) {
			try {
				// Read errors are ignored and keep whatever lines were already loaded; a missing
				// resource leaves the map empty.
				instance.loadTypes(in);
			} catch (IOException e) {
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return instance;
	}
	
	private void loadTypes(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.startsWith("#") || line.length() == 0) {
				continue;
			}
			// A line like "image/png png" maps png to image/png; a type with no extensions is
			// skipped, and a later line wins for a repeated extension.
			StringTokenizer st = new StringTokenizer(line, " \t");
			if (st.countTokens() <= 1) {
				continue;
			}
			String type = st.nextToken();
			while (st.hasMoreTokens()) {
				String extension = st.nextToken();
				typesByExtension.put(extension, type);
			}
		}
	}

	public String getContentType(String filename) {
		int dot = filename.lastIndexOf(".");
		// Requiring dot > 0 means ".png" gets the default, and so does a trailing dot; "a.tar.gz"
		// looks up "gz", case-sensitively.
		if (dot > 0) {
			dot++;
			if (dot < filename.length()) {
				String ext = filename.substring(dot);
				if (typesByExtension.keySet().contains(ext)) {
					return typesByExtension.get(ext);
				}
			}
		}
		return "application/octet-stream";
	}
	
	public String getContentType(File file) {
		return getContentType(file.getName());
	}
}
