/*
 * Stores speed-test records in a local SQLite database behind a single, lazily created helper.
 * insertWifi appends one row per record. searchAllWifi reads every row back, newest first. Each
 * call gets its database handle from the helper.
 */
package com.net.speedvery.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.net.speedvery.entitys.WifiEntity;

import java.util.ArrayList;
import java.util.List;

public class DbController extends SQLiteOpenHelper {
    private static DbController instance;

    private DbController(Context context) {
        super(context, "speedvery.db", null, 1);
    }

    /**
     * Synchronized so two threads cannot create two helpers; the application context is kept, so
     * the singleton holds on to no activity.
     */
    public static synchronized DbController getInstance(Context context) {
        if (instance == null) {
            instance = new DbController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; the table mirrors WifiEntity's
        // fields plus an autoincrement key.
        db.execSQL("CREATE TABLE wifi (_id INTEGER PRIMARY KEY AUTOINCREMENT, network_type TEXT, time INTEGER,"
                + " download_speed TEXT, upload_speed TEXT, ms TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertWifi(WifiEntity wifiEntity) {
        // Values are bound as arguments rather than pasted into the SQL, so text containing quotes
        // is stored as it is.
        getWritableDatabase().execSQL("INSERT INTO wifi (network_type, time, download_speed, upload_speed, ms) VALUES (?, ?, ?, ?, ?)",
                new Object[]{wifiEntity.getNetworkType(), wifiEntity.getTime(), wifiEntity.getDownloadSpeed(), wifiEntity.getUploadSpeed(), wifiEntity.getMs()});
    }

    public List<WifiEntity> searchAllWifi() {
        List<WifiEntity> list = new ArrayList<>();
        // Records with equal times fall back to insertion order, newest first, because _id grows
        // with each insert; try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT network_type, time, download_speed, upload_speed, ms FROM wifi ORDER BY time DESC, _id DESC", null)) {
            while (cursor.moveToNext()) {
                WifiEntity wifiEntity = new WifiEntity();
                // Column indexes follow the order of the SELECT list, not the table definition.
                wifiEntity.setNetworkType(cursor.getString(0));
                wifiEntity.setTime(cursor.getLong(1));
                wifiEntity.setDownloadSpeed(cursor.getString(2));
                wifiEntity.setUploadSpeed(cursor.getString(3));
                wifiEntity.setMs(cursor.getString(4));
                list.add(wifiEntity);
            }
        }
        return list;
    }
}
