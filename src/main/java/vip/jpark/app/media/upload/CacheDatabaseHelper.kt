/*
 * SQLite database with one table that maps a hashed local file path to an uploaded image URL;
 * ImageUploader queries it to skip files it has already uploaded.
 */
package vip.jpark.app.media.upload

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class CacheDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "cache_image.db", null, 1) {


    override fun onCreate(db: SQLiteDatabase) {
        // ImageUploader stores the MD5 of the file path in the path column, not the path itself.
        val createDatabase = "create table $tableName(id integer primary key autoincrement, path varchar(200), url varchar(150))"
        db.execSQL(createDatabase)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    companion object {

        private const val tableName = "image_url"

        fun getTableName() = tableName
    }
}
