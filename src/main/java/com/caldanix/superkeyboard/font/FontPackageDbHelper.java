package com.caldanix.superkeyboard.font;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class FontPackageDbHelper
  extends SQLiteOpenHelper
{
  private Context context = null;

  FontPackageDbHelper(Context paramContext)
  {
    // The name and version match the provider's constants.
    super(paramContext, "font_pname.db", null, 2);
    context = paramContext;
  }

  public final void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    // The primary key keeps each package name once.
    paramSQLiteDatabase.execSQL("CREATE TABLE font_pname (pname TEXT PRIMARY KEY);");
  }

  public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    Log.w("UserDictionaryProvider", "Upgrading database from version " + paramInt1 + " to " + paramInt2 + ", which will destroy all old data");
    // Any upgrade drops all recorded packages until a rescan.
    paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS font_pname");
    onCreate(paramSQLiteDatabase);
  }
}
