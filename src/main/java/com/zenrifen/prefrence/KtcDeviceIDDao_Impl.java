/*
 * Room database at schema version 1 holding the single table mobiledb. RoomOpenHelper drives the
 * delegate: createAllTables on first creation, onValidateSchema to compare the table on disk with
 * the expected columns, onOpen to record the connection and start invalidation tracking, and
 * dropAllTables on destructive migration. Each hook relays to any registered callbacks.
 * getDeviceID lazily builds one DeviceIDDao_Impl per database, and clearAllTables empties the
 * table and compacts the file.
 */
package com.zenrifen.prefrence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KtcDeviceIDDao_Impl
extends KtcDeviceIDDao {
    /**
     * This field is volatile so the unlocked read in getDeviceID sees a fully built DAO that
     * another thread published.
     */
    private volatile DeviceIDDao _deviceIDDao;

    @Override
    public void clearAllTables() {
        // This is blocking disk work, so it fails on the main thread unless main-thread queries
        // are allowed.
        this.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `mobiledb`");
            this.setTransactionSuccessful();
            return;
        }
        finally {
            this.endTransaction();
            // After the delete commits, a full WAL checkpoint writes it into the main file and
            // VACUUM then shrinks the file. VACUUM is skipped while an outer transaction is still
            // open because SQLite rejects it inside a transaction.
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or view dependencies, so only mobiledb is watched for
        // changes.
        return new InvalidationTracker(this, hashMap, hashMap2, "mobiledb");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The identity hash is what createAllTables stores, and later opens compare against it to
        // detect a changed schema.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1){

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `mobiledb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_key` TEXT, `content_value` TEXT)");
                // room_master_table keeps a single row holding the identity hash, which INSERT OR
                // REPLACE overwrites on each creation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4f17ed4bf737f36193fdabafa86eeef')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `mobiledb`");
                // mCallbacks can be null when no callbacks were registered, so every relay loop
                // checks it first.
                if (KtcDeviceIDDao_Impl.this.mCallbacks != null) {
                    int n = KtcDeviceIDDao_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        ((RoomDatabase.Callback)KtcDeviceIDDao_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (KtcDeviceIDDao_Impl.this.mCallbacks != null) {
                    int n = KtcDeviceIDDao_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        ((RoomDatabase.Callback)KtcDeviceIDDao_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored and invalidation tracking is set up before the
                // callbacks run, so a callback's onOpen can already query through this database.
                KtcDeviceIDDao_Impl.this.mDatabase = supportSQLiteDatabase;
                KtcDeviceIDDao_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (KtcDeviceIDDao_Impl.this.mCallbacks != null) {
                    int n = KtcDeviceIDDao_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        ((RoomDatabase.Callback)KtcDeviceIDDao_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // This drops Room's FTS sync triggers before migrating. The tables created here
                // include no FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(3);
                // The arguments are: name, type, not-null flag, primary-key position (1 for id, 0
                // for the other columns), no default value, and a flag marking that the column
                // comes from the entity.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("content_key", new TableInfo.Column("content_key", "TEXT", false, 0, null, 1));
                hashMap.put("content_value", new TableInfo.Column("content_value", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<TableInfo.Index>(0);
                TableInfo tableInfo = new TableInfo("mobiledb", hashMap, hashSet, hashSet2);
                TableInfo tableInfo2 = TableInfo.read(database, "mobiledb");
                // Any difference fails validation, for example content_key declared NOT NULL on
                // disk. The message shows the expected and the found table info.
                if (!tableInfo.equals(tableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "mobiledb(com.zenrifen.prefrence.DeviceModel).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b4f17ed4bf737f36193fdabafa86eeef", "edc2b0fb2ffe9717ce541869cbc3ae42")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations are supplied for this database.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public DeviceIDDao getDeviceID() {
        // The fast path skips locking once the DAO exists. The second null check inside the lock
        // stops two threads from each building a DAO.
        if (this._deviceIDDao != null) {
            return this._deviceIDDao;
        }
        KtcDeviceIDDao_Impl ktcDeviceIDDao_Impl = this;
        synchronized (ktcDeviceIDDao_Impl) {
            if (this._deviceIDDao == null) {
                this._deviceIDDao = new DeviceIDDao_Impl(this);
            }
            return this._deviceIDDao;
        }
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // DeviceIDDao needs no type converters, so its entry maps to an empty list.
        hashMap.put(DeviceIDDao.class, DeviceIDDao_Impl.getRequiredConverters());
        return hashMap;
    }

}
