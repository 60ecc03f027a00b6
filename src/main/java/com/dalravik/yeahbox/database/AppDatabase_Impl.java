package com.dalravik.yeahbox.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import callback.DatabaseCallback;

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

import migration.AutoMigrationConfig;
import migration.SchemaMigration;

import schema.TableColumn;
import schema.TableSchema;

import sqlite.OpenHelperConfig;
import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so the lazy, double-checked DAO creation below publishes a fully built instance to
     * other threads.
     */
    private volatile DeviceInfoDao _deviceInfoDao;
    private volatile EqInfoDao _eqInfoDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Clearing rewrites the whole file, so it must never run on the main thread.
        super.assertNotMainThread();
        SqlDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so the two tables are emptied together or not at
            // all.
            super.beginTransaction();
            writableDatabase.execSql("DELETE FROM `device_info`");
            writableDatabase.execSql("DELETE FROM `eq_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs only after the transaction has ended, so the deletes are flushed from the
            // write-ahead log. SQLite rejects VACUUM inside a transaction, so it is skipped while
            // an outer transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSql("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Every table must be listed here, or observers are not notified when it changes.
        return new InvalidationTracker(this, shadowTables, viewTables, "device_info", "eq_info");
    }

    @Override // androidx.room.RoomDatabase
    public SqlOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. Changing either CREATE statement needs a new version and a
        // migration.
        RoomOpenHelper connectionCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SqlDatabase db) {
                // These definitions must match onValidateSchema column for column, or opening the
                // database fails validation.
                db.execSql("CREATE TABLE IF NOT EXISTS `device_info` (`mac` TEXT NOT NULL, `ble_mac` TEXT, `product_id` INTEGER NOT NULL, `device_name` TEXT, `location` TEXT, `longitude` TEXT, `latitude` TEXT, `last_record_time` INTEGER NOT NULL, PRIMARY KEY(`mac`))");
                // The composite key allows only one row per device_tag and custom_index pair.
                db.execSql("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT NOT NULL, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below. Room
                // compares them to detect a schema change.
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fae408b3d20fa7c625932c46eb4cbeb1')");
            }

            @Override
            public void dropAllTables(SqlDatabase db) {
                db.execSql("DROP TABLE IF EXISTS `device_info`");
                db.execSql("DROP TABLE IF EXISTS `eq_info`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        // the callbacks take no action when the tables are dropped
                    }
                }
            }

            @Override
            public void onCreate(SqlDatabase db) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        // the callbacks take no action when the database is created
                    }
                }
            }

            @Override
            public void onOpen(SqlDatabase db) {
                // The database is stored and the tracker initialized before callbacks run, so
                // callbacks see a ready database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SqlDatabase db) {
            }

            @Override
            public void onPreMigrate(SqlDatabase db) {
                com.bumptech.glide.c_2.l(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SqlDatabase db) {
                HashMap deviceInfoColumns = new HashMap(8);
                // The first argument is the column's position in the primary key, 0 when it is not
                // in the key. In eq_info, device_tag is 1 and custom_index is 2.
                deviceInfoColumns.put("mac", new TableColumn(1, 1, "mac", "TEXT", null, true));
                deviceInfoColumns.put("ble_mac", new TableColumn(0, 1, "ble_mac", "TEXT", null, false));
                deviceInfoColumns.put("product_id", new TableColumn(0, 1, "product_id", "INTEGER", null, true));
                deviceInfoColumns.put("device_name", new TableColumn(0, 1, "device_name", "TEXT", null, false));
                deviceInfoColumns.put("location", new TableColumn(0, 1, "location", "TEXT", null, false));
                deviceInfoColumns.put("longitude", new TableColumn(0, 1, "longitude", "TEXT", null, false));
                deviceInfoColumns.put("latitude", new TableColumn(0, 1, "latitude", "TEXT", null, false));
                deviceInfoColumns.put("last_record_time", new TableColumn(0, 1, "last_record_time", "INTEGER", null, true));
                HashSet deviceInfoForeignKeys = new HashSet(0);
                HashSet deviceInfoIndices = new HashSet(0);
                TableSchema mDeviceInfo = new TableSchema("device_info", deviceInfoColumns, deviceInfoForeignKeys, deviceInfoIndices);
                TableSchema existing = TableSchema.read(db, "device_info");
                // On any difference, a failing result carries both the expected and the found
                // schema for diagnosis.
                if (!mDeviceInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult("device_info(com.dalravik.yeahbox.database.entity.DeviceInfoEntity).\n Expected:\n" + mDeviceInfo + "\n Found:\n" + existing, false);
                }
                HashMap eqInfoColumns = new HashMap(6);
                eqInfoColumns.put("device_tag", new TableColumn(1, 1, "device_tag", "TEXT", null, true));
                eqInfoColumns.put("name", new TableColumn(0, 1, "name", "TEXT", null, true));
                eqInfoColumns.put("is_custom", new TableColumn(0, 1, "is_custom", "INTEGER", null, true));
                eqInfoColumns.put("custom_index", new TableColumn(2, 1, "custom_index", "INTEGER", null, true));
                eqInfoColumns.put("freq", new TableColumn(0, 1, "freq", "TEXT", null, false));
                eqInfoColumns.put("gain", new TableColumn(0, 1, "gain", "TEXT", null, false));
                HashSet eqInfoForeignKeys = new HashSet(0);
                HashSet eqInfoIndices = new HashSet(0);
                TableSchema mEqInfo = new TableSchema("eq_info", eqInfoColumns, eqInfoForeignKeys, eqInfoIndices);
                TableSchema existingEqInfo = TableSchema.read(db, "eq_info");
                if (!mEqInfo.equals(existingEqInfo)) {
                    return new RoomOpenHelper.ValidationResult("eq_info(com.dalravik.yeahbox.database.entity.EqInfoEntity).\n Expected:\n" + mEqInfo + "\n Found:\n" + existingEqInfo, false);
                }
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "fae408b3d20fa7c625932c46eb4cbeb1", "8f62f19151c072683ab5fbb9170cde75");
        Context context = configuration.context;
        OpenHelperConfig config = new OpenHelperConfig(context, configuration.name, connectionCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override // com.dalravik.yeahbox.database.AppDatabase
    public DeviceInfoDao deviceInfoDao() {
        // The fast path skips locking once the DAO exists. The null check inside the lock stops
        // two threads from each building one.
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
    public List<SchemaMigration> getAutoMigrations(Map<Class<? extends AutoMigrationConfig>, AutoMigrationConfig> autoMigrationSpecs) {
        // No auto-migrations are declared, so none is ever applied.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationConfig>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO reports the type converters it needs. DeviceInfoDao needs none.
        HashMap hashMap = new HashMap();
        hashMap.put(DeviceInfoDao.class, DeviceInfoDao_Impl.getRequiredConverters());
        hashMap.put(EqInfoDao.class, EqInfoDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
