/*
 * Opens or creates the statistics database at schema version 1; onCreate builds the single events
 * table that insert jobs fill, with an auto-numbered _id, integer type, text content and
 * millisecond time.
 */
package app.push2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push statistics database: one row per recorded event.
 */
public class StatDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "push_stat.db";
    public static final String TABLE = "stat_events";

    public StatDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
