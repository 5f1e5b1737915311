/*
 * Wraps a no-argument lambda so it can go into a Parcel. Only the lambda's class name is written.
 * Reading loads that class, checks that it implements Function0, and builds a fresh instance
 * through its no-argument constructor. Only classes that have such a constructor can be read back.
 */
package app.model.slider

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcels a function by its class name; it is recreated through its no-arg constructor.
 */
class FunctionHolder (val function: () -> Unit) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(function::class.java.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionHolder> {
        override fun createFromParcel(parcel: Parcel): FunctionHolder {
            return FunctionHolder(
                    parcel.readString()?.let { functionClass(it) }
                            ?.getDeclaredConstructor()?.apply {
                                // Lets newInstance call the constructor even when it is not
                                // public.
                                isAccessible = true
                            }?.newInstance() as () -> Unit)
        }

        override fun newArray(size: Int): Array<FunctionHolder?> {
            return arrayOfNulls(size)
        }

        private fun functionClass(name: String): Class<*> {
            // The false argument loads the class without initializing it, using this class's
            // loader. The require then rejects any class that is not a Function0 with
            // IllegalArgumentException before any constructor is looked up.
            val type = Class.forName(name, false, FunctionHolder::class.java.classLoader)
            require(Function0::class.java.isAssignableFrom(type)) { "Not a function class: $name" }
            return type
        }
    }
}
