/*
 * Room's concrete database over two tables, device_info and eq_info. createOpenHelper wraps a
 * version 1 schema delegate that creates the tables on first open. The delegate also compares the
 * live tables against the expected columns and keys, and stores the open connection for the
 * invalidation tracker. Each DAO getter builds its DAO once on first call and returns that same
 * instance afterwards, all sharing this database object. clearAllTables empties both tables in one
 * transaction and then tries to give file space back.
 */
package com.dalravik.yeahbox.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;



import com.dalravik.yeahbox.database.dao.DeviceInfoDao;
import com.dalravik.yeahbox.database.dao.DeviceInfoDao_Impl;
import com.dalravik.yeahbox.database.dao.EqInfoDao;
import com.dalravik.yeahbox.database.dao.EqInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances stay null until first requested; volatile lets the unlocked read in
     * each getter see a fully built instance.
     */
    private volatile DeviceInfoDao _deviceInfoDao;
    private volatile EqInfoDao _eqInfoDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deleting and vacuuming are blocking disk work, so a main-thread call is refused before
        // any SQL runs, unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if one
            // fails, neither is.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `device_info`");
            writableDatabase.execSQL("DELETE FROM `eq_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete, once the transaction has ended; a full WAL
            // checkpoint moves logged pages into the main file before VACUUM.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction, such as one the caller opened, is still active.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps are empty and the tracker watches only
        // the two named tables.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "device_info", "eq_info");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room calls this delegate's hooks as the file is created, opened, migrated or validated;
        // 1 is the schema version.
        RoomOpenHelper connectionCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`mac` TEXT NOT NULL, `ble_mac` TEXT, `product_id` INTEGER NOT NULL, `device_name` TEXT, `location` TEXT, `longitude` TEXT, `latitude` TEXT, `last_record_time` INTEGER NOT NULL, PRIMARY KEY(`mac`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT NOT NULL, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
                // Room's bookkeeping table keeps a single row under a fixed id; INSERT OR REPLACE
                // overwrites that row with the identity hash the open helper compares on later
                // opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fae408b3d20fa7c625932c46eb4cbeb1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `device_info`");
                db.execSQL("DROP TABLE IF EXISTS `eq_info`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        // the callbacks take no action when the tables are dropped
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        // the callbacks take no action when the database is created
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the tracker and the callbacks run, so both see
                // an open database through this object.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before a migration and clears any FTS sync triggers Room may have
                // installed.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column takes a name, type affinity, not-null flag, primary-key position (0
                // means not in the key), a default value and a final int argument. The whole
                // TableInfo, including its empty foreign-key and index sets, must equal what
                // TableInfo.read finds.
                HashMap deviceInfoColumns = new HashMap(8);
                deviceInfoColumns.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, 1));
                deviceInfoColumns.put("ble_mac", new TableInfo.Column("ble_mac", "TEXT", false, 0, null, 1));
                deviceInfoColumns.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, 1));
                deviceInfoColumns.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, 1));
                deviceInfoColumns.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                deviceInfoColumns.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                deviceInfoColumns.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                deviceInfoColumns.put("last_record_time", new TableInfo.Column("last_record_time", "INTEGER", true, 0, null, 1));
                HashSet deviceInfoForeignKeys = new HashSet(0);
                HashSet deviceInfoIndices = new HashSet(0);
                TableInfo mDeviceInfo = new TableInfo("device_info", deviceInfoColumns, deviceInfoForeignKeys, deviceInfoIndices);
                TableInfo existing = TableInfo.read(db, "device_info");
                // Any difference, such as an extra column or changed nullability, fails validation
                // with a message showing the expected and found layouts.
                if (!mDeviceInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_info(com.dalravik.yeahbox.database.entity.DeviceInfoEntity).\n Expected:\n" + mDeviceInfo + "\n Found:\n" + existing);
                }
                HashMap eqInfoColumns = new HashMap(6);
                // device_tag and custom_index take key positions 1 and 2, forming a composite key,
                // so the same tag with indices 0 and 1 gives two separate rows.
                eqInfoColumns.put("device_tag", new TableInfo.Column("device_tag", "TEXT", true, 1, null, 1));
                eqInfoColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                eqInfoColumns.put("is_custom", new TableInfo.Column("is_custom", "INTEGER", true, 0, null, 1));
                eqInfoColumns.put("custom_index", new TableInfo.Column("custom_index", "INTEGER", true, 2, null, 1));
                eqInfoColumns.put("freq", new TableInfo.Column("freq", "TEXT", false, 0, null, 1));
                eqInfoColumns.put("gain", new TableInfo.Column("gain", "TEXT", false, 0, null, 1));
                HashSet eqInfoForeignKeys = new HashSet(0);
                HashSet eqInfoIndices = new HashSet(0);
                TableInfo mEqInfo = new TableInfo("eq_info", eqInfoColumns, eqInfoForeignKeys, eqInfoIndices);
                TableInfo existingEqInfo = TableInfo.read(db, "eq_info");
                if (!mEqInfo.equals(existingEqInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "eq_info(com.dalravik.yeahbox.database.entity.EqInfoEntity).\n Expected:\n" + mEqInfo + "\n Found:\n" + existingEqInfo);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fae408b3d20fa7c625932c46eb4cbeb1", "8f62f19151c072683ab5fbb9170cde75");
        Context context = configuration.context;
        // The file name from the Room configuration and the delegate-wrapping callback go to the
        // SQLite helper factory, which performs the actual open.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(connectionCallback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override // com.dalravik.yeahbox.database.AppDatabase
    public DeviceInfoDao deviceInfoDao() {
        // Double-checked lazy creation: the unlocked read covers the common case. The second null
        // test inside the lock stops two threads that both saw null from building two DAOs.
        if (this._deviceInfoDao != null) {
            return this._deviceInfoDao;
        }
        synchronized (this) {
            if (this._deviceInfoDao == null) {
                this._deviceInfoDao = new DeviceInfoDao_Impl(this);
            }
        }
        return this._deviceInfoDao;
    }

    @Override // com.dalravik.yeahbox.database.AppDatabase
    public EqInfoDao eqInfoDao() {
        // Same pattern as deviceInfoDao, locking on the same object, so the two getters briefly
        // block each other on first use.
        if (this._eqInfoDao != null) {
            return this._eqInfoDao;
        }
        synchronized (this) {
            if (this._eqInfoDao == null) {
                this._eqInfoDao = new EqInfoDao_Impl(this);
            }
        }
        return this._eqInfoDao;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations or required specs are declared, so Room receives empty collections.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // check that they were supplied; DeviceInfoDao_Impl's list is empty.
        HashMap hashMap = new HashMap();
        hashMap.put(DeviceInfoDao.class, DeviceInfoDao_Impl.getRequiredConverters());
        hashMap.put(EqInfoDao.class, EqInfoDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
