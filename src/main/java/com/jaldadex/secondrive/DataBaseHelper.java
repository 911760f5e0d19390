package com.jaldadex.secondrive;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the database that ships in the app's assets where the search tabs open it by path.
 */
public class DataBaseHelper {

	private static final String DB_PATH = "/data/data/com.jaldadex.secondrive/databases/";
	private static final String DB_NAME = "secondrive_db";

	private final Context myContext;

	public DataBaseHelper(Context context) {
		this.myContext = context;
	}

	/**
	 * Copies the shipped database on the first run; a database already in place is left alone.
	 */
	public void createDataBase() throws IOException {
		File dbFile = new File(DB_PATH + DB_NAME);
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();

		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		} finally {
			myOutput.close();
			myInput.close();
		}
	}
}
