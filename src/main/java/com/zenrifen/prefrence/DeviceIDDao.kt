package com.zenrifen.prefrence

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Reads and writes the key/value rows of the mobiledb table (DeviceIDDao_Impl holds the SQL).
 */
@Dao
interface DeviceIDDao {
    @Query("SELECT * FROM mobiledb")
    fun getAll(): Cursor

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: DeviceModel): Long
}
