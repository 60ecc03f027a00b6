package com.dalravik.yeahbox.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalravik.yeahbox.database.dao.DeviceInfoDao;
import com.dalravik.yeahbox.database.dao.EqInfoDao;

/**
 * Room database with one DAO per table, device_info and eq_info.
 */
public abstract class AppDatabase extends RoomDatabase {

    /** The file the app's database lives in. */
    public static final String NAME = "yeahbox.db";

    /** Opens the app's database; the caller closes it when done. */
    public static AppDatabase open(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME).build();
    }

    public abstract DeviceInfoDao deviceInfoDao();
    public abstract EqInfoDao eqInfoDao();

}
