/*
 * Handles an agreement-check response by copying its term, consent and announcement parts onto the
 * entry activity. It then starts either the terms screen or the login intent for a result,
 * depending on whether a term is present.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.core.ui.TermsAndConditionActivity

internal class TermsOrLoginRouteLambda(private val activity: EntryActivity) :
    (CheckAgreementResponse?) -> Unit {
    override fun invoke(data: CheckAgreementResponse?) {
        // All three fields are overwritten, and they are set to null when the response itself is
        // null, so no earlier value survives; a null response therefore takes the login branch.
        activity.termModel = data?.TERM
        activity.consentModel = data?.CS
        activity.announcementModel = data?.ANNOUNCEMENT
        // A present term opens the terms screen under REQUEST_CODE_TERM; otherwise the app
        // security check opens under SECURITY_CHECK_REQUEST_CODE, keeping the two results apart.
        if (activity.termModel != null) {
            // The terms screen gets the term's content, and its title, checkbox and accept labels
            // come from RGST_052, RGST_055 and RGST_053.
            val intent = TermsAndConditionActivity.Launcher.createIntent(
                activity,
                title = activity.getString(R.string.RGST_052),
                checkboxText = activity.getString(R.string.RGST_055),
                content = activity.termModel?.content.toString(),
                acceptText = activity.getString(R.string.RGST_053)
            )
            activity.startActivityForResult(intent, EntryActivity.REQUEST_CODE_TERM)
        } else {
            val intent = activity.navigationLogin.buildLoginIntent(activity, false)
            activity.startActivityForResult(intent, EntryActivity.SECURITY_CHECK_REQUEST_CODE)
        }
    }


}
