/*
 * SQLite helper for the "bodyguards.db" file, at schema version 3. Four tables: BrokenHistoryDB
 * holds plain fault records, BrokenHistoryUploadDB holds uploaded records with cause and address,
 * table_push holds push messages, and battery_info holds voltage, current and trip readings.
 * onCreate builds the full schema for a fresh install, and onUpgrade adds only the tables missing
 * from older versions.
 */
package aima.myapplication.com.carbaobiao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BodyguardsDbHelper extends SQLiteOpenHelper {
    private final String tag = BodyguardsDbHelper.class.getSimpleName();
    public BodyguardsDbHelper(Context context) {
        // Raising this number makes SQLite call onUpgrade with the stored and new versions, so
        // every bump needs matching branches there.
        super(context, "bodyguards.db", null, 3);

    }

    /**
     * Runs only when no database file exists, so it must create every table of the current version
     * itself.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //普通报表存储表
        sqLiteDatabase.execSQL("create table BrokenHistoryDB (id integer primary key autoincrement," +
                "content text not null," +
                "date text not null)");

        //仪表上传存储表
        sqLiteDatabase.execSQL("create table BrokenHistoryUploadDB (id integer primary key autoincrement," +
                "cause text not null," +
                "address text not null, " +
                "date text not null)");

        //推送存储表
        sqLiteDatabase.execSQL("create table table_push (id integer primary key autoincrement," +
                "title text," +
                "content text," +
                "imagepath text," +
                "date integer)");

        sqLiteDatabase.execSQL("create table battery_info (id integer primary key autoincrement," +
                "voltage integer," +
                "electricity integer," +
                "trip integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.i(tag,"onUpgrade() - 数据库升级："+oldVersion+"->" +newVersion);
        if(oldVersion == 1 && newVersion == 2) {
            sqLiteDatabase.execSQL("create table BrokenHistoryUploadDB (id integer primary key autoincrement," +
                    "cause text not null," +
                    "address text not null, " +
                    "date text not null)");
        }else if(oldVersion == 1 && newVersion == 3){
            sqLiteDatabase.execSQL("create table BrokenHistoryUploadDB (id integer primary key autoincrement," +
                    "cause text not null," +
                    "address text not null, " +
                    "date text not null)");

            sqLiteDatabase.execSQL("create table table_push (id integer primary key autoincrement," +
                    "title text," +
                    "content text," +
                    "imagepath text," +
                    "date integer)");

            sqLiteDatabase.execSQL("create table battery_info (id integer primary key autoincrement," +
                    "voltage integer," +
                    "electricity integer," +
                    "trip integer)");
        }else if(oldVersion == 2 && newVersion == 3){
            sqLiteDatabase.execSQL("create table table_push (id integer primary key autoincrement," +
                    "title text," +
                    "content text," +
                    "imagepath text," +
                    "date integer)");

            sqLiteDatabase.execSQL("create table battery_info (id integer primary key autoincrement," +
                    "voltage integer," +
                    "electricity integer," +
                    "trip integer)");
        }
    }
}
