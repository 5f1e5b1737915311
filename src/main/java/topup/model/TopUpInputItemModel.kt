/*
 * A selectable top-up amount option; the one-argument constructor starts it unselected.
 */
package topup.model

data class TopUpInputItemModel(val amount: String, var isSelected: Boolean) {
    constructor(amount: String): this(amount, false)
}
