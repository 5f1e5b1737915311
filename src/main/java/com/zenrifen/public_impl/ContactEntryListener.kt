package com.zenrifen.public_impl

import android.content.Intent
import com.zenrifen.core.base.BaseSlideMenuActivity
import com.zenrifen.setting.ui.contact.email.EmailContactActivity
import contact.ContactEntryDialog

/**
 * The slide menu's answer to the Contact-KTC dialog: the dialog dials by itself, so a call only closes
 * the menu; leaving a message opens the e-mail contact form.
 */
class ContactEntryListener(private val activity: BaseSlideMenuActivity) : ContactEntryDialog.ContactDialogListener {

    override fun onCallPhoneClicked() {
        activity.closeSlideMenu()
    }

    override fun onLeaveMessageClicked() {
        activity.startActivity(Intent(activity, EmailContactActivity::class.java))
        activity.closeSlideMenu()
    }
}
