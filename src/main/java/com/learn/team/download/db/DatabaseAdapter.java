/*
 * Stores and reads PandianInfo records in the pandianinfo SQLite table that DatabaseHelper
 * creates. Every method gets a database from the helper and runs one SQL statement with bound
 * arguments. It then closes any cursor and the database before returning, so no cursor or
 * connection outlives a call. Reads map each row back to a PandianInfo column by column. Through
 * this class, isupload is the only field an existing row can have changed.
 */
package com.learn.team.download.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.learn.team.download.bean.PandianInfo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAdapter {
    private DatabaseHelper dbHelper;

    public DatabaseAdapter(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }

    /**
     * Inserts a new row. pandianInfo.id is not written, so SQLite assigns _id from its
     * autoincrement counter and the passed object keeps its old id. The argument order must match
     * the column list in the statement.
     */
    public void create(PandianInfo pandianInfo) {
        Object[] args = {pandianInfo.create_time, pandianInfo.content, pandianInfo.isupload, pandianInfo.devicename, pandianInfo.userid,
        pandianInfo.usertype,pandianInfo.fromtype};
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into pandianinfo(create_time, content, isupload, devicename, userid, usertype, fromtype)values(?,?,?,?,?,?,?)", args);
        db.close();
    }

    /**
     * Deletes the row with this _id; an id with no matching row deletes nothing and raises no
     * error.
     */
    public void remove(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from pandianinfo where _id = ?", new Object[]{id});
        db.close();
    }

    /**
     * Empties the table but keeps it. Because _id is AUTOINCREMENT, SQLite does not reuse old ids:
     * after rows 1 to 5 are removed, the next insert still gets 6.
     */
    public void removeAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from pandianinfo");
        db.close();
    }

    /**
     * Deletes rows whose create_time is strictly below timecal. With timecal 1000, a row at 999 is
     * deleted and a row at 1000 stays.
     */
    public void removeByHistoryTime(long timecal) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from pandianinfo where create_time <?", new Object[]{timecal});
        db.close();
    }

    /**
     * Writes back only isupload, matched on pandianInfo.id. That id must be a stored _id, as the
     * find methods fill it; an unmatched id updates nothing.
     */
    public void update(PandianInfo pandianInfo) {
        Object[] args = {pandianInfo.isupload,pandianInfo.id};
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("update pandianinfo set isupload = ? where _id = ?", args);
        db.close();
    }

    /**
     * Returns the row with this _id, or null when none exists.
     */
    public PandianInfo findById(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from pandianinfo where _id = ?", new String[]{String.valueOf(id)});
        PandianInfo pandianInfo = null;
        if (cursor.moveToNext()) {
            pandianInfo = new PandianInfo();
            // These column names must match CREATE_TABLE_PANDIANINFO in DatabaseHelper;
            // getColumnIndexOrThrow throws on a mismatch.
            pandianInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            pandianInfo.create_time = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
            pandianInfo.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            pandianInfo.isupload = cursor.getString(cursor.getColumnIndexOrThrow("isupload"));
            pandianInfo.devicename = cursor.getString(cursor.getColumnIndexOrThrow("devicename"));
            pandianInfo.userid = cursor.getString(cursor.getColumnIndexOrThrow("userid"));
            pandianInfo.usertype = cursor.getString(cursor.getColumnIndexOrThrow("usertype"));
            pandianInfo.fromtype = cursor.getString(cursor.getColumnIndexOrThrow("fromtype"));
        }
        cursor.close();
        db.close();
        return pandianInfo;
    }

    /**
     * Returns every row in the order SQLite yields them. The result is a new list that is empty,
     * not null, when the table has no rows. The column mapping repeats findById's, so a schema
     * change must be carried into each find method.
     */
    public List<PandianInfo> findAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from pandianinfo", null);
        List<PandianInfo> pandianInfos = new ArrayList<PandianInfo>();
        while (cursor.moveToNext()) {
            PandianInfo pandianInfo = new PandianInfo();

            pandianInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            pandianInfo.create_time = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
            pandianInfo.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            pandianInfo.isupload = cursor.getString(cursor.getColumnIndexOrThrow("isupload"));
            pandianInfo.devicename = cursor.getString(cursor.getColumnIndexOrThrow("devicename"));
            pandianInfo.userid = cursor.getString(cursor.getColumnIndexOrThrow("userid"));
            pandianInfo.usertype = cursor.getString(cursor.getColumnIndexOrThrow("usertype"));
            pandianInfo.fromtype = cursor.getString(cursor.getColumnIndexOrThrow("fromtype"));
            pandianInfos.add(pandianInfo);
        }
        cursor.close();
        db.close();
        return pandianInfos;
    }

    /**
     * Uses the same mapping as findAll, limited to rows whose create_time is strictly below
     * createTime. These are exactly the rows removeByHistoryTime(createTime) would delete.
     */
    public List<PandianInfo> findAllqtq(long createTime) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The bound string is compared as a number because create_time has integer affinity, so
        // "999" < "1000" holds as it would for longs.
        Cursor cursor = db.rawQuery("select * from pandianinfo where create_time <?", new String[]{String.valueOf(createTime)});
        List<PandianInfo> pandianInfos = new ArrayList<PandianInfo>();
        while (cursor.moveToNext()) {
            PandianInfo pandianInfo = new PandianInfo();

            pandianInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            pandianInfo.create_time = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
            pandianInfo.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            pandianInfo.isupload = cursor.getString(cursor.getColumnIndexOrThrow("isupload"));
            pandianInfo.devicename = cursor.getString(cursor.getColumnIndexOrThrow("devicename"));
            pandianInfo.userid = cursor.getString(cursor.getColumnIndexOrThrow("userid"));
            pandianInfo.usertype = cursor.getString(cursor.getColumnIndexOrThrow("usertype"));
            pandianInfo.fromtype = cursor.getString(cursor.getColumnIndexOrThrow("fromtype"));
            pandianInfos.add(pandianInfo);
        }
        cursor.close();
        db.close();
        return pandianInfos;
    }

    /**
     * Returns one row whose isupload is the text "0", or null if there is none. With no ORDER BY,
     * SQLite decides which of several such rows comes back. Once update sets isupload to another
     * value, that row drops out of this query's results.
     */
    public PandianInfo findOneByisUpload() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from pandianinfo where isupload=?", new String[]{String.valueOf(0)});
        PandianInfo pandianInfo = null;
        if (cursor.moveToNext()) {
            pandianInfo = new PandianInfo();

            pandianInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            pandianInfo.create_time = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
            pandianInfo.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            pandianInfo.isupload = cursor.getString(cursor.getColumnIndexOrThrow("isupload"));
            pandianInfo.devicename = cursor.getString(cursor.getColumnIndexOrThrow("devicename"));
            pandianInfo.userid = cursor.getString(cursor.getColumnIndexOrThrow("userid"));
            pandianInfo.usertype = cursor.getString(cursor.getColumnIndexOrThrow("usertype"));
            pandianInfo.fromtype = cursor.getString(cursor.getColumnIndexOrThrow("fromtype"));
        }
        cursor.close();
        db.close();
        return pandianInfo;
    }

}
