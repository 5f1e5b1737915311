/*
 * Applies a chosen contact type. It records the name, rebuilds the activity's subject list from
 * that type, shows the name, empties the subject field and rechecks submit. It then installs a new
 * touch listener on the subject selector.
 */
package com.zenrifen.setting.ui.contact.email

import android.view.ViewConfiguration
import com.zenrifen.apilayer.repository.custservice.Type
import databinding.ActivityContactEmailBinding
import kotlin.jvm.internal.Ref
import app.model.slider.ListItem

internal class TypeSelectHandler(
    private val activity: EmailContactActivity
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        val type = item.payload as Type
        activity.selectedType = type.name
        // Subjects are sorted by SubjectCodeComparator and wrapped with the Subject as payload for
        // SubjectSelectHandler. A null subject list gives an empty list.
        activity.subjectItems = type.subject
            ?.sortedWith(SubjectCodeComparator())
            ?.map { sub ->
                ListItem(sub, sub.contactSubjectId.orEmpty(), sub.name.orEmpty())
            }.orEmpty()
        (activity.binding as ActivityContactEmailBinding).edtInputSelectType.setEditText(type.name!!)
        // The previously chosen subject belongs to the old type
        (activity.binding as ActivityContactEmailBinding).edtInputSelectSubject.getTvInput()?.text = ""
        activity.updateSubmitButton()

        val subjectInput = (activity.binding as ActivityContactEmailBinding).edtInputSelectSubject
        val scaledTouchSlop = ViewConfiguration.get(subjectInput.context).scaledTouchSlop
        // New coordinates and a new listener are created on each selection, and setOnTouchListener
        // replaces the one attached by any earlier choice.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        subjectInput.filterTouchesWhenObscured = true
        subjectInput.setOnTouchListener(
            SubjectSelectTouchListener(downX, downY, scaledTouchSlop, subjectInput, activity)
        )
    }
}
