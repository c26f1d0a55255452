/*
 * Keeps the folder, one input stream and one output stream in static fields. A caller must call
 * Init first, open with ReadExFile or WriteExFile, move bytes with readBuffer or writeBuffer, then
 * close with the matching call. Only one read and one write can be open at a time. Open failures
 * come back as false, while read, write and close errors are only printed.
 */
package com.game.JewelsStar3.Data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;

/**
 * The external copy of the save files, in the given folder under the app's external files
 * directory.
 */
public class CCFile {
	private static File folder;
	private static FileInputStream input;
	private static FileOutputStream output;

	public static void Init(Context context, String dir) {
		File base = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable; folder then stays
		// null and both opens return false.
		folder = base == null ? null : new File(base, dir);
	}

	/** False when there is no external storage or no such file. */
	public static boolean ReadExFile(String name) {
		if (folder == null) {
			return false;
		}
		try {
			input = new FileInputStream(new File(folder, name));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Fills as much of the buffer as the file holds. */
	public static void readBuffer(byte[] buffer) {
		try {
			int done = 0;
			int n;
			// Loops because one read may return fewer bytes than asked. It stops at the end of the
			// file or when the buffer is full, leaving any bytes past the file's end as they were.
			while (done < buffer.length && (n = input.read(buffer, done, buffer.length - done)) > 0) {
				done += n;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void closeReadFile() {
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** False when there is no external storage or the file cannot be made. */
	public static boolean WriteExFile(String name) {
		// Makes the folder on the first write if it does not exist yet.
		if (folder == null || !(folder.isDirectory() || folder.mkdirs())) {
			return false;
		}
		try {
			output = new FileOutputStream(new File(folder, name));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void writeBuffer(byte[] buffer) {
		try {
			output.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void closewriteFile() {
		try {
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
