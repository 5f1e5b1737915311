/*
 * Turns a radio-group selection into a ConsentResultModel for one question and passes it, with the
 * row position, to the view holder's onClick callback.
 */
package com.zenrifen.onboard.ui.common.adapter

import android.widget.RadioGroup
import com.zenrifen.apilayer.repository.econsent.Questions
import com.zenrifen.app.R
import com.zenrifen.onboard.model.ConsentResultModel
import com.zenrifen.onboard.ui.common.adapter.SubConsentAdapter.SubConsentViewHolder

class RadioCheckListener(
    private val item: Questions,
    private val holder: SubConsentViewHolder,
    private val position: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, buttonId: Int) {
        // Any checked id other than radioAcceptButton gives false, so declining counts as not
        // accepted.
        val result = ConsentResultModel(item.questionId, buttonId == R.id.radioAcceptButton)
        holder.onClick.invoke(result, position)
    }
}
