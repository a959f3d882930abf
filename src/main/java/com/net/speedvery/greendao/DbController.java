package com.net.speedvery.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.net.speedvery.entitys.WifiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the speed test history in the app's SQLite database.
 */
public class DbController extends SQLiteOpenHelper {
    private static final String NAME = "speedvery.db";
    private static DbController instance;
    private final String path;

    private DbController(Context context) {
        super(context, NAME, null, 1);
        path = context.getDatabasePath(NAME).getPath();
    }

    /**
     * One helper per database file.
     */
    public static synchronized DbController getInstance(Context context) {
        if (instance == null || !instance.path.equals(context.getApplicationContext().getDatabasePath(NAME).getPath())) {
            instance = new DbController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wifi (_id INTEGER PRIMARY KEY AUTOINCREMENT, network_type TEXT, time INTEGER,"
                + " download_speed TEXT, upload_speed TEXT, ms TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertWifi(WifiEntity wifiEntity) {
        ContentValues values = new ContentValues();
        values.put("network_type", wifiEntity.getNetworkType());
        values.put("time", wifiEntity.getTime());
        values.put("download_speed", wifiEntity.getDownloadSpeed());
        values.put("upload_speed", wifiEntity.getUploadSpeed());
        values.put("ms", wifiEntity.getMs());
        getWritableDatabase().insert("wifi", null, values);
    }

    /**
     * All saved tests, newest first.
     */
    public List<WifiEntity> searchAllWifi() {
        List<WifiEntity> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("wifi", null, null, null, null, null, "time DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                WifiEntity wifiEntity = new WifiEntity();
                wifiEntity.setNetworkType(cursor.getString(cursor.getColumnIndexOrThrow("network_type")));
                wifiEntity.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                wifiEntity.setDownloadSpeed(cursor.getString(cursor.getColumnIndexOrThrow("download_speed")));
                wifiEntity.setUploadSpeed(cursor.getString(cursor.getColumnIndexOrThrow("upload_speed")));
                wifiEntity.setMs(cursor.getString(cursor.getColumnIndexOrThrow("ms")));
                list.add(wifiEntity);
            }
        }
        return list;
    }
}
