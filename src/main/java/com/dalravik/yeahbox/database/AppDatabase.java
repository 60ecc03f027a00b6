package com.dalravik.yeahbox.database;

import androidx.room.RoomDatabase;

import com.dalravik.yeahbox.database.dao.DeviceInfoDao;
import com.dalravik.yeahbox.database.dao.EqInfoDao;

/**
 * Room database with one DAO per table, device_info and eq_info.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract DeviceInfoDao deviceInfoDao();
    public abstract EqInfoDao eqInfoDao();

}
