/*
 * Wraps a b instance, stored as d_2, as a ClassDescriptorHolder. Its type, equality, hashing and
 * text form all come from that one stored value.
 */
package app.reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.b
import kotlin.reflect.jvm.internal.impl.types.v_2

class ClassDescriptorWrapper(classDescriptor: b) : DescriptorHolder, ClassDescriptorHolder {

    private val classDescriptor: d_2 = classDescriptor

    private val descriptor: d_2 = classDescriptor

    override val type: v_2
        get() = classDescriptor.n()

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    /**
     * A non-wrapper argument becomes null through as?, and comparing with null yields false. Equal
     * wrappers hash alike because both methods use the same field.
     */
    override fun equals(other:Any?): Boolean {
        val red = other as? ClassDescriptorWrapper
        return classDescriptor == red?.classDescriptor
    }

    override fun getClassDescriptor(): d_2 {
        return classDescriptor
    }

    override fun toString(): String {
        return "Class{${classDescriptor.n()}}"
    }



}
