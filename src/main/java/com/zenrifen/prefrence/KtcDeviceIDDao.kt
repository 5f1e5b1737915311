/*
 * A Room database for DeviceModel rows that exposes DeviceIDDao and builds one shared instance per
 * process on first request.
 */
package com.zenrifen.prefrence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DeviceModel::class], version = 1)
abstract class KtcDeviceIDDao : RoomDatabase() {
    abstract fun getDeviceID(): DeviceIDDao

    companion object {
        @Volatile
        private var INSTANCE: KtcDeviceIDDao? = null
        fun getDatabase(context: Context): KtcDeviceIDDao {
            // The lock and the second check stop two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext, KtcDeviceIDDao::class.java, "mobiledb"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
