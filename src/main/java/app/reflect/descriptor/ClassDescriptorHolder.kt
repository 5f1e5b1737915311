/*
 * Adds to DescriptorHolder a getter that returns a d_2 value.
 */
package app.reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.d_2

interface ClassDescriptorHolder:DescriptorHolder {
    fun getClassDescriptor() : d_2
}
