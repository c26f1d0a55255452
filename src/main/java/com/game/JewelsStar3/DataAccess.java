/*
 * Wraps one input stream and one output stream over the activity's private files. Each use is
 * open, then read or write, then close, with one stream of each kind per instance at a time.
 * Unlike the external copy, a short read here throws, so a truncated save is not taken as whole. A
 * missing file on open is reported as false.
 */
package com.game.JewelsStar3;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;
import android.content.Context;

/**
 * Reads and writes the save files in the app's private storage.
 */
public class DataAccess {
	private FileInputStream input;
	private FileOutputStream output;

	/** False when the file does not exist. */
	public boolean openRead(Activity activity, String name) {
		try {
			input = activity.openFileInput(name);
			return true;
		} catch (FileNotFoundException e) {
			return false;
		}
	}

	/** Fills the whole buffer; a short file throws. */
	public void read(byte[] buffer) throws IOException {
		int done = 0;
		while (done < buffer.length) {
			// read may return fewer bytes than asked; -1 means the file ended before the buffer
			// was full.
			int n = input.read(buffer, done, buffer.length - done);
			if (n < 0) {
				throw new IOException("file shorter than " + buffer.length + " bytes");
			}
			done += n;
		}
	}

	public void closeRead() throws IOException {
		input.close();
	}

	public boolean openWrite(Activity activity, String name) {
		try {
			// MODE_PRIVATE replaces any existing file of that name.
			output = activity.openFileOutput(name, Context.MODE_PRIVATE);
			return true;
		} catch (FileNotFoundException e) {
			return false;
		}
	}

	public void write(byte[] buffer) {
		try {
			output.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void closeWrite() {
		try {
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
