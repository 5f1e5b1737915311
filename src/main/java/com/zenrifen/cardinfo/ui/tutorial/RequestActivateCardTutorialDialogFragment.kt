/*
 * Shows a tutorial dialog in one of two variants, chosen by a Type enum passed in the arguments
 * under EXTRA_TYPE. Setup happens in onViewReady: it hides the close button, gives the feature
 * card a rounded background and registers a ShadowSizeListener to size the shadow behind the card
 * once it is measured. It then fills the title and description texts for the chosen variant.
 * Finally it sets a spacer's height from the EXTRA_HEIGHT argument.
 */
package com.zenrifen.cardinfo.ui.tutorial

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrifen.app.R
import com.zenrifen.core.ui.TutorialDialogBase
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import app.binding.cards.TutorialDialogBinding

class RequestActivateCardTutorialDialogFragment : TutorialDialogBase<TutorialDialogBinding>() {

    companion object {
        /**
         * Argument key that callers set to a Type value.
         */
        const val EXTRA_TYPE = "EXTRA_TYPE"
    }

    enum class Type {
        REQUEST, ACTIVATE
    }

    override fun onViewReady() {
        super.onViewReady()
        // The safe cast gives null when the argument is missing or is not a Type, and the when
        // below then leaves all texts as the layout defines them.
        val type = (arguments?.getSerializable(EXTRA_TYPE) as? Type)

        binding!!.apply {
            layoutFeature.closeButton.hide()

            val bg = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_round_black_surface_16_border
            )
            layoutFeature.root.background = bg

            // The card has no size yet at this point, so the listener waits for a layout pass that
            // measures it.
            layoutFeature.root.viewTreeObserver.addOnGlobalLayoutListener(
                ShadowSizeListener(
                    layoutFeature, this@RequestActivateCardTutorialDialogFragment
                )
            )

            when (type) {
                Type.REQUEST -> {
                    layoutCardInfo.tvTitle.setText(getString(R.string.TTR_1_01))
                    layoutCardInfo.tvDescription.setText(getString(R.string.TTR_1_02))

                    layoutFeature.titleText.setText(getString(R.string.TTR_1_03))
                    layoutFeature.descriptionText.setText(getString(R.string.TTR_1_04))
                    // The action text and image are shown only for REQUEST and hidden for
                    // ACTIVATE.
                    layoutFeature.actionText.show()

                    layoutFeature.imageView.show()
                }
                Type.ACTIVATE -> {
                    layoutCardInfo.tvTitle.setText(getString(R.string.TTR_2_01))
                    layoutCardInfo.tvDescription.setText(getString(R.string.TTR_2_02))

                    layoutFeature.titleText.setText(getString(R.string.TTR_2_03))
                    layoutFeature.descriptionText.setText(getString(R.string.TTR_2_04))
                    layoutFeature.actionText.hide()

                    layoutFeature.imageView.hide()
                }
                else -> Unit
            }

            arguments?.let {
                // The key is a literal, not a constant; getInt returns 0 when it is absent, which
                // gives the spacer zero height.
                val height = it.getInt("EXTRA_HEIGHT")
                viewEmpty.layoutParams.height = height
            }
        }
    }

    override fun createBinding(): TutorialDialogBinding = TutorialDialogBinding.inflate(layoutInflater)

    override fun getRootLayout(): ConstraintLayout {
        return binding!!.root
    }
}
