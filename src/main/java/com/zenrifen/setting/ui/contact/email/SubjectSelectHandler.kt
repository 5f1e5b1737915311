/*
 * Applies a chosen subject. It casts the item's payload to Subject, stores and shows its name, and
 * rechecks the submit button. The payload is the Subject set by TypeSelectHandler.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.Subject
import databinding.ActivityContactEmailBinding
import app.model.slider.ListItem

internal class SubjectSelectHandler(
    private val activity: EmailContactActivity
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        val sub = item.payload as Subject
        activity.selectedSubject = sub.name
        (activity.binding as ActivityContactEmailBinding).edtInputSelectSubject.setEditText(sub.name!!)
        activity.updateSubmitButton()
    }
}
