/*
 * Opens the SQLite database record.db and creates three search history tables, full, free and
 * point. All three share the same schema: an autoincrement id and a name of up to 200 characters.
 * SearchView chooses one by its tableName, so any table name it is given must be one of these
 * three.
 */
package vip.jpark.app.common.widget.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {
    private static String DB_NAME = "record.db";
    private static Integer DB_VERSION = 1;

    public SearchHistoryDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table full(id integer primary key autoincrement,name varchar(200))");
        db.execSQL("create table free(id integer primary key autoincrement,name varchar(200))");
        db.execSQL("create table point(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
