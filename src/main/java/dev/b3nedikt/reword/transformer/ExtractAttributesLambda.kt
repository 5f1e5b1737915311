/*
 * Maps an attribute index in an AttributeSet to a pair of the attribute's name and its resource
 * id. The id is -1 whenever transformer.d() does not contain that name.
 */
package dev.b3nedikt.reword.transformer

import android.util.AttributeSet

internal class ExtractAttributesLambda(
    private val transformer: AbstractViewTransformer<*>,
    private val attrs: AttributeSet
) : (Int) -> Pair<String, Int> {
    override fun invoke(index: Int): Pair<String, Int> {
        val attributeName = attrs.getAttributeName(index)
        val attribute: Pair<String, Int> =
        if (transformer.d().contains(attributeName)) {
            val attributeValue = attrs.getAttributeValue(index)
            val attributeResourceValue =
                if (attributeValue?.startsWith("@") == true && attributeValue != "@0") {
                    attrs.getAttributeResourceValue(index, -1)
                } else {
                    -1
                }
            Pair(attributeName, attributeResourceValue)
        } else {
            Pair(attributeName, -1)
        }
        return attribute
    }
}
