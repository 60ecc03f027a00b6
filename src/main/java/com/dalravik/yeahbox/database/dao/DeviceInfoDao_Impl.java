/*
 * Implements DeviceInfoDao over Room for the device_info table. The constructor builds two
 * statement adapters that turn an entity into bound SQL: an insert-or-replace keyed on mac and a
 * delete by mac. Writes run inside a transaction. Reads acquire a pooled query, map each cursor
 * row field by field into a new DeviceInfoEntity, and always close the cursor and release the
 * query. Every method checks that it is not inside a suspending transaction before touching the
 * database.
 */
package com.dalravik.yeahbox.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dalravik.yeahbox.database.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DeviceInfoDao_Impl implements DeviceInfoDao {
    /**
     * The same database both adapters were built with, which they use to compile and reuse
     * statements.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<DeviceInfoEntity> __deletionAdapterOfDeviceInfoEntity;
    private final EntityInsertionAdapter<DeviceInfoEntity> __insertionAdapterOfDeviceInfoEntity;

    public DeviceInfoDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Binding order must match the column list in createQuery, from position 1 for mac through
        // position 8 for last_record_time.
        this.__insertionAdapterOfDeviceInfoEntity = new EntityInsertionAdapter<DeviceInfoEntity>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntity entity) {
                // Text fields bind NULL when absent; for mac the NOT NULL column rejects that, so
                // the insert throws rather than storing a row without a key.
                if (entity.getMac() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMac());
                }
                if (entity.getBleMac() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBleMac());
                }
                // Product id and last record time bind as numbers with no null branch, matching
                // their NOT NULL columns.
                statement.bindLong(3, entity.getProductId());
                if (entity.getDeviceName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceName());
                }
                if (entity.getLocation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocation());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLongitude());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLatitude());
                }
                statement.bindLong(8, entity.getLastRecordTime());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a second add with the same mac overwrite the earlier row
                // instead of failing, so addDevice works as insert-or-update.
                return "INSERT OR REPLACE INTO `device_info` (`mac`,`ble_mac`,`product_id`,`device_name`,`location`,`longitude`,`latitude`,`last_record_time`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Deletion needs only the primary key, so only mac is bound and the entity's other fields
        // are ignored.
        this.__deletionAdapterOfDeviceInfoEntity = new EntityDeletionOrUpdateAdapter<DeviceInfoEntity>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntity entity) {
                if (entity.getMac() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMac());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `device_info` WHERE `mac` = ?";
            }
        };
    }

    /**
     * No custom type converters are needed; every column maps directly to a String, int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.dalravik.yeahbox.database.dao.DeviceInfoDao
    public void addDevice(DeviceInfoEntity bean) {
        // Room refuses blocking DAO calls from inside a coroutine-based transaction, and this
        // check runs before the transaction opens.
        this.__db.assertNotSuspendingTransaction();
        // The insert commits only if it returns normally; an exception skips
        // setTransactionSuccessful, and endTransaction then rolls back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDeviceInfoEntity.insert(bean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.dalravik.yeahbox.database.dao.DeviceInfoDao
    public DeviceInfoEntity getDeviceInfo(String mac) {
        // Acquires a pooled query with one argument slot, which must be released in finally so the
        // pool can reuse it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_info WHERE mac = ?", 1);
        // A null mac binds NULL, and mac = NULL matches no row in SQL, so the method returns null.
        if (mac == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, mac);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are looked up by column name, so the column order of SELECT * does not
            // matter, and a missing column throws.
            int indexOfMac = CursorUtil.getColumnIndexOrThrow(cursor, "mac");
            int indexOfBleMac = CursorUtil.getColumnIndexOrThrow(cursor, "ble_mac");
            int indexOfProductId = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int indexOfDeviceName = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int indexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int indexOfLastRecordTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_record_time");
            DeviceInfoEntity deviceInfoEntity = null;
            // mac is the primary key, so at most one row matches and only the first is read; with
            // no match the result stays null.
            if (cursor.moveToFirst()) {
                DeviceInfoEntity entity = new DeviceInfoEntity();
                // Each nullable text column becomes null when its cell is NULL; the two integer
                // columns are read directly, as their NOT NULL constraints allow.
                entity.setMac(cursor.isNull(indexOfMac) ? null : cursor.getString(indexOfMac));
                entity.setBleMac(cursor.isNull(indexOfBleMac) ? null : cursor.getString(indexOfBleMac));
                entity.setProductId(cursor.getInt(indexOfProductId));
                entity.setDeviceName(cursor.isNull(indexOfDeviceName) ? null : cursor.getString(indexOfDeviceName));
                entity.setLocation(cursor.isNull(indexOfLocation) ? null : cursor.getString(indexOfLocation));
                entity.setLongitude(cursor.isNull(indexOfLongitude) ? null : cursor.getString(indexOfLongitude));
                entity.setLatitude(cursor.isNull(indexOfLatitude) ? null : cursor.getString(indexOfLatitude));
                entity.setLastRecordTime(cursor.getLong(indexOfLastRecordTime));
                deviceInfoEntity = entity;
            }
            return deviceInfoEntity;
        } finally {
            // Runs on both the return and the exception paths: closing the cursor frees its
            // resources, and release returns the query to the shared pool.
            cursor.close();
            query.release();
        }
    }

    @Override // com.dalravik.yeahbox.database.dao.DeviceInfoDao
    public List<DeviceInfoEntity> getDeviceInfoList() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_info", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfMac = CursorUtil.getColumnIndexOrThrow(cursor, "mac");
            int indexOfBleMac = CursorUtil.getColumnIndexOrThrow(cursor, "ble_mac");
            int indexOfProductId = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int indexOfDeviceName = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
            int indexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int indexOfLastRecordTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_record_time");
            // The list is sized from the row count up front; an empty table yields an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext from the initial before-first position visits each row once, in whatever
            // order SQLite returns, since there is no ORDER BY.
            while (cursor.moveToNext()) {
                DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                deviceInfoEntity.setMac(cursor.isNull(indexOfMac) ? null : cursor.getString(indexOfMac));
                deviceInfoEntity.setBleMac(cursor.isNull(indexOfBleMac) ? null : cursor.getString(indexOfBleMac));
                deviceInfoEntity.setProductId(cursor.getInt(indexOfProductId));
                deviceInfoEntity.setDeviceName(cursor.isNull(indexOfDeviceName) ? null : cursor.getString(indexOfDeviceName));
                deviceInfoEntity.setLocation(cursor.isNull(indexOfLocation) ? null : cursor.getString(indexOfLocation));
                deviceInfoEntity.setLongitude(cursor.isNull(indexOfLongitude) ? null : cursor.getString(indexOfLongitude));
                deviceInfoEntity.setLatitude(cursor.isNull(indexOfLatitude) ? null : cursor.getString(indexOfLatitude));
                deviceInfoEntity.setLastRecordTime(cursor.getLong(indexOfLastRecordTime));
                arrayList.add(deviceInfoEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.dalravik.yeahbox.database.dao.DeviceInfoDao
    public void removeDevice(DeviceInfoEntity bean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the DELETE with the entity's mac; a mac with no stored row deletes
            // nothing.
            this.__deletionAdapterOfDeviceInfoEntity.handle(bean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
