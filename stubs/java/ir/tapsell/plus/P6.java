package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the video cache library's source-info store (not served by a registry): the length
 * and content type of each cached URL, kept in SQLite.
 */
public final class P6 extends SQLiteOpenHelper {

    public P6(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SourceInfo (url TEXT PRIMARY KEY NOT NULL, length INTEGER, mime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized void put(String url, long length, String mime) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("length", length);
        values.put("mime", mime);
        getWritableDatabase().insertWithOnConflict("SourceInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored content type of the URL, or null. */
    synchronized String mime(String url) {
        try (Cursor c = getReadableDatabase().query("SourceInfo", new String[]{"mime"}, "url = ?", new String[]{url}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
