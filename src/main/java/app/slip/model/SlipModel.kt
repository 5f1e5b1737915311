/*
 * Plain holder for one slip row's title, value and optional styling.
 */
package app.slip.model

data class SlipModel(
    val title: String,
    val value: String,
    val description: String? = null,
    val valueTextAppearance: Int? = null,
    val paleGreyBg: Boolean? = false
)
