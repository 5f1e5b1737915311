package picker

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import selection.SelectableItem

/**
 * A single-choice list dialog. mSelectedId is the entry shown as chosen when it opens; picking an
 * entry stores it, reports it to onItemSelectedListener and closes the dialog.
 */
class ItemPicker<T>(private val activity: Activity) {

    fun interface OnItemSelectedListener<T> {
        fun onItemSelected(item: T)
    }

    var onItemSelectedListener: OnItemSelectedListener<T>? = null
    var title: String? = null
    var items: List<T> = emptyList()
    var mSelectedId: T? = null
    private var dialog: AlertDialog? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show() {
        val labels = items.map {
            when (it) {
                is PickerData -> it.text()
                is SelectableItem -> it.displayText()
                else -> it.toString()
            }
        }.toTypedArray<CharSequence>()
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(labels, items.indexOf(mSelectedId)) { d, which ->
                val item = items[which]
                mSelectedId = item
                onItemSelectedListener?.onItemSelected(item)
                d.dismiss()
            }
            .show()
    }
}
