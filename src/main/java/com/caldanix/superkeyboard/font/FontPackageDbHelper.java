/*
 * SQLite helper for the font_pname database at schema version 2. Its one table uses the package
 * name as primary key, so each name is stored once.
 */
package com.caldanix.superkeyboard.font;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class FontPackageDbHelper
  extends SQLiteOpenHelper
{
  private Context context = null;

  FontPackageDbHelper(Context context)
  {
    super(context, "font_pname.db", null, 2);
    this.context = context;
  }

  public final void onCreate(SQLiteDatabase db)
  {
    db.execSQL("CREATE TABLE font_pname (pname TEXT PRIMARY KEY);");
  }

  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    Log.w("UserDictionaryProvider", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    // Any version change drops and recreates the table, so every stored package name is lost on
    // upgrade.
    db.execSQL("DROP TABLE IF EXISTS font_pname");
    onCreate(db);
  }
}
