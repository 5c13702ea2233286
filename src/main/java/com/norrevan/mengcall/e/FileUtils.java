/*
 * File helpers: the photo folder on external storage, and a streamed copy from one file to
 * another.
 */
package com.norrevan.mengcall.e;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * Folder on external storage that holds camera shots, copies and crops; made when missing.
	 */
	public static File getPhotoDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "mengcall/photo");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Copies in 8 KB chunks and creates or truncates dest; both streams are closed even when a
	 * read or write throws, and the IOException reaches the caller.
	 */
	public static void copyFile(File src, File dest) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
