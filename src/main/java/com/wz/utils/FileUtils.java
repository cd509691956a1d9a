package com.wz.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

	/** The download folder on external storage, created when missing. */
	public static String getDownLoadDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "OfflineAlliance/download");
		dir.mkdirs();
		return dir.getPath();
	}

	/** The entries of the download folder: zips, partial downloads and unpacked folders. */
	public static File[] getDownloadFiles() {
		return new File(getDownLoadDir()).listFiles();
	}

	public static String getUpZipDir(String name) {
		return getDownLoadDir() + "/" + name;
	}

	/** Unpacks zip into destDir. */
	public static void upZipFile(File zip, String destDir) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			byte[] buf = new byte[8192];
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}

	/** The size of a file or a folder (all its files) in MB, e.g. "12.5M". */
	public static String getAutoFileOrFilesSize(String path) {
		return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
				.format(size(new File(path)) / 1048576.0) + "M";
	}

	private static long size(File file) {
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += size(f);
		}
		return size;
	}
}
