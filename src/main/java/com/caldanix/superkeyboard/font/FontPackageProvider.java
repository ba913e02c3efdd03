/*
 * Content provider over the font_pname table, used by FontPackageContract. Insert, query and
 * delete go straight to the database of the FontPackageDbHelper created in onCreate. Update
 * throws, so rows are only ever added or removed.
 */
package com.caldanix.superkeyboard.font;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

public class FontPackageProvider extends ContentProvider {
	private static final String DATABASE_NAME = "font_pname.db";
	private static final int DATABASE_VERSION = 2;
	private static final String TABLE_NAME = "font_pname";
	/**
	 * Lists each column a caller may project; "pname" is its only entry, so the query builder
	 * accepts no other column in a projection.
	 */
	private static HashMap<String, String> projectionMap;
	private static final int MATCH_CODE = 3;
	public static final String AUTHORITY = "com.superkeyboard.pro.font.packages";
	private static final String logTag = "UserDictionaryProvider";
	private FontPackageDbHelper dbHelper;

	static {
		projectionMap = new HashMap<String, String>();
		projectionMap.put(FontPackageContract.PNAME_COLUMN, FontPackageContract.PNAME_COLUMN);
	}

	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Selection and arguments pass through unchanged, so a null selection deletes every row.
		return dbHelper.getWritableDatabase().delete(TABLE_NAME, selection, selectionArgs);
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Caller's values are copied into a new ContentValues before insertion.
		ContentValues values = new ContentValues(initialValues);
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	long rowId = db.insert(TABLE_NAME, "", values);
    	// SQLite returns -1 on failure, for example a duplicate package name hitting the primary
    	// key; the caller then gets null and no change is notified.
    	if(rowId>0) {
    		Uri resultUri = ContentUris.withAppendedId(FontPackageContract.CONTENT_URI, rowId);
    		getContext().getContentResolver().notifyChange(resultUri, null);
    		return resultUri;
    	}
		return null;

	}

	@Override
	public boolean onCreate() {
		dbHelper = new FontPackageDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		SQLiteQueryBuilder sqliteQueryBuilder = new SQLiteQueryBuilder();
    	sqliteQueryBuilder.setTables(TABLE_NAME);
    	sqliteQueryBuilder.setProjectionMap(projectionMap);
    	
    	SQLiteDatabase localDb = dbHelper.getReadableDatabase();
    	Cursor c = sqliteQueryBuilder.query(localDb, projection, selection, selectionArgs, null, null, null);
    	// Registers the cursor for change notifications on the requested URI.
    	c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
