/*
 * Reacts to the privacy agreement response by closing the loading view and opening
 * TermsAndConditionActivity with the PRIVACY content under the KGTN_031 title.
 */
package com.zenrifen.dashboard.ui.privacy

import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.networks.model.Response

class PrivacyPolicyResultHandler(
    private val owner: PrivacyPolicyActivity
) : (Response<CheckAgreementResponse>) -> Unit {

    override fun invoke(result: Response<CheckAgreementResponse>) {
        owner.handleResponse(result) { checkAgreement ->
            owner.dismissLoadingView()
            // If PRIVACY or its content is null, nothing is launched and this screen stays open.
            checkAgreement.PRIVACY?.content?.let { content ->
                owner.startActivity(
                    TermsAndConditionActivity.createIntent(
                        owner, owner.getString(R.string.KGTN_031), "", content, true, null
                    )
                )
                // Finishing makes back from the terms screen skip this empty screen.
                owner.finish()
            }
        }
    }
}
