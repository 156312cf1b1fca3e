// Stand-in for the phone's media store (authority "media"): indexes the image files under a folder
// into an in-memory SQLite table and answers queries through SQLite.
package com.callalia.merrychristmasphotoframes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (" + MediaStore.Images.Media._ID + " INTEGER PRIMARY KEY, "
				+ MediaStore.Images.Media.DATA + " TEXT, " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " TEXT)");
		return true;
	}

	/** Adds a row for each image file under folder, by name, its bucket being the name of the folder that holds it. */
	public void index(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				index(file);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
				ContentValues row = new ContentValues();
				row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
				row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
				db.insert("images", null, row);
			}
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
