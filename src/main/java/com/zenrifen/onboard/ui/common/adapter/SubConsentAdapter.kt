/*
 * Shows consent questions in a RecyclerView, each row with accept and decline radio buttons.
 * onCreateViewHolder inflates and binds the row layout. onBindViewHolder sets the question text,
 * restores the row's earlier choice and installs a listener. Each choice is stored in
 * checkedAnswers by position, then forwarded through RadioCheckListener to the holder's onClick,
 * which is the consentListener given to the adapter.
 */
package com.zenrifen.onboard.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.apilayer.repository.econsent.Questions
import com.zenrifen.app.R
import com.zenrifen.onboard.model.ConsentResultModel
import databinding.LayoutItemSubConsentBinding

class SubConsentAdapter(
    private val subConsentList: List<Questions>,
    private val consentListener: (ConsentResultModel, Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // Maps adapter position to the checked radio button id, so a recycled view can show the choice
    // made for whatever row it now displays.
    private val checkedAnswers = mutableMapOf<Int, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_sub_consent, parent, false)
        // Bind the item's views, reporting the first required view that is missing
        var missingId = R.id.layoutCheckbox
        // The checks are nested, and missingId is moved on before each lookup, so the exception
        // names the exact view that was not found.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutCheckbox) != null) {
            missingId = R.id.radioAcceptButton
            if (ViewBindings.findChildViewById<RadioButton>(view, R.id.radioAcceptButton) != null) {
                missingId = R.id.radioDeclineButton
                if (ViewBindings.findChildViewById<RadioButton>(view, R.id.radioDeclineButton) != null) {
                    missingId = R.id.radioTermsButton
                    val radioTermsButton = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioTermsButton)
                    if (radioTermsButton != null) {
                        missingId = R.id.tvSubConsent
                        val tvSubConsent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubConsent)
                        if (tvSubConsent != null) {
                            val binding = LayoutItemSubConsentBinding(view as ConstraintLayout, radioTermsButton, tvSubConsent)
                            return SubConsentViewHolder(binding, consentListener)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubConsentViewHolder
        val subConsent = subConsentList[position]

        viewHolder.binding.tvSubConsent.text = subConsent.questionText.orEmpty()

        // The listener is removed first so that restoring or clearing the saved check below
        // neither records an answer nor calls consentListener for this row.
        viewHolder.binding.radioTermsButton.setOnCheckedChangeListener(null)
        val savedId = checkedAnswers[position]
        // A row with no saved answer is cleared, otherwise a recycled view would keep the previous
        // row's selection.
        if (savedId != null) viewHolder.binding.radioTermsButton.check(savedId) else viewHolder.binding.radioTermsButton.clearCheck()

        val listener = RadioCheckListener(subConsent, viewHolder, position)
        // The answer is stored before it is forwarded, keyed by the position captured at bind
        // time.
        viewHolder.binding.radioTermsButton.setOnCheckedChangeListener { group, checkedId ->
            checkedAnswers[position] = checkedId
            listener.onCheckedChanged(group, checkedId)
        }
    }

    override fun getItemCount(): Int {
        return subConsentList.size
    }

    class SubConsentViewHolder(
        val binding: LayoutItemSubConsentBinding,
        val onClick: (ConsentResultModel, Int) -> Unit = { _, _ -> }
    ): RecyclerView.ViewHolder(binding.root)

}
