/*
 * Room DAO for the mobiledb key/value table. insert binds a DeviceModel into a prepared INSERT OR
 * REPLACE statement inside its own transaction and returns the row id. getAll hands back a raw
 * cursor over every row.
 */
package com.zenrifen.prefrence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class DeviceIDDao_Impl
implements DeviceIDDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DeviceModel> __insertionAdapterOfDeviceModel;

    public DeviceIDDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDeviceModel = new EntityInsertionAdapter<DeviceModel>(roomDatabase){

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceModel deviceModel) {
                // nullif in the query turns an id of 0 into NULL, so SQLite assigns a new
                // autoincrement id. Any other id, for example 5, replaces the row that has id 5.
                supportSQLiteStatement.bindLong(1, deviceModel.getId());
                if (deviceModel.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, deviceModel.getName());
                }
                if (deviceModel.getValue() == null) {
                    supportSQLiteStatement.bindNull(3);
                    return;
                }
                supportSQLiteStatement.bindString(3, deviceModel.getValue());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mobiledb` (`id`,`content_key`,`content_value`) VALUES (nullif(?, 0),?,?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Cursor getAll() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM mobiledb", 0);
        // The caller owns the returned cursor and must close it.
        return this.__db.query(roomSQLiteQuery);
    }

    @Override
    public long insert(DeviceModel model) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long l = this.__insertionAdapterOfDeviceModel.insertAndReturnId(model);
            this.__db.setTransactionSuccessful();
            return l;
        }
        finally {
            this.__db.endTransaction();
        }
    }

}
