/*
 * Adds to DescriptorHolder a declaredType method that returns a v_2 value.
 */
package app.reflect.descriptor

import kotlin.reflect.jvm.internal.impl.types.v_2

interface TypedDescriptor:DescriptorHolder {
    fun declaredType(): v_2
}
