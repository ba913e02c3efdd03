/*
 * Client-side helpers for the table behind FontPackageProvider: each goes through the
 * ContentResolver to add, remove or list names in the single "pname" column.
 */
package com.caldanix.superkeyboard.font;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

public final class FontPackageContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://"+FontPackageProvider.AUTHORITY+"/fontpackage");
	public static final String PNAME_COLUMN = "pname";

	private static final String[] PROJECTION = new String[]{PNAME_COLUMN};
	public static void insertPackage(Context context, String pname) {
    	ContentResolver contentResolver = context.getContentResolver();
    	
        // Empty or null names are ignored rather than inserted.
        if (!TextUtils.isEmpty(pname)) {
            ContentValues values = new ContentValues(2);

            values.put(PNAME_COLUMN, pname);

            contentResolver.insert(CONTENT_URI, values);
        }
    }
    public static void deletePackage(Context context, String pname) {
    	ContentResolver contentResolver = context.getContentResolver();
    	
        if (!TextUtils.isEmpty(pname)) {
        	// The name is passed as a bound selection argument, so it is matched exactly as a
        	// value.
        	contentResolver.delete(CONTENT_URI, PNAME_COLUMN+"=?", new String[]{pname});
        }
    }
    public static String[] getPackageNames(Context context) {
    	ContentResolver contentResolver = context.getContentResolver();
    	Cursor cur = contentResolver.query(CONTENT_URI, PROJECTION, null, null, null);
    	// A null cursor yields an empty array rather than null.
    	if(cur==null)
    		return new String[0];
    	// The array is sized from the row count, so each row fills exactly one slot.
    	String[] res = new String[cur.getCount()];
    	int index=0;
    	int pos = cur.getColumnIndex(PNAME_COLUMN);
    	while(cur.moveToNext()) {
    		res[index++] = cur.getString(pos);
    	}
    	cur.close();
    	return res;
    }
}
