/*
 * A property delegate holding one value. Each assignment keeps the old value, calls beforeChange,
 * stores the new value, then calls afterChange with the old and new values. Both hooks do nothing
 * unless a subclass overrides them.
 */
package app.delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) {
    private var value = initialValue

    open fun beforeChange(property: KProperty<*>) = Unit
    open fun afterChange(oldValue: V, newValue: V, property: KProperty<*>) = Unit

    operator fun getValue(thisRef: Any?, property: KProperty<*>) = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        beforeChange(property)
        this.value = value
        afterChange(oldValue, value, property)
    }
}
