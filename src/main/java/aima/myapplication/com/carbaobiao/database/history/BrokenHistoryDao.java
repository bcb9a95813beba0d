/*
 * Writes fault records into BrokenHistoryDB through its own BodyguardsDbHelper.
 */
package aima.myapplication.com.carbaobiao.database.history;

import aima.myapplication.com.carbaobiao.database.BodyguardsDbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BrokenHistoryDao {


    private BodyguardsDbHelper helper;
    public BrokenHistoryDao(Context context){
        helper = new BodyguardsDbHelper(context);
    }
    //保存
    public void insertRecord(String content ,String date ){
        SQLiteDatabase database = helper.getWritableDatabase();
        database.execSQL("insert into BrokenHistoryDB (content,date) values(?,?)",new Object[]{content, date});
        database.close();
    }
}
