/*
 * A mutable map that stores entries in an internal map and fills misses lazily: get on an absent
 * key asks the factory and stores a non-null result through put. Subclasses hear of each put,
 * putAll, remove and clear through the abstract hooks. Changes made through keys, values or
 * entries reach the backing map without calling any hook.
 */
package collections.defaults

import kotlin.reflect.KProperty

@OptIn(ExperimentalStdlibApi::class)
@Suppress("TYPEALIAS_EXPANSION_DEPRECATION")
abstract class DefaultValueMap<K, V>(
    initMap: Map<K, V>?,
    private val defaultValueFactory: (K) -> V?
) : MutableMap<K, V> {

    /**
     * Seeding here skips putAll, so the initial entries fire no onPutAll.
     */
    private val backingMap = mutableMapOf<K, V>().apply {
        initMap?.let {
            putAll(it)
        }
    }

    override fun put(key: K, value: V): V? =
        backingMap.put(key, value)
            .also {
                onPut(key, value)
            }

    override fun putAll(from: Map<out K, V>) =
        backingMap.putAll(from)
            .also {
                onPutAll(from)
            }

    /**
     * A null from the factory is returned without being stored; a created value goes through put,
     * so onPut fires.
     */
    override fun get(key: K): V? =
        backingMap[key] ?: defaultValueFactory.invoke(key)?.also {
            put(key, it)
        }

    override fun isEmpty(): Boolean =
        backingMap.isEmpty()

    override fun remove(key: K): V? =
        backingMap.remove(key).also {
            onRemove(key)
        }

    override fun containsKey(key: K): Boolean =
        backingMap.containsKey(key)

    override fun containsValue(value: V): Boolean =
            backingMap.containsValue(value)

    override val size: Int
        get() = backingMap.size

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = backingMap.entries

    // Returns this map itself, whatever the property.
    fun getValue(property: KProperty<*>): Any =
        this

    override val keys: MutableSet<K>
        get() = backingMap.keys

    override val values: MutableCollection<V>
        get() = backingMap.values

    override fun clear() {
        backingMap.clear()
        onClear()
    }

    abstract fun onClear()

    abstract fun onPut(key: K, value: V)

    abstract fun onPutAll(from: Map<out K, V>)

    abstract fun onRemove(key: K)

}
