package com.wz.utils;

import java.io.File;

public class FileHelper {

	/** Deletes a file or a folder with everything in it; true when the path is gone. */
	public static boolean deleteDir(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteDir(file.getPath());
			}
		}
		dir.delete();
		return !dir.exists();
	}
}
