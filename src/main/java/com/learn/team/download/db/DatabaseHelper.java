/*
 * Opens pandianinfo.db and defines its single table. SQLiteOpenHelper calls onCreate when the file
 * has no schema yet, and onUpgrade when VERSION exceeds the stored version.
 */
package com.learn.team.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static final String DB_NAME = "pandianinfo.db";
    private static final String DROP_TABLE_PANDIANINFO = "drop table if exists pandianinfo";
    /**
     * These column names must match the ones DatabaseAdapter inserts and reads.
     */
    private static final String CREATE_TABLE_PANDIANINFO = "CREATE TABLE pandianinfo(_id integer primary key autoincrement,create_time integer,content text,isupload text,devicename text,userid text,usertype text,fromtype text)";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_PANDIANINFO);
    }

    /**
     * Drops and recreates the table, so raising VERSION from 1 to 2 discards every stored row.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE_PANDIANINFO);
        db.execSQL(CREATE_TABLE_PANDIANINFO);
    }
}
