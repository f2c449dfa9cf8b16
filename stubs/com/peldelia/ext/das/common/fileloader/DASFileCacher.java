/*
 * Stand-in for the host platform's DASFileCacher: the data-access files registered by type
 * (2 is a named-SQL file, an iBatis sqlMap document).
 */
package com.peldelia.ext.das.common.fileloader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DASFileCacher {

	private static final Map<String, Integer> FILES = new LinkedHashMap<String, Integer>();

	public static synchronized void putFile(File file, int type) {
		FILES.put(file.getAbsolutePath(), type);
	}

	public static synchronized List<File> getFiles(int type) {
		List<File> files = new ArrayList<File>();
		for (Map.Entry<String, Integer> entry : FILES.entrySet()) {
			if (entry.getValue() == type) {
				files.add(new File(entry.getKey()));
			}
		}
		return files;
	}
}
