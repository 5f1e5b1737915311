package app.model.slider

/**
 * selected is a var, so a list can toggle items in place.
 */
class ListItem(
    val payload: Any?, //data for use later
    val id: String, //id of data
    val title: String, //selected data's title
    var selected: Boolean = false, //check if this item is selected
    val subtitle: String? = null //selected data's subtitle(if any)
)
