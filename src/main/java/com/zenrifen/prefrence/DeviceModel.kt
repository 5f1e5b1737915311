package com.zenrifen.prefrence

import android.content.ContentValues
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mobiledb")
class DeviceModel {
    /**
     * With auto-generation, a zero id lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "content_key")
    var name: String? = null

    @ColumnInfo(name = "content_value")
    var value: String? = null

    companion object {
        /**
         * Missing keys or null input leave the fields null and id at zero.
         */
        fun fromContentValues(values: ContentValues?): DeviceModel {
            val item = DeviceModel()
            if (values != null) {
                if (values.containsKey("content_key")) {
                    item.name = values.getAsString("content_key")
                }
                if (values.containsKey("content_value")) {
                    item.value = values.getAsString("content_value")
                }
            }
            return item
        }
    }
}
