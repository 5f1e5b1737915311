package selection

/**
 * An entry that a picker can list; displayText is the text shown for it.
 */
interface SelectableItem {
    fun displayText(): String
}
