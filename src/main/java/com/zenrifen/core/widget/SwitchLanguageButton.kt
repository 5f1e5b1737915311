/*
 * Shows a two-option TH/EN language switch inflated from switch_language_button and exposes the
 * selection state through setSelectedUi and setDefaultLanguage. The two-argument constructor
 * labels both text views and attaches touch listeners, handing each one the view, this button, a
 * touch slop and mutable start-coordinate holders. The three-argument constructor binds the views
 * but attaches no listeners. setDefaultLanguage updates the enabled states and also invokes the
 * matching callback, so the callbacks should be assigned before it is called.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import app.databinding.SwitchLanguageButtonBinding
import kotlin.jvm.internal.Ref

class SwitchLanguageButton(
    context: Context, attributes: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attributes, 0) {

    var onThaiLanguageClick: () -> Unit = {}
    var onEngLanguageClick: () -> Unit = {}

    private val binding: SwitchLanguageButtonBinding

    init {
        binding = (LayoutInflater.from(context).inflate(
            R.layout.switch_language_button, this, false
        )).let {
            addView(it)
            // Tracks which view is looked up, so a missing one can be reported by name
            var missingId = R.id.tvEN
            val textEn = ViewBindings.findChildViewById<AppCompatTextView>(it, R.id.tvEN)
            if (textEn != null) {
                missingId = R.id.tvTH
                val textThai = ViewBindings.findChildViewById<AppCompatTextView>(it, R.id.tvTH)
                if (textThai != null) {
                    return@let SwitchLanguageButtonBinding(it as ConstraintLayout, textEn, textThai)
                }
            }
            val resourceName = it.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    constructor(context: Context, attributes: AttributeSet) : this(
        context, attributes, 0
    ) {
        binding.apply {
            tvTH.text = "TH"
            tvEN.text = "EN"

            val thaiTouchSlop = ViewConfiguration.get(tvTH.context).scaledTouchSlop
            // FloatRef objects are mutable holders, so the listener can write the start
            // coordinates into them.
            val thaiStartX = Ref.FloatRef()
            val thaiStartY = Ref.FloatRef()
            tvTH.isClickable = true
            tvTH.setOnTouchListener(ThaiTouchListener(
                startX = thaiStartX,
                startY = thaiStartY,
                touchSlop = thaiTouchSlop,
                view = tvTH,
                button = this@SwitchLanguageButton
            ))

            val engTouchSlop = ViewConfiguration.get(tvEN.context).scaledTouchSlop
            val engStartX = Ref.FloatRef()
            val engStartY = Ref.FloatRef()
            tvEN.isClickable = true
            tvEN.setOnTouchListener(LanguageButtonTouchListener(
                startX = engStartX,
                startY = engStartY,
                touchSlop = engTouchSlop,
                view = tvEN,
                languageButton = this@SwitchLanguageButton
            ))
        }
    }

    fun setSelectedUi(language: String?) {
        binding.apply {
            // The option for the current language is disabled and the other is enabled. "TH"
            // disables tvTH and enables tvEN, while null or any other string disables both.
            tvTH.isEnabled = language == "EN"
            tvEN.isEnabled = language == "TH"
        }
    }

    fun setDefaultLanguage(selectedLanguage: String?) {
        // Any value other than "TH", including null, selects English and calls onEngLanguageClick.
        if (selectedLanguage == "TH") {
            setSelectedUi("TH")
            onThaiLanguageClick()
        } else {
            setSelectedUi("EN")
            onEngLanguageClick()
        }
    }
}
