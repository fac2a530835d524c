/*
 * Keeps heart-rate readings in one SQLite table and reads them back as ListModel objects. The
 * table is built by onCreate on first open; insertBpm then appends a row and getAllData returns
 * all rows, newest first. Every value, including the bpm, is stored as text.
 */
package com.yg.heartratemonitor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DataBase extends SQLiteOpenHelper {
    private static final String LOGCAT = null;

    public static final String HEART_COLUMN_BPM = "bpm";
    public static final String HEART_COLUMN_TIME_ID = "bpmId";
    public static final String HEART_COLUMN_STATUS = "status";
    public static final String HEART_COLUMN_TIME_DATE = "timeDate";
    public DataBase(Context applicationcontext) {
        // The schema version is 1; raising it makes SQLiteOpenHelper call onUpgrade on the next
        // open.
        super(applicationcontext,"heartrate.db",null,1);
    }
    @Override
    public void onCreate(SQLiteDatabase database) {
        // bpmId is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out,
        // giving ids that grow in insert order.
        String CREATE_HEART_RATE_TABLE = "CREATE TABLE heartRate ( " +
                "bpmId INTEGER PRIMARY KEY, " +
                "bpm TEXT," +
                "status TEXT, " +
                "timeDate TEXT)";
        database.execSQL(CREATE_HEART_RATE_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase database, int version_old, int current_version) {
        // Upgrading drops the table with every stored reading and rebuilds it empty.
        database.execSQL("DROP TABLE IF EXISTS heartRate");
        onCreate(database);
    }
    public void insertBpm(String bpmValue, String status, String timeDate){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HEART_COLUMN_BPM, bpmValue);
        values.put(HEART_COLUMN_STATUS, status);
        values.put(HEART_COLUMN_TIME_DATE, timeDate);
        database.insert("heartRate", null, values);
        database.close();
    }
    public ArrayList<ListModel> getAllData() {
        ArrayList<ListModel> listOfReadings = new ArrayList<ListModel>();
        // Sorting on the generated bpmId descending puts the most recently inserted reading first.
        String selectQuery = "select * from heartRate ORDER BY bpmId DESC";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor res =  database.rawQuery( selectQuery, null );
        res.moveToFirst();
        // On an empty table moveToFirst leaves the cursor past the end, so the loop is skipped and
        // an empty list is returned.
        while(res.isAfterLast() == false){
            ListModel appPojo = new ListModel();
            appPojo.setBpmValue(res.getString(res.getColumnIndex(DataBase.HEART_COLUMN_BPM)));
            appPojo.setStatus(res.getString(res.getColumnIndex(DataBase.HEART_COLUMN_STATUS)));
            appPojo.setDateAndTime(res.getString(res.getColumnIndex(DataBase.HEART_COLUMN_TIME_DATE)));
            listOfReadings.add(appPojo);
            res.moveToNext();
        }
        res.close();
        return listOfReadings;
    }
}
