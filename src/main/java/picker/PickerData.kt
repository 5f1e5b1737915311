package picker

/** An entry of a picker list: the text the list shows for it. */
interface PickerData {
    fun text(): String
}
